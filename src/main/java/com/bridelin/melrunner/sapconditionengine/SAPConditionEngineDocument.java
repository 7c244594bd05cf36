/*
 * Holds one document's header table komk, its item table tkomp keyed by position number and its
 * condition table tkomv. setData also derives views from tkomp: the sorted positions, the highest
 * position and a map from parent position to sub-item positions. setData must run before the
 * methods that use tkomp or itemMap. The views are rebuilt only by setData; deleteItem changes
 * none of them, and addItem updates only maxPosnr.
 */
package com.bridelin.melrunner.sapconditionengine;

import com.bridelin.util.ArrayUtils;

import java.util.ArrayList;
import java.util.Hashtable;

public class SAPConditionEngineDocument {
    //---------------------------- PRIVATE ------------------------------//
    private final String documentNumber;        

    //---------------------------- PUBLIC -------------------------------//
    public Hashtable komk;
    public Hashtable tkomp;
    public Hashtable tkomv;
    public String[] sortedPosnr;
    public String maxPosnr;
    public Hashtable itemMap;
    
    public SAPConditionEngineDocument(final String documentNumber) {
        this.documentNumber = documentNumber;
    }
    
    public void setData(final Hashtable komk, final Hashtable tkomp, final Hashtable tkomv) {
        this.komk = komk;
        this.tkomp = tkomp;
        this.tkomv = tkomv;

        this.sortedPosnr = ArrayUtils.sortHashTableKeys(this.tkomp, true, null, null);
        
        maxPosnr = null;
        if (sortedPosnr.length > 0) {
            // maxPosnr is the last key in the sorted order, or null when the item table is empty.
            maxPosnr = sortedPosnr[ sortedPosnr.length-1 ];
        }
        
        itemMap = new Hashtable();
        for(int i=0; i< sortedPosnr.length; i++) {
            String posnr = sortedPosnr[i];
    
            String uepos = (String) getKompValue(posnr, SAPConditionEngineConstants.KOMP_UEPOS);
    
            // Only a UEPOS other than null, empty or "000000" marks a sub-item. For example, item
            // "20" with UEPOS "10" is appended to the list under "10", and each list keeps the
            // sorted order.
            if ( uepos != null && ! "".equals(uepos) && ! "000000".equals(uepos) ) {
                ArrayList list = (ArrayList) itemMap.get(uepos);
    
                if ( list == null ) {
                    list = new ArrayList();
                    itemMap.put(uepos, list);
                }
    
                list.add(posnr);
            }
        }

    }
    
    public String getDocumentNumber() {
        return documentNumber;
    }

    public Hashtable getKomp(final String posnr) {
        Object tkomp_posnr = tkomp.get(posnr);
        
        // A missing entry and a value of another type both give null.
        if (tkomp_posnr instanceof Hashtable) {
            return (Hashtable) tkomp_posnr;
        }
        
        return null;
    }
    
    public Object getKomkValue(final String key) {
        if (komk == null) {
            return null;
        }
        
        return komk.get(key);
    }
    
    public Object getKompValue(final String posnr, final String key) {
        if (tkomp == null) {
            return null;
        }
        
        Hashtable komp = getKomp(posnr);
        if (komp == null) {
            return null;
        }
        
        return komp.get(key);
    }
    
    public void setKompValue(final String posnr, final String key, final Object value) {
        // Null arguments or an unknown position make this call do nothing; it never creates an
        // item.
        if (posnr == null || key == null || value == null) {
            return;
        }

        if (tkomp == null) {
            return;
        }
        
        Hashtable komp = getKomp(posnr);
        if (komp == null) {
            return;
        }
        
        komp.put(key, value);
    }
    
    public ArrayList getSubPosnr(final String posnr) {
        if (posnr == null) {
            return null;
        }
        
        return (ArrayList) itemMap.get(posnr);
    }
    
    public void deleteItem(final String posnr) {
        if (posnr == null) {
            return;
        }
        
        if (tkomp == null) {
            return;
        }
        
        // The same key is removed from tkomv, whose top level is keyed by position.
        tkomp.remove(posnr);

        if (tkomv == null) {
            return;
        }
        
        tkomv.remove(posnr);
    }
    
    public String getNextFreePosnr(final int increment) {
        // With maxPosnr "30" and increment 10, "40" is tried first, then "50" if "40" is taken.
        // The loop ends only at a number not in tkomp. The result has no leading zeros, and
        // containsKey compares exact strings.
        Double posnr = SAPConditionEngineUtils.toDouble(maxPosnr);
        String newPosnr = null;
        
        do {
            posnr = posnr + increment;
            newPosnr = "" + posnr.intValue();            
        } while (tkomp.containsKey(newPosnr));
        
        return newPosnr;
    }

    public void addItem(final String posnr, final Hashtable komp) {
        tkomp.put(posnr, komp);
        // maxPosnr takes the given position even if it is lower than the current one, so the next
        // getNextFreePosnr starts from it.
        maxPosnr = posnr;
    }
}
