/*
 * Determines campaigns per document item: for each item without a CMPGN_ID, it walks the
 * procedure's steps in sortedStunr order, collects every condition record found by conditionGet,
 * and writes a semicolon-separated campaign list back into the item. Inactive records are prefixed
 * with "-", and an item with no records gets ";" so it counts as evaluated. A document-wide map
 * from campaign id to its TEXT and CMPGN_EXTID is shared through the MEL variable mpe_campaigns
 * and stored on komk. The MEL variables mpe_posnr and mpe_stunr are set before each item and step,
 * so they always name the position being looked up.
 */
package com.bridelin.melrunner.sapconditionengine;

import com.bridelin.melrunner.MELRunner;

import java.util.Enumeration;
import java.util.Hashtable;

public class SAPConditionEngineProcedureCampaignDetermination extends SAPConditionEngineProcedure {

	public SAPConditionEngineProcedureCampaignDetermination(MELRunner melRunner,String kvewe,String kappl,String kalsm,Hashtable descriptors,Hashtable mdPools,Hashtable options,Hashtable callback)
	{
		super(melRunner, kvewe, kappl,kalsm,descriptors,mdPools,options,callback);
	}
	
	public void runConditionDetermination() throws SAPConditionEngineRunException
	{
		Hashtable campaignList = new Hashtable();
		// The map is published before the loop and filled in place, so mpe_campaigns holds the
		// same object that ends up in komk.
		SAPConditionEngineUtils.setGlobalMELVariable(melRunner, "mpe_campaigns", campaignList);
		for (int posnrIdx=0;posnrIdx<document.sortedPosnr.length;posnrIdx++)
		{
			String posnr = document.sortedPosnr[posnrIdx];

			SAPConditionEngineUtils.setGlobalMELVariable(melRunner, "mpe_posnr", posnr);

			Hashtable komp = document.getKomp(posnr);
			// Skip, if campaign id already set on item directly
			String campaigns = SAPConditionEngineUtils.getStringFromHashtable(komp, "CMPGN_ID", null);
			if (campaigns==null || campaigns.length()<=0) {
				// An empty string is reset to null so that the first record starts the list
				// instead of being appended to it.
				campaigns = null;
				
				// Do processing on item level
				for (int stunrIdx=0;stunrIdx<sortedStunr.length;stunrIdx++)
				{
					String stunr = sortedStunr[stunrIdx];
					SAPConditionEngineUtils.setGlobalMELVariable(melRunner, "mpe_stunr", stunr);
					
					Hashtable stepDescriptor = (Hashtable)configKalsm.get(stunr);
					
					// Does step exists for given item?
					if (conditionAccessRequired(posnr, stepDescriptor)) 
					{
						Hashtable tkonh = conditionGet(posnr, stunr, stepDescriptor, false);
						
						if (tkonh!=null)
						{
							Enumeration zaehkKeys = tkonh.keys();
							while (zaehkKeys.hasMoreElements()) {
	
								Object zaehk = zaehkKeys.nextElement();
	
								// Check conditions
								Hashtable konh = SAPConditionEngineUtils.getHashtableFromHashtable(tkonh, zaehk);
								String campaign = SAPConditionEngineUtils.getStringFromHashtable(konh, "CMPGN_ID", "");
								boolean active = exits.conditionIsActive(konh,true);
								
								// Add to campaign list
								if (campaigns==null) {
									// Example: an active record for A, then an inactive one for B,
									// gives "A;-B;".
									if (active)
										campaigns = campaign+";";
									else
										campaigns = "-"+campaign+";";
								} else {
									if (active)
										campaigns += campaign+";";
									else
										campaigns += "-"+campaign+";";
								}	
								
								
								// Add to campaign summary list
								if (!campaignList.containsKey(campaign)) {

									// Only the first record seen for a campaign id supplies its
									// details, and later records with that id are ignored. Records
									// without CMPGN_ID fall under the empty-string key.
									Hashtable campaignDetails = new Hashtable();
									Object campaignText = konh.get("TEXT");
									if (campaignText!=null)
										campaignDetails.put("TEXT", campaignText);
									Object campaignExtid = konh.get("CMPGN_EXTID");
									if (campaignExtid!=null)
										campaignDetails.put("CMPGN_EXTID", campaignExtid);
										
									campaignList.put(campaign,campaignDetails);
								
								}
							}
						}
					}
				}
				
				if (campaigns==null || campaigns.length()==0)
					campaigns = ";"; // mark with ; to indicate, that it was evaluated

				komp.put("CMPGN_ID", campaigns);
			}
		}
		
		// Without a header, the per-item results still stand, but the summary map can only be
		// reached through mpe_campaigns.
		if (document.komk!=null)
			document.komk.put("CMPGN_ID", campaignList);
		
	}

	public void runConditionEvaluation() throws SAPConditionEngineRunException
	{
		// No Action implmented for campaign determination
	}
	

	public void prepareRun()
	{
		exits.clearKobedBuffer();
		kobevResult = new Hashtable();
		SAPConditionEngineUtils.setGlobalMELVariable(melRunner, "mpe_error", Boolean.FALSE);
	}


}
