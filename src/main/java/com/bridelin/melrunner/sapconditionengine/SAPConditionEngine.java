/*
 * Holds condition procedures under a key built from kvewe, kappl and kalsm, and runs one of them
 * on a document made over the caller's komk, tkomp and tkomv tables. Each procedure is created
 * from its single usage-type character. A procedure must be initialized before conditionEngineRun
 * asks for its key, or that call throws IllegalStateException. conditionEngineLoadFromDocument
 * fills the caller's tables from header, items and condition rows through optional mapping rules
 * and keeps them as the current document. conditionEngineRun also replaces that document, and
 * conditionEngineLoad copies it back out when the document number matches.
 */
package com.bridelin.melrunner.sapconditionengine;

import com.bridelin.melrunner.MELRunner;
import com.bridelin.util.ArrayUtils;

import java.util.Enumeration;
import java.util.Hashtable;

public class SAPConditionEngine {
    //---------------------------- PRIVATE -----------------------------//

    private final MELRunner melRunner;
    /**
     * Maps each built procedure key to its procedure instance. A second init with the same key
     * replaces the earlier procedure, and run and clear look entries up by the same built key.
     */
    private final Hashtable procedures;
    /**
     * The document last built by conditionEngineLoadFromDocument or conditionEngineRun. It is null
     * until one of them has run, and while it is null conditionEngineLoad copies nothing.
     */
    private SAPConditionEngineDocument document;
    
    //---------------------------- PUBLIC ------------------------------//    

    public SAPConditionEngine(final MELRunner melRunner ) {
        this.melRunner = melRunner;
        this.procedures = new Hashtable();
    }
    
    public void conditionEngineInitProcedure(
            final String kvewe, 
            final String kappl, 
            final String kalsm, 
            final Hashtable procedureDescriptors,
            final Hashtable mdPools,
            final Hashtable options,
            final Hashtable callback
            ) throws IllegalStateException, IllegalArgumentException {
        
        final String procedureKey = SAPConditionEngineProcedure.buildProcedureKey(kvewe, kappl, kalsm);
        
        // Only the first character selects the procedure class, so a longer string is turned away
        // here; for example "AB" throws although it starts with the pricing character.
        if (kvewe.length() != 1) {
            throw new IllegalArgumentException("Unsupported usage type");
        }
        
        // Each branch passes the same arguments to its own procedure class and stores the result
        // under the key, replacing any procedure already held there.
        switch(kvewe.charAt(0)) {
            case SAPConditionEngineConstants.KVEWE_PRICING:
                SAPConditionEngineProcedure pricingProcedure = new SAPConditionEngineProcedurePricing(melRunner, kvewe, kappl, kalsm, procedureDescriptors, mdPools, options, callback);
                procedures.put(procedureKey, pricingProcedure);
                break;
                
            case SAPConditionEngineConstants.KVEWE_CAMPAIGN_DETERMINATION:
                SAPConditionEngineProcedure campaignDeterminationProcedure = new SAPConditionEngineProcedureCampaignDetermination(melRunner, kvewe, kappl, kalsm, procedureDescriptors, mdPools, options, callback);
                procedures.put(procedureKey, campaignDeterminationProcedure);
                break;                
                
            case SAPConditionEngineConstants.KVEWE_FREEGOODS:
                SAPConditionEngineProcedure freeGoodsProcedure = new SAPConditionEngineProcedureFreeGoods(melRunner, kvewe, kappl, kalsm, procedureDescriptors, mdPools, options, callback);
                procedures.put(procedureKey, freeGoodsProcedure);
                break;
                
            case SAPConditionEngineConstants.KVEWE_LISTINGS_EXCLUSIONS:
                SAPConditionEngineProcedure listingExclusionProcedure = new SAPConditionEngineProcedureListingExclusion(melRunner, kvewe, kappl, kalsm, procedureDescriptors, mdPools, options, callback);
                procedures.put(procedureKey, listingExclusionProcedure);
                break;               
            
            // An unknown character throws before anything is stored, so the procedure table is
            // left as it was.
            default:
                throw new IllegalArgumentException("Unsupported usage type "+kvewe);
        }
    }
    
