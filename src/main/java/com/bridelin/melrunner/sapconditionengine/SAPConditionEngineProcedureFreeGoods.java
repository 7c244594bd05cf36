/*
 * Determines free goods for a document: for each item that is not itself a free-goods item and has
 * a positive MGAME, it walks the procedure steps, reads the condition records from conditionGet
 * and turns each qualifying record into a free quantity. That quantity is added to an existing
 * free-goods sub-item with the same material and unit, or to a new item made by
 * createNewFreeGoodItem. For the inclusive category it is also subtracted from the main item. The
 * MGAME of existing free-goods sub-items is zeroed first, so quantities are rebuilt on every run
 * rather than added to earlier results.
 */
package com.bridelin.melrunner.sapconditionengine;

import com.bridelin.melrunner.MELRunner;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

public class SAPConditionEngineProcedureFreeGoods extends SAPConditionEngineProcedure {

	/**
	 * Item category table read from mpe_t184. determineItemCategory walks it as auart, mtpos,
	 * "FREE", parent item category, "PSTYV". It returns null if the table was not loaded or has no
	 * entry on that path.
	 */
	public Hashtable configT184;
	
	public SAPConditionEngineProcedureFreeGoods(MELRunner melRunner,String kvewe,String kappl,String kalsm,Hashtable descriptors,Hashtable mdPools,Hashtable options,Hashtable callback)
	{
		super(melRunner, kvewe, kappl,kalsm,descriptors,mdPools,options,callback);
	}
	
	public void initConfiguration() throws IllegalStateException
	{
		super.initConfiguration();
		
		configT184 = (Hashtable)SAPConditionEngineUtils.getGlobalMELVariable(melRunner, "mpe_t184");
		SAPConditionEngineUtils.removeInitialValuesFromHashtable(configT184, true);		
	}
	
