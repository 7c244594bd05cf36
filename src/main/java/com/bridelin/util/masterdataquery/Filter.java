package com.bridelin.util.masterdataquery;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Implementation of a where clause
 * generator using parsed information 
 * about the query provided by the user.
 */
public class Filter {
    
    /** the children node conditions */
    private final Condition[] _children;
    
    /**
     * Default constructor
     * 
     * @param spec the parsed specification
     */
    public Filter(Hashtable spec) {
        this._children = ConditionFactory.getCondition(spec);
    }

    /**
     * Generates a where clause for this filter
     * 
     * @param inlineValues whether to inline the values
     * 
     * @return String the where clause for this condition.
     */
    public String toSQLString(boolean inlineValues, long poolId, String poolGroup) {
        StringBuffer buf = new StringBuffer();
        
        // The pool clause always comes first, matching the first parameter added by
        // paramsToVector. Inlined, this gives for example "poolid = 7 and poolgroup = 'A'".
        buf.append("poolid = " + ((inlineValues) ? Long.toString(poolId) : "?"));

        // Both methods add poolgroup only when it is non-null, which keeps placeholders and
        // parameters aligned.
        if(poolGroup != null) {
            buf.append(" and poolgroup = " + ((inlineValues) ? "'" + poolGroup.replace("'", "''") + "'" : "?"));
        }
        
        StringBuffer buf2 = new StringBuffer();
        // The factory returns at most one condition, so no separator is needed.
        for(int i=0;i<_children.length;i++) {         
        
            buf2.append( this._children[i].toSQLString(inlineValues));
		 }
        
        // With an empty specification the clause is only the pool condition.
        if(buf2.length() > 0) {
            buf.append(" and ");
            buf.append(buf2.toString());
        }
        
        return buf.toString();
    }

    /**
     * Converts the params of this filter into an SQL Vector.
     * The parameters are ordered in the order of creation of the
     * filter.
     * 
     * @param params the Vector to put the parameters
     */
    public void paramsToVector(Vector params, long poolId, String poolGroup) {
        params.add(new Long(poolId));
        if(poolGroup != null) {
            params.add(poolGroup);
        }
        
        for(int i=0;i<_children.length;i++) {
            _children[i].paramsToVector(params);
		}
    }

    /**
     * Evaluates the current filter for
     *  a set of attribute values 
     *  
     *  @param key
     *  @param description
     * 	@param filter1 - filter6
     * 
     */
    public boolean satisfyFilter(String key, String description, String filter1, String filter2, String filter3,
        Long filter4, Long filter5, Long filter6) {
        // The pool is not checked here. Every child must hold, and no children means true.
        for(int i=0;i<_children.length;i++) {

            boolean satisfied = _children[i].satisfyFilter(key, description, filter1, filter2, filter3, filter4, filter5, filter6);                
            
            if(satisfied == false) return false;
		 }

        return true;
    }
}
