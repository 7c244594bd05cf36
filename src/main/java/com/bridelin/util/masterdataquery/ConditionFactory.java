package com.bridelin.util.masterdataquery;

import java.util.Hashtable;

/**
 * Used to generate conditions from a Hashtable 
 *
 */
public class ConditionFactory {
    
    /**
     * Generate a filter from a Hashtable containing
     * the parsing information.
     * 
     * @param spec the Hashtable containing the specification
     * @return the array of conditions parsed from the specification
     */
    public static Condition[] getCondition(Hashtable spec) {
        
        // check if this is a column condition
        if(spec.containsKey(ColumnCondition.STR_COL)) {
            // A "col" key makes the whole table one column condition, whatever other keys it
            // holds. The result always has exactly one element.
            Condition[] children = new Condition[1];
            children[0] = getColumnCondition(spec);
            
            return children;
        } else if(spec.size() <= 0) {
            // An empty specification yields no conditions, so the caller adds no clause.
            return new Condition[0];
        } else if(spec.size() > 1) {
            // Apart from a column condition, each level holds exactly one logical operator key.
            throw new IllegalArgumentException("There could be only one logical expression on this level of filter. Found " + spec.size());
        }
        
        
        LogicalOperation cop = null;
        
        // The table has exactly one key here, so at most one branch can match. Its value must be a
        // Hashtable, otherwise the cast throws ClassCastException.
        if(spec.containsKey(LogicalOperation.SOP_NOT)) {
            cop = new LogicalOperation(LogicalOperation.OP_NOT,(Hashtable)spec.get(LogicalOperation.SOP_NOT));
        } else if(spec.containsKey(LogicalOperation.SOP_AND)) {
            cop = new LogicalOperation(LogicalOperation.OP_AND,(Hashtable)spec.get(LogicalOperation.SOP_AND));
        } else if(spec.containsKey(LogicalOperation.SOP_OR)) {
            cop = new LogicalOperation(LogicalOperation.OP_OR,(Hashtable)spec.get(LogicalOperation.SOP_OR));
        } else {
            throw new IllegalArgumentException("Unkown logical operation.");
        }
        
        Condition[] children = new Condition[1]; 
        children[0] = cop;
        
        return children;
    }
    
    /**
     * Retrieves a Condition object for the 
     * hashed contents inside the passed value Hashtable input.
     * 
     * @param key the key to retrieve
     * @param value the Hashtable with all values to parse.
     * 
     * @return the parsed Condition using the value Hashtable
     */
    public static Condition getCondition(String key, Hashtable value) {
        // key is used only in the error message.
        Condition[] chld = getCondition(value);
        
        // An empty child specification returns no conditions and is rejected here.
        if(chld.length != 1) {
            StringBuffer sb = new StringBuffer();
            for(int i=0;i<chld.length;i++) {
                sb.append(chld[i].toString()).append("; ");
            }
            
            throw new IllegalArgumentException("Expected single entry for condition " +
                    key + " but found " + chld.length + " : " + sb.toString()); 
        }
        
        return chld[0];
    }

    /**
     * Parses a column condition structure
     * 
     * @param spec the specification
     * @return the parsed column condition
     */
    public static Condition getColumnCondition(Hashtable spec) {
        if(spec.containsKey(ColumnCondition.STR_COL) == false) 
            throw new IllegalArgumentException("Wrong column condition specification. Missing '"+ColumnCondition.STR_COL+"' node.");
        if(spec.containsKey(ColumnCondition.STR_OP) == false) 
            throw new IllegalArgumentException("No operation specified for column condition.");
        if(spec.containsKey(ColumnCondition.STR_VAL) == false) 
            throw new IllegalArgumentException("No value specified for column condition.");
        
        // Column and operation must be Strings, otherwise the cast throws ClassCastException.
        String strCol = (String)spec.get(ColumnCondition.STR_COL);
        String strOp = (String)spec.get(ColumnCondition.STR_OP);        
        byte op = ColumnCondition.getOp(strOp);
        
        // A key present with a null value falls through to the final exception.
        Object val = spec.get(ColumnCondition.STR_VAL);
        
        if(val != null && val instanceof String) {
        	return new ColumnCondition(strCol,op,((String)val));
        	
        } else if(val != null && val instanceof Long) {
        	// A Long goes through the constructor that stores its decimal string.
        	return new ColumnCondition(strCol,op,((Long)val));
        	
        } else if(val != null && val instanceof Hashtable) {
        	// A Hashtable value is accepted only with the "in" operation.
        	return new ColumnCondition(strCol,op,((Hashtable)val));
        }
        
        throw new IllegalArgumentException("Passed value " + val + " is of unkown type.");
    }
}