	public void runConditionDetermination() throws SAPConditionEngineRunException
	{
		for (int posnrIdx=0;posnrIdx<document.sortedPosnr.length;posnrIdx++)
		{
			String posnr = document.sortedPosnr[posnrIdx];

			SAPConditionEngineUtils.setGlobalMELVariable(melRunner, "mpe_posnr", posnr);

			Hashtable komp = document.getKomp(posnr);
			double mgame = SAPConditionEngineUtils.getDoubleFromHashtable(komp, "MGAME", 0.);
			String vrkme = SAPConditionEngineUtils.getStringFromHashtable(komp, "VRKME", "");
			
			boolean active;
			
			// Only step if not a free goods item
			if (!isFreeGoodItem(komp))
			{

				// remember all subitem quantities per material/uom combinations
				Hashtable freeGoodsMap = new Hashtable();
				// Map from material to unit to sub-item number, so that free quantities go to an
				// existing sub-item instead of a new one. A sub-item without MATNR or VRKME is
				// still zeroed but is not mapped.
				ArrayList freeGoodsPosnr = document.getSubPosnr(posnr);
				if (freeGoodsPosnr!=null) {
					Iterator freeGoodsPosnrIter = freeGoodsPosnr.iterator();
					while (freeGoodsPosnrIter.hasNext()) {
						String subPosnr = (String)freeGoodsPosnrIter.next();
						Hashtable subKomp = document.getKomp(subPosnr);
						if (isFreeGoodItem(subKomp)) {
							// Zeroed so that a repeated run does not add free quantities on top of
							// earlier results.
							subKomp.put("MGAME", new Double(0.));
							String subMatnr = SAPConditionEngineUtils.getStringFromHashtable(subKomp, "MATNR", null);
							String subVrkme = SAPConditionEngineUtils.getStringFromHashtable(subKomp, "VRKME", null);
							if (subMatnr!=null && subVrkme!=null)
								SAPConditionEngineUtils.setToHashtableDeep(freeGoodsMap, new String[] {subMatnr, subVrkme}, subPosnr, 0);
						}
					}
				}

				// Only step if posnr is active
				if (!(mgame<=0.)) {

					for (int stunrIdx=0;stunrIdx<sortedStunr.length;stunrIdx++)
					{
						String stunr = sortedStunr[stunrIdx];
						SAPConditionEngineUtils.setGlobalMELVariable(melRunner, "mpe_stunr", stunr);
						
						Hashtable stepDescriptor = (Hashtable)configKalsm.get(stunr);
						
						Hashtable tkonh = conditionGet(posnr, stunr, stepDescriptor, false);
						
						if (tkonh!=null)
						{
							Enumeration zaehkKeys = tkonh.keys();
							while (zaehkKeys.hasMoreElements()) {

								Object zaehk = zaehkKeys.nextElement();

								// Check conditions
								Hashtable konh = SAPConditionEngineUtils.getHashtableFromHashtable(tkonh, zaehk);
								String vakey = SAPConditionEngineUtils.getStringFromHashtable(konh, "VAKEY", "");
								// The first underscore-separated token of VAKEY is taken as the
								// condition table name, which is used to look up the table's key
								// descriptor.
								String kotab = MELRunner.strTokenSimple(vakey, "_", 0L);
								
								active = true;
								// Campaign Check
								Hashtable tableKeyDescriptor = getTableKeyDescriptor(kotab);
								// If the table is keyed by campaign, the record applies only when
								// the item's CMPGN_ID list, split on ";", holds a campaign that
								// appears in VAKEY with a "_" in front. Negated ("-X") and empty
								// entries are skipped. Example: CMPGN_ID "C1;-C2;" with VAKEY
								// "T1_C2" stays inactive.
								if (tableKeyDescriptor!=null && (tableKeyDescriptor.containsKey("CMPGN_ID") || tableKeyDescriptor.containsKey("CMPGN_ID_MULTI"))) {
									active = false;
									// Check, if condition applies to this campaign
									String cmpgnid = (String)document.getKompValue(posnr, "CMPGN_ID");
									if (cmpgnid!=null) {
										Hashtable cmpgnidTable = MELRunner.strTokenArray(cmpgnid, ";");
										for (Enumeration cmpgnidEnum=cmpgnidTable.elements();cmpgnidEnum.hasMoreElements();) {
											String campaign = (String)cmpgnidEnum.nextElement();
											campaign = "_"+campaign;
											if (campaign!=null && campaign.length()>1 && campaign.charAt(1)!='-')
												if (vakey.contains(campaign)) {
													active = true;
													break;
												}
										}
									}
								}
								
								if (!active)
									continue;
								
								// KNRME defaults to the item's sales unit, so when it is missing
								// no conversion takes place.
								String knrme = SAPConditionEngineUtils.getStringFromHashtable(konh, "KNRME", vrkme);
								Double baseQuantity = mgame;
								// Need unit conversion
								if (!SAPConditionEngineUtils.uomEquals(vrkme, knrme))
								{
									// Converts the item quantity into the record's unit, using the
									// item's MATNR and its MARM data.
									baseQuantity = SAPConditionEngineUtils.uomConversion(baseQuantity, vrkme, knrme, SAPConditionEngineUtils.getStringFromHashtable(komp, "MATNR", null), SAPConditionEngineUtils.getHashtableFromHashtable(komp, "MARM"));
								}
								// Check, if qty limit met
								if (baseQuantity<SAPConditionEngineUtils.getDoubleFromHashtable(konh, "KNRMM", 0.)) continue;

								// OK, item meets free goods determination requirement
								Double freeQuantity = 0.0;
								
								// Determine basis quantity for calculation
								Double factorQuantity = SAPConditionEngineUtils.getDoubleFromHashtable(konh, "KNRNM", null);
								// KNRNM is the divisor in every calculation type below, so a
								// missing or zero value skips the record instead of dividing by
								// zero.
								if (factorQuantity==null || factorQuantity==0.) {
									// No multiples of free goods designated for
									continue;
								}

								Double knrzm = SAPConditionEngineUtils.getDoubleFromHashtable(konh,"KNRZM", 0.);
								Double knrrr = SAPConditionEngineUtils.getDoubleFromHashtable(konh, "KNRRR", 0.);
	/*
										KNRRR	CHAR	(3)	Free Goods Calculation Type
										1	Quantity is rounded (initial value) / percentage
										2	Quantity is truncated
										3	Only specified quantities are processed
	*/
								switch (knrrr.intValue()) {
								// Example with base 25, KNRNM 10 and KNRZM 3: the proportional
								// type gives (int)7.5 = 7, the unit-ref type gives (int)2.5 * 3 =
								// 6, and the whole-unit type gives 0 because 25 is not a multiple
								// of 10.
								case SAPConditionEngineConstants.KNRRR_PROPORTIONAL:
									freeQuantity = (double)((int)(baseQuantity / factorQuantity * knrzm));
									break;
								case SAPConditionEngineConstants.KNRRR_UNIT_REF:
									freeQuantity = ((int)(baseQuantity / factorQuantity)) * knrzm;
									break;
								case SAPConditionEngineConstants.KNRRR_WHOLE_UNIT:
									if (baseQuantity%factorQuantity==0)
										freeQuantity = baseQuantity / factorQuantity * knrzm;
									else
										freeQuantity = 0.;
									break;
								default:
									// An unmatched type raises an unchecked IllegalStateException,
									// not SAPConditionEngineRunException.
									throw new IllegalStateException("Free Goods calculation type not supported: "+knrrr);
								}
								
								String knrez = SAPConditionEngineUtils.getStringFromHashtable(konh, "KNREZ", null);
								Double knrdd = SAPConditionEngineUtils.getDoubleFromHashtable(konh,"KNRDD", 0.);
	/*
										KNRDD	CHAR	(1)	Free Goods Category
										1	Self-free (initial value)
										2	Free Goods Article
										3	Article independent
	*/
	
								// Determine FreeGoodItem's matnr
								String freeGoodMatnr = SAPConditionEngineUtils.getStringFromHashtable(konh, "KNRMAT", null);
								// Without KNRMAT, the free good is the item's own material.
								if (freeGoodMatnr==null || freeGoodMatnr.length()==0)
									freeGoodMatnr = SAPConditionEngineUtils.getStringFromHashtable(komp, "MATNR", null);
								
								// Adjust value of current item
								if (knrdd.intValue() == SAPConditionEngineConstants.KNRDD_INCL) {
									// Inclusive category: the free quantity is taken out of the
									// ordered item. newMgame is computed from the MGAME read
									// before the steps, not from a value written for an earlier
									// record.
									double newMgame = mgame-freeQuantity;
									komp.put("MGAME", new Double(newMgame));
		
								}
		
								// Adjust value of free goods items
								if (knrdd.intValue() == SAPConditionEngineConstants.KNRDD_INCL || knrdd.intValue() == SAPConditionEngineConstants.KNRDD_EXCL) {
									
									// The sub-item is looked up by material and by KNREZ, the
									// record's free-goods unit. If no entry is found, a new
									// sub-item is created.
									String subPosnr = (String)SAPConditionEngineUtils.getFromHashtableDeep(freeGoodsMap, new String[] {freeGoodMatnr, knrez}, 0);
									
									if (subPosnr==null) {
										// Create new item
										subPosnr = createNewFreeGoodItem(posnr, freeGoodMatnr, knrez, komp);
									}

									// Adds to the sub-item's current quantity. A new item has no
									// MGAME yet, which is read as 0.
									if (subPosnr!=null) {
										Hashtable subKomp = document.getKomp(subPosnr);
										double subMgame = SAPConditionEngineUtils.getDoubleFromHashtable(subKomp, "MGAME", 0.);
										subMgame += freeQuantity;
										subKomp.put("MGAME", new Double(subMgame));
									}
								} else {
									throw new IllegalStateException("Free Goods category not supported: "+knrdd);
								}
							}
						}
					}
				}
			}
		}
	}