    /**
     * Writes into the caller's komk, tkomp and tkomv and then keeps those same table objects in
     * the new document, so later changes made through either side are seen by both.
     */
    public void conditionEngineLoadFromDocument(
            final String documentNumber, 
            final Hashtable header, 
            final Hashtable items, 
            final Hashtable conditions,
            final Hashtable komk, 
            final Hashtable tkomp, 
            final Hashtable tkomv, 
            final Hashtable mappingRules,
            final Hashtable options
            ) throws IllegalStateException, IllegalArgumentException {
        copyFields(header, komk, mappingRules, "KOMK");

        // Each item key becomes a key of tkomp with a fresh komp built from that item. Item values
        // must be Hashtables for the cast to hold.
        final Enumeration posnrs = items.keys();
        while (posnrs.hasMoreElements()) {
            final Object posnr = posnrs.nextElement();
            final Hashtable komp = new Hashtable();
            copyFields((Hashtable) items.get(posnr), komp, mappingRules, "KOMP");
            tkomp.put(posnr, komp);
        }

        // Condition rows are filed as tkomv[POSNR][STUNR][ZAEHK] by the fields of the row itself.
        final Enumeration rows = conditions.elements();
        while (rows.hasMoreElements()) {
            final Hashtable row = (Hashtable) rows.nextElement();
            final Hashtable komv = new Hashtable();
            copyFields(row, komv, mappingRules, "KOMV");
            // For example, a row with POSNR "10", STUNR "20" and ZAEHK "1" is stored under tkomv
            // "10", then "20", then "1", even when the mapping gives the komv copy other field
            // names.
            final Object[] path = new Object[] {
                    SAPConditionEngineUtils.getStringFromHashtable(row, SAPConditionEngineConstants.KOMV_POSNR, null),
                    SAPConditionEngineUtils.getStringFromHashtable(row, SAPConditionEngineConstants.KOMV_STUNR, null),
                    SAPConditionEngineUtils.getStringFromHashtable(row, SAPConditionEngineConstants.KOMV_ZAEHK, null) };
            SAPConditionEngineUtils.setToHashtableDeep(tkomv, path, komv, 0);
        }

        // The document is created only after all three tables are filled, because setData computes
        // the sorted positions and the sub-item map from tkomp at that moment.
        document = new SAPConditionEngineDocument(documentNumber);
        document.setData(komk, tkomp, tkomv);
    }

    /**
     * Copies the fields of source into target: by the rule held for the target in mappingRules,
     * {target field -> source field}, or all of them as they are when there is no rule.
     */
    private static void copyFields(final Hashtable source, final Hashtable target, final Hashtable mappingRules, final String targetName) {
        final Hashtable rule = SAPConditionEngineUtils.getHashtableFromHashtable(mappingRules, targetName);
        if (rule == null) {
            ArrayUtils.mergeHashtable(source, target);
            return;
        }
        final Enumeration fields = rule.keys();
        while (fields.hasMoreElements()) {
            final Object field = fields.nextElement();
            // The rule's value names the source field: with a rule entry MATNR -> MATERIAL, source
            // MATERIAL is stored as target MATNR. A missing source value is skipped, since
            // Hashtable.put would throw on null.
            final Object value = source.get(rule.get(field));
            if (value != null) {
                target.put(field, value);
            }
        }
    }

    public void conditionEngineLoad(
            final String documentNumber, 
            final Hashtable komk, 
            final Hashtable tkomp, 
            final Hashtable tkomv,
            final Hashtable options
            ) throws IllegalStateException, IllegalArgumentException {
        // Only the document held under the same number is copied; otherwise the tables stay as they are.
        if (document != null && documentNumber != null && documentNumber.equals(document.getDocumentNumber())) {
            // The held tables come first and the caller's second, the same order copyFields uses
            // for source and target.
            ArrayUtils.mergeHashtable(document.komk, komk);
            ArrayUtils.mergeHashtable(document.tkomp, tkomp);
            ArrayUtils.mergeHashtable(document.tkomv, tkomv);
        }
    }

    public boolean conditionEngineRun(
            final String documentNumber, 
            final String kvewe, 
            final String kappl, 
            final String kalsm, 
            final Hashtable komk, 
            final Hashtable tkomp, 
            final Hashtable tkomv,
            final Hashtable options
            ) throws IllegalStateException, IllegalArgumentException {
        
        final String procedureKey = SAPConditionEngineProcedure.buildProcedureKey(kvewe, kappl, kalsm);
        
        final SAPConditionEngineProcedure procedure = (SAPConditionEngineProcedure) procedures.get(procedureKey);
        
        // The check comes before the document is replaced, so a run with an unknown key leaves the
        // current document as it was.
        if (procedure == null) {
            throw new IllegalStateException("Requested procedure not initialized");
        }

        // The new document holds the caller's tables themselves, so a later conditionEngineLoad
        // with this number reads whatever the procedure left in them.
        document = new SAPConditionEngineDocument(documentNumber);
        document.setData(komk, tkomp, tkomv);
        
        return procedure.run(document, options);
    }    

    public void conditionEngineClearProcedure(final String kvewe, final String kappl, final String kalsm) {
        // Without a complete key all procedures are cleared
        if (kvewe == null || kappl == null || kalsm == null) {
            procedures.clear();
        }
        else {
            // Removing a key that was never initialized does nothing.
            final String procedureKey = SAPConditionEngineProcedure.buildProcedureKey(kvewe, kappl, kalsm);
            procedures.remove(procedureKey);
        }
    }

}
