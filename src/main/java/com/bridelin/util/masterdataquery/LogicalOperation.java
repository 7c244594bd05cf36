package com.bridelin.util.masterdataquery;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class used to represent a logical operation, used to 
 * link other logical operations ans/or column conditions.
 *
 */
public class LogicalOperation extends Condition {
    
    // Specification of the supported operations as String
    /** Logical AND operation */
    public static String SOP_AND = "and";
    /** Logical OR operation */
    public static String SOP_OR = "or";    
    /** Logical NOT operation */
    public static String SOP_NOT = "not";    

    // internal implementation of the logical operations
    /** logical AND operation constant */
    public static final byte OP_AND = 0x00;
    /** logical OR operation constant */
    public static final byte OP_OR = 0x01;
    /** logical NOT operation constant, used in combination with the only one children */
    public static final byte OP_NOT = 0x02;
    
    /** the internal logical operation */
    private final byte _op;
    /** the children of this logical operation */
    private final Condition[] _children;
    
    
    /**
     * Default constructor for logical operation
     * 
     * @param op the logical operation to be used
     * @param children the children used for deeper 
     * level these conditions.
     */
    public LogicalOperation(byte op, Hashtable children) {
        this._op = op;        
        
        // _op == OP_NOT shall be followed by only one condition
        // all others shall be several conditions, enumerated from 0
        
        if(this._op == OP_NOT) {
            // The value of a not node is a single-level specification. An empty one yields no
            // children, and satisfyFilter then returns true.
            this._children = ConditionFactory.getCondition(children);
        } else {                        
            // For and/or, children are keyed by decimal index strings "0" to n-1, as in {"0":
            // {...}, "1": {...}}. Each child is placed at its index, so SQL and parameters follow
            // index order rather than Hashtable order.
            Enumeration enCh = children.keys();
            
            if(children.size()<=0)
                throw new IllegalArgumentException("Logical operation should contain at least one column condition.");
            
            this._children = new Condition[children.size()];
            
            while(enCh.hasMoreElements()) {
                String key = (String)enCh.nextElement();
                
                int idx=0;
                
                try {
                    // Keys must be Strings, and a key that is not a decimal integer is rejected.
                    idx = Integer.parseInt(key);
                } catch(Throwable th) {
                    throw new IllegalArgumentException("Expected enumerated logical or column conditions, but found key '"+key+"'");
                }
                
                // With three children, only 0, 1 and 2 are allowed.
                if(idx<0 || idx>=children.size()) 
                    throw new IllegalArgumentException("Illegal index " + idx + " out of bounds (0, " + (children.size()-1) + ")");
                
                Hashtable value = (Hashtable)children.get(key);
                
                // Each entry must resolve to exactly one condition.
                this._children[idx] = ConditionFactory.getCondition(key,value);
            }
        }
    }
    
    /**
     * Generates an SQL string for this logical operation
     * 
     * @return String the resulting SQL query
     */
    public String toSQLString(boolean inlineParameters) {
        StringBuffer cStr = new StringBuffer();
        
        for(int i=0;i<this._children.length;i++) { 
            
            // Separators go only between children; not has a single child and gets none.
            if(i!=0) {
                switch(this._op) {
                    case OP_AND :
                        cStr.append(" and ");
                        break;
                    case OP_OR : 
                        cStr.append(" or ");
                        break;
                }
            }
            
            cStr.append(this._children[i].toSQLString(inlineParameters));
        }
        
        // Each result is parenthesised, so nested operations keep their grouping, as in " ( key =
        // 'a' or key = 'b' ) ".
        switch(this._op) {
            case OP_AND :
                return " ( " + cStr.toString() + " ) ";
            case OP_OR : 
                return  " ( " + cStr.toString() + " ) ";
            case OP_NOT : 
                // An empty not is satisfied, as in satisfyFilter.
                if(cStr.length() == 0) return " ( 1 = 1 ) ";
                return " not ( " + cStr.toString() + " ) ";
        }
        
        // Reached only for an unknown operation code.
        return "";
    }
    
    /**
     *  Converts the parameters of this logical operation
     *  to a Vector.
     *  
     *  @param params the Vector to put the parameters in
     */
    public void paramsToVector(Vector params) {
        // Uses the same index order as toSQLString, so parameters match placeholders.
        for(int i=0;i<this._children.length;i++) { 
            this._children[i].paramsToVector(params);
        }        
    }

    /**
     * Evaluates this logical operation with the specified
     * set of attributes.
     * 
     */
    public boolean satisfyFilter(String key, String description, String filter1, String filter2, String filter3,
        Long filter4, Long filter5, Long filter6) {

        // If there are no children, this logical expression is treated
        // as satisfied
        if(this._children == null) return true;
        // An empty child list counts as satisfied for every operator, including not.
        if(this._children.length <= 0) return true;        
        
        // and stops at the first false child, and or stops at the first true one.
        switch(this._op) {
            case OP_AND :
                for(int i=0;i<this._children.length;i++) { 

                    boolean satisfied = this._children[i].satisfyFilter(key, description, filter1, filter2, filter3, 
                    		filter4, filter5, filter6);                    

                    if(satisfied == false) return false;
                }

                return true;
                
            case OP_OR : 
                for(int i=0;i<this._children.length;i++) { 
                    
                    boolean satisfied = this._children[i].satisfyFilter(key, description, filter1, filter2, filter3, 
                    		filter4, filter5, filter6);
                    
                    if(satisfied == true) return true;
                }

                return false;
                
            case OP_NOT :
                
                // not negates its first child only.
                return !this._children[0].satisfyFilter(key, description, filter1, filter2, filter3, 
                		filter4, filter5, filter6);                
        }

        return false;    
    }
}
