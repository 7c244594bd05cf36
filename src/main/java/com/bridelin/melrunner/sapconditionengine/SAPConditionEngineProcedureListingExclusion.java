/*
 * Applies listing or exclusion to each document item and records the outcome as PRSOK. The
 * procedure acts as a listing when its kalsm equals the header's KALLI, and as an exclusion when
 * it equals KALAU. Otherwise no step can reject, and every processed item gets PRSOK true. Items
 * are checked step by step, and the first rejecting step ends the loop for that item. If any item
 * is rejected, the MEL flag mpe_error is set to true after all items are done.
 */
package com.bridelin.melrunner.sapconditionengine;

import com.bridelin.melrunner.MELRunner;
import com.bridelin.util.IOSTranslationUtil;

import java.util.Hashtable;

public class SAPConditionEngineProcedureListingExclusion extends SAPConditionEngineProcedure {

	public SAPConditionEngineProcedureListingExclusion(MELRunner melRunner,String kvewe,String kappl,String kalsm,Hashtable descriptors,Hashtable mdPools,Hashtable options,Hashtable callback)
	{
		super(melRunner, kvewe, kappl,kalsm,descriptors,mdPools,options,callback);
	}
	
	@Override
	public void initConfiguration() throws IllegalStateException {

		super.initConfiguration();

	}
	
	public void runConditionDetermination() throws SAPConditionEngineRunException
	{
		boolean inclusion = false;
		boolean exclusion = false;
		boolean error = false;
		
		// Determine, if Inclusion (KALLI) or Exclusion (KALAU)
		if (kalsm.equals(document.getKomkValue("KALLI"))) {
			// Inclusion
			inclusion = true;
		} else if (kalsm.equals(document.getKomkValue("KALAU"))) {
			// Exclusion
			exclusion = true;
		}
		
		boolean reject = false;
		for (int posnrIdx=0;posnrIdx<document.sortedPosnr.length;posnrIdx++)
		{
			String posnr = document.sortedPosnr[posnrIdx];

			SAPConditionEngineUtils.setGlobalMELVariable(melRunner, "mpe_posnr", posnr);

			Hashtable komp = document.getKomp(posnr);
			
			reject = false;
			
			// Items with an MGAME of exactly 0 are skipped and keep their previous PRSOK. A
			// missing MGAME counts as active.
			Double mgame = SAPConditionEngineUtils.toDouble(komp.get("MGAME"));
			
			// OK, only process active items (MGAME != 0)
			if (mgame==null || mgame.doubleValue()!=0.) {
				
				for (int stunrIdx=0;stunrIdx<sortedStunr.length;stunrIdx++)
				{
					IOSTranslationUtil.autoreleasepoolStart();
					
					String stunr = sortedStunr[stunrIdx];
					SAPConditionEngineUtils.setGlobalMELVariable(melRunner, "mpe_stunr", stunr);
					
					Hashtable stepDescriptor = (Hashtable)configKalsm.get(stunr);
					
					if (inclusion) {
						
						// At this step an item is rejected when the lookup with true finds records
						// but the lookup with false finds none.
						Hashtable tkonh = conditionGet(posnr, stunr, stepDescriptor, true);
						if (tkonh!=null && tkonh.size()>0) {
							// Positive list - check, if in negative list
							reject = true;

							tkonh = conditionGet(posnr, stunr, stepDescriptor,false);
							if (tkonh!=null && tkonh.size()>0) {
								reject = false;
							}
						}
					}
					if (exclusion) {
						// Check, if in negative list
						Hashtable tkonh = conditionGet(posnr, stunr, stepDescriptor, false);
						if (tkonh!=null && tkonh.size()>0) {
							reject = true;
						}
					}
					
					// Reject?
					if (reject)
						break;
					
					IOSTranslationUtil.autoreleasepoolEnd();
					
				}
				
				// Mark Posnr
				if (reject) {
					// error stays true once set, so a single rejected item is enough to raise
					// mpe_error.
					error = true;
					komp.put("PRSOK", Boolean.FALSE);
				} else {
					komp.put("PRSOK", Boolean.TRUE);
				}
			}
		}
		
		if (error)
			SAPConditionEngineUtils.setGlobalMELVariable(melRunner, "mpe_error", Boolean.TRUE);
		
		
	}

	public void runConditionEvaluation() throws SAPConditionEngineRunException
	{
		// No Action implmented for listing/exclusion
	}
	
	@Override
	public void prepareRun()
	{
		exits.clearKobedBuffer();
		SAPConditionEngineUtils.setGlobalMELVariable(melRunner, "mpe_error", Boolean.FALSE);
		kobevResult = new Hashtable();
	}


}
