package com.bridelin.util.masterdataquery;

import java.util.Vector;

/**
 * Abstract node class used for representing
 * the parse tree of a query condition
 *
 */
public abstract class Condition {    
    /**
     * Generate an SQL fragment for this condition
     * 
     * @param inlineValues if true inline the values. Otherwise use question marks.
     * 
     * @return a String containing the fragment
     */
    public abstract String toSQLString(boolean inlineValues);
    
    /**
     * Adds the parameters of this condition to
     * the params Vector
     * 
     * @param params
     */
    public abstract void paramsToVector(Vector params);

    /**
     * Method used to evaluate this condition in Memory.
     * 
     * 
     * @param key
     * @param description
     * @param filter1
     * @param filter2
     * @param filter3
     * @param filter4
     * @param filter5
     * @param filter6
     * 
     * @return true if the values satisfy this condition
     */
    public abstract boolean satisfyFilter(String key, String description, String filter1, String filter2, 
    		String filter3, Long filter4, Long filter5, Long filter6);
}