	public void runConditionEvaluation() throws SAPConditionEngineRunException
	{
		// No Action implmented for free goods determination
	}
	
	public void prepareRun()
	{
		exits.clearKobedBuffer();
		kobevResult = new Hashtable();
		SAPConditionEngineUtils.setGlobalMELVariable(melRunner, "mpe_error", Boolean.FALSE);
	}

	/**
	 * Takes the next free item number from the document, links the new item to uepos through
	 * UEPOS, and copies MTPOS and MTART from the main item. It sets PRSFD to "B", the value
	 * isFreeGoodItem looks for in configTvap under an item's category.
	 */
	public String createNewFreeGoodItem(String uepos, String matnr, String vrkme, Hashtable mainKomp) {
		String posnr = document.getNextFreePosnr(1);
		
		Hashtable newKomp = new Hashtable();
		// initial values
		newKomp.put("UEPOS", uepos);
		newKomp.put("MATNR", matnr);
		newKomp.put("PMATN", matnr);
		newKomp.put("VRKME", vrkme);

		Object mtpos = SAPConditionEngineUtils.getStringFromHashtable(mainKomp, "MTPOS", null);
		if (mtpos!=null) {
			newKomp.put("MTPOS", mtpos);
		}

		Object mtart = SAPConditionEngineUtils.getStringFromHashtable(mainKomp, "MTART", null);
		if (mtart!=null) {
			newKomp.put("MTART", mtart);
		}

		// The category depends on the order type AUART, on MTPOS and on the parent item's PSTYV.
		// If no category is configured, the new item gets no PSTYV, and isFreeGoodItem will then
		// not recognise it.
		Object pstyv = determineItemCategory(document.getKomkValue("AUART"), mtpos, mainKomp.get("PSTYV"));
		if (pstyv!=null) {
			newKomp.put("PSTYV", pstyv);
		}
		
		newKomp.put("PRSFD", "B");

		document.addItem(posnr, newKomp);
		
		return posnr;
	}
	
	public String determineItemCategory(Object auart, Object mtpos, Object uepstyv) {
		if (configT184!=null) {
			Object pstyv = SAPConditionEngineUtils.getFromHashtableDeep(configT184, new String[] {(String)auart,(String)mtpos,"FREE", (String)uepstyv, "PSTYV"}, 0);
			if (pstyv==null) {
				return null;
			} else {
				return pstyv.toString();
			}
		} else {
			return null;
		}
	}
	
	/**
	 * An item counts as free goods only when its PSTYV maps to "B" in configTvap. A missing
	 * category or a missing table gives false.
	 */
	public boolean isFreeGoodItem(Hashtable komp) {
		String pstyv = SAPConditionEngineUtils.getStringFromHashtable(komp, "PSTYV", null);
		if (configTvap instanceof Hashtable && pstyv!=null) {
			String prsfd = SAPConditionEngineUtils.getStringFromHashtable(configTvap,pstyv, null);
			if ("B".equals(prsfd))
				return true;
		}
		return false;
	}
}
