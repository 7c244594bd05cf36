package com.bridelin.util.masterdataquery;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A leaf condition comparing one of eight fixed columns with a value. key, description and filter1
 * to filter3 are text columns, and filter4 to filter6 are numeric. The same condition can be
 * rendered as SQL, turned into bind parameters, or evaluated in memory, and the operation code
 * keeps these three forms in step.
 */
public class ColumnCondition extends Condition {
    
    /** constant string for column specification */
    public static final String STR_COL = "col";
    /** constant string for operation */
    public static final String STR_OP = "op";
    /** constant string for column value */
    public static final String STR_VAL = "val";
    
    // Specification of the supported operations as String
    /** constant string for equals operation */
    public static final String SOP_EQ = "eq";
    /** constant string for not equals operation */
    public static final String SOP_NEQ = "neq";
    /** constant string for greater than operation */
    public static final String SOP_GT = "gt";
    /** constant string for greater or equal operation */
    public static final String SOP_GE = "ge";
    /** constant string for lower than operation */
    public static final String SOP_LT = "lt";
    /** constant string for lower or equal operation */
    public static final String SOP_LE = "le";        
    /** constant string for 'like' oepration */
    public static final String SOP_LIKE = "like";
    /** constant string for 'startswith' operation */
    public static final String SOP_STARTSWITH = "startswith";
    /** constant string for 'endswith operation */
    public static final String SOP_ENDSWITH = "endswith";
    /** constant string for 'is null' operation */
    public static final String SOP_ISNULL = "isnull";
    
    // Cases insensitive operations    
    /** constant string for case insensitive equality */
    public static final String SOP_EQ_CI = "eq_ic";
    /** constant string for case insensitive like */
    public static final String SOP_LIKE_CI = "like_ic";
    /** constant string for case insensitive startwith */
    public static final String SOP_STARTSWITH_CI = "startswith_ic";
    /** constant string for case insensitive endswith */
    public static final String SOP_ENDSWITH_CI = "endswith_ic";

    /** Constant string for an in condition */
    public static final String SOP_IN = "in";
    
    
    // internal implementation of the operation types
    /** constant number used for equality */
    public static final byte OP_EQ = 0x00;
    /** constant number used for not equals */
    public static final byte OP_NEQ = 0x01;
    /** constant number used for greater than */
    public static final byte OP_GT = 0x02;
    /** constant number used for greater or equal */
    public static final byte OP_GE = 0x03;
    /** constant number used for lower than */
    public static final byte OP_LT = 0x04;
    /** constant number used for lower or equal */
    public static final byte OP_LE = 0x05;
    /** constant number used for 'like' */
    public static final byte OP_LIKE = 0x06;
    /** constant number used for 'starttswith' */
    public static final byte OP_STARTSWITH = 0x07;
    /** constant number used for 'endswith' */
    public static final byte OP_ENDSWITH = 0x08;
    /** constant number used for 'is null' */
    public static final byte OP_ISNULL = 0x09;
    /** constant number used for case insensitevequality */
    public static final byte OP_EQ_CI = 0x0A;
    /** constant number used for case insensitive like */
    public static final byte OP_LIKE_CI = 0x0B;
    /** constant number used for case insensitive startswith */
    public static final byte OP_STARTSWITH_CI = 0x0C;
    /** constant number used for case insensitive endswith */
    public static final byte OP_ENDSWITH_CI = 0x0D;
    /** constant number used for in operator */
    public static final byte OP_IN = 0x0E;
    
    /** column on which the condition is applied to */
    private final String _column;
    /** operation used in the condition */
    private final byte _op;
    /** value used in the condition */
    private final String _value;
    /** 
     *  True if the column is numeric, so values are compared
     *  as numbers instead of strings
     */
    private boolean isNumeric;

    /**
     * Set only by the Hashtable constructor and read only for OP_IN. The values of the table are
     * the members; its keys are not used.
     */
    private Hashtable _valueTable;
        
    /**
     * Constructor used to create a condition with a string value
     * 
     * @param column the column used in the condition
     * @param op the operation to be applied
     * @param value the value to compare
     */
    public ColumnCondition(String column, byte op, String value) {
        // Both fields are assigned before the check because checkInitVariables reads this._column
        // and this._op, not its parameters.
        this._column = column;
        this._op = op;
        
        checkInitVariables(column, op, value);
                
        this._value = value;
        // Tested after the column check, so an unknown column is reported first even when the
        // value is null.
        if(value == null) throw new IllegalArgumentException("Value cannot be a null value!");                   
    }

    /**
     * Performs various checks on get/set column, operation and value    
     * 
     * @param column
     * @param op
     * @param value
     */
    private void checkInitVariables(String column, byte op, Object value) {

        // Check if the given column is one of key, description, filter1, filter2, or filter3,
        // in this case isNumeric = false;
        if(this._column.equalsIgnoreCase("key") ||
                this._column.equalsIgnoreCase("description") ||
                this._column.equalsIgnoreCase("filter1") ||
                this._column.equalsIgnoreCase("filter2") ||
                this._column.equalsIgnoreCase("filter3")) {

            // isNumeric drives quoting in toSQLString, Long parameters in paramsToVector and
            // numeric comparison in satisfyFilter.
            this.isNumeric = false;

            // else if the given column is one of filter4, filter 5 or filter6,
            // in this case isNumeric should be set to true
        } else if (this._column.equalsIgnoreCase("filter4") ||
                this._column.equalsIgnoreCase("filter5") ||
                this._column.equalsIgnoreCase("filter6")) {

            this.isNumeric = true;
            
            // string operations are not allowed on a numeric field
            if(	this._op == OP_LIKE || 
            	this._op == OP_STARTSWITH || 
            	this._op == OP_ENDSWITH ||
            	
            	this._op == OP_EQ_CI ||
            	this._op == OP_STARTSWITH_CI || 
            	this._op == OP_ENDSWITH_CI ||
            	this._op == OP_LIKE_CI) {
            	            	
            	throw new IllegalArgumentException("String operations are not allowed for numeric column '" + this._column + "'");
            }
            
            // check if the value indeed is a number
            if(	op != OP_ISNULL && 
            	value != null &&
            	value instanceof Hashtable == false) {            	
            	                
            	try {
	            	// Accepts an optional sign and decimal digits only. "42" and "-7" pass; "4.2",
	            	// " 42" and "9223372036854775808" (one past Long.MAX_VALUE) are rejected.
	            	Long.parseLong(value.toString()); // throws NumberFormatException
	            } catch(Throwable all) {	            	
	            	
	            	throw new IllegalArgumentException("Expected numeric value, buf found '" + value + "' for column " + this._column);
	            }
            }

            // else throw an exception
        } else {
            // Column names match case-insensitively, so "KEY" and "Filter4" are accepted.
            throw new IllegalArgumentException("Unkown column '" + column + "'. Should be one of " +
                    "'key', " +
                    "'description', " +
                    "'filter1', " +
                    "'filter2', " +
                    "'filter3', " +
                    "'filter4', " +
                    "'filter5', " +
                    "'filter6'.");
        }
    }
    
    /**
     * Constructor used to create a condition with a numeric value
     * 
     * @param column the column used in the condition
     * @param op the operation to be applied
     * @param val the numeric value to compare
     */
    public ColumnCondition(String column, byte op, Long val) {    	    	    	
        // The number is stored as its decimal string, so 42L becomes "42". A null val throws
        // NullPointerException here, before any column check.
        this(column, op, val.toString());
    }
    
    /**
     *  Constructor used to create an IN condition
     *  
     * @param column the column used in the condition
     * @param op the operation to be applied
     * @param val the Hashtable with values used to check the condition
     */
    public ColumnCondition(String column, byte op, Hashtable val) {
        this._column = column;
        this._op = op;
        
        // The operation is tested before the column, so a table with any other operation fails
        // with this message whatever the column.
        if(this._op != OP_IN) 
            throw new IllegalArgumentException("Table of values are allowed only with IN operation.");
        
        this.checkInitVariables(column, op, val);
        
        this._valueTable = val;
        // An empty string rather than null, because toSQLString and satisfyFilter call methods on
        // _value for every operation.
        this._value = "";
    }

    /**
     * Gets the internal numeric value for a given operation string
     * 
     * @param op the operation string
     * @return the internal operation number
     */
    public static byte getOp(String op) {
        // Matching ignores case, so "EQ" and "eq" both give OP_EQ. A null op throws
        // NullPointerException.
        if(op.equalsIgnoreCase(SOP_EQ)) return OP_EQ;
        else if(op.equalsIgnoreCase(SOP_NEQ)) return OP_NEQ;
        else if(op.equalsIgnoreCase(SOP_GT)) return OP_GT;
        else if(op.equalsIgnoreCase(SOP_GE)) return OP_GE;
        else if(op.equalsIgnoreCase(SOP_LT)) return OP_LT;
        else if(op.equalsIgnoreCase(SOP_LE)) return OP_LE;
        else if(op.equalsIgnoreCase(SOP_LIKE)) return OP_LIKE;
        else if(op.equalsIgnoreCase(SOP_STARTSWITH)) return OP_STARTSWITH;
        else if(op.equalsIgnoreCase(SOP_ENDSWITH)) return OP_ENDSWITH;
        else if(op.equalsIgnoreCase(SOP_ISNULL)) return OP_ISNULL;
        else if(op.equalsIgnoreCase(SOP_EQ_CI)) return OP_EQ_CI;
        else if(op.equalsIgnoreCase(SOP_LIKE_CI)) return OP_LIKE_CI;
        else if(op.equalsIgnoreCase(SOP_STARTSWITH_CI)) return OP_STARTSWITH_CI;
        else if(op.equalsIgnoreCase(SOP_ENDSWITH_CI)) return OP_ENDSWITH_CI;
        else if(op.equalsIgnoreCase(SOP_IN)) return OP_IN;
        else throw new IllegalArgumentException("Unkown operation '" + op + "'");
    }
    
    /**
     * Generates a where clause for this condition
     * 
     * @return String the where clause for this condition.
     */
    public String toSQLString(boolean inlineParams) {
        // Produces "column operator value". With inlineParams false, values become placeholders
        // and paramsToVector adds the parameters in the same order. Column key, eq and value
        // O'Brien gives "key = 'O''Brien'" when inlined and "key =  ? " otherwise.
        StringBuffer buf = new StringBuffer();
        
        String strOp = "";
        String val = (inlineParams) ? _value.toString() : " ? ";
        // value with single quotes escaped for use inside SQL string literals
        String quoted = _value.replace("'", "''");
        
        String col = _column;
        
        switch(this._op) {
            case OP_EQ :
                strOp = " = ";
                // Numeric values are inlined unquoted, since the constructor has already parsed
                // them as a long.
                if((this.isNumeric == false) && (inlineParams == true)) val = "'" + quoted + "'";
                break;
            case OP_NEQ : 
                strOp = " <> ";
                if((this.isNumeric == false) && (inlineParams == true)) val = "'" + quoted + "'";
                break;
            case OP_GT : 
                strOp = " > ";
                if((this.isNumeric == false) && (inlineParams == true)) val = "'" + quoted + "'";
                break;
            case OP_GE : 
                strOp = " >= ";
                if((this.isNumeric == false) && (inlineParams == true)) val = "'" + quoted + "'";
                break;  
            case OP_LT : 
                strOp = " < ";
                if((this.isNumeric == false) && (inlineParams == true)) val = "'" + quoted + "'";
                break;
            case OP_LE : 
                strOp = " <=";
                if((this.isNumeric == false) && (inlineParams == true)) val = "'" + quoted + "'";
                break;
            case OP_LIKE : 
                strOp = " like ";
                if(inlineParams == true) val = "'" + quoted + "'";
                // The Java literal yields ESCAPE '\' in SQL, so a backslash in the value makes a
                // following % or _ literal. It is appended in both the inline and the placeholder
                // form.
                val += " ESCAPE '\\'";
                
                break;
            case OP_STARTSWITH : 
                strOp = " like ";
                // When inlined, the wildcard goes inside the quotes, so "ab" gives 'ab%'. In
                // placeholder form paramsToVector adds the % instead.
                if(inlineParams == true) val = "'" + quoted + "%'";
                val += " ESCAPE '\\'";
                
                break;
            case OP_ENDSWITH : 
                strOp = " like ";
                if(inlineParams == true) val = "'%" + quoted + "'";
                val += " ESCAPE '\\'";
                
                break;                
            case OP_ISNULL : 
                strOp = " is null ";
                val = "";
                break;
            case OP_EQ_CI: 
            case OP_LIKE_CI: 
                strOp = " like ";
                // lower() on both sides makes the match ignore case. Inline startswith_ic with
                // "Ab" gives "lower(key) like lower('Ab%') ESCAPE '\'"; with placeholders it gives
                // "lower(key) like lower(?) ESCAPE '\'".
                if(inlineParams == true) val = "lower('" + quoted + "')";
                else val = "lower(?)";
                col = "lower(" + col + ")";
                val += " ESCAPE '\\'";
                
                break;
            case OP_STARTSWITH_CI: 
                strOp = " like ";
                if(inlineParams == true) val = "lower('" + quoted + "%')";
                else val = "lower(?)";
                col = "lower(" + col + ")";
                val += " ESCAPE '\\'";
                
                break;
            case OP_ENDSWITH_CI: 
                strOp = " like ";
                if(inlineParams == true) val = "lower('%" + quoted + "')";
                else val = "lower(?)";
                col = "lower(" + col + ")";
                val += " ESCAPE '\\'";
                
                break;
            // One entry is emitted per table element. Numeric columns always get a placeholder,
            // even when inlining; text values are inlined quoted. Two text values a and b give
            // "filter1 in  ( 'a', 'b' )", and an empty table gives "filter1 in  ( )".
            case OP_IN: 
                strOp = " in ";
                val = " (";
                
                // toSQLString and paramsToVector both walk elements() of the same table, so
                // placeholders and parameters line up as long as the table is not changed in
                // between.
                Enumeration vals = this._valueTable.elements();
                boolean first=true;
                while(vals.hasMoreElements()) {
                    if(first == false) val+=",";
                    first=false;
                    
                    Object valObj = vals.nextElement();
                    if(this.isNumeric == true || inlineParams == false) val+=" ?";
                    else val+=" '" + String.valueOf(valObj).replace("'", "''") + "'";
                }
                
                val +=" )";
                
                break;
        }
        
        buf.append(col).append(strOp).append(val);
        
        return buf.toString();
    }

    /**
     * Adds the parameters of this condition
     * to the parameters vector
     * 
     * @param params
     */
    public void paramsToVector(Vector params) {
        // Parameters are appended in the order toSQLString(false) emits its placeholders, after
        // those of earlier conditions in the same Vector.
        switch(this._op) {
            case OP_EQ :                
            case OP_NEQ :                 
            case OP_EQ_CI :                 
                // Numeric values are bound as Long; the string was already checked to parse.
                if(this.isNumeric == true) params.add(new Long(this._value));
                else params.add( this._value);
                break;
            case OP_GT :                 
            case OP_GE :                 
            case OP_LT :                 
            case OP_LE :
                if(this.isNumeric == true) params.add(new Long(this._value));
                else params.add( this._value);
                break;
            case OP_LIKE :                 
            case OP_LIKE_CI :
                params.add(_value);
                break;
            case OP_STARTSWITH : 
            case OP_STARTSWITH_CI : 
                // The wildcards added here match the inline forms, so "ab" becomes "ab%" here and
                // "%ab" for endswith.
                params.add( _value + "%");
                break;
            case OP_ENDSWITH : 
            case OP_ENDSWITH_CI :
                params.add("%" + _value);
                break;
            case OP_IN:
                Enumeration vals = this._valueTable.elements();
                
                while(vals.hasMoreElements()) {
                    Object valObj = vals.nextElement();
                    // Elements are added as stored, without conversion to Long.
                    params.add(valObj);
                }
            // Falling through from OP_IN adds nothing more. isnull has no placeholder and so no
            // parameter.
            case OP_ISNULL :                 
            default:                 
                break;
        }
    }

    /*
     *  Evaluation  
     *  
     */

    /**
     * Evaluate for several values of the columns 
     * whether the corresponding row satisfy this condition
     * 
     * @param key
     * @param description
     * @param filter1
     * @param filter2
     * @param filter3
     * @param filter4
     * @param filter5
     * @param filter6
     * @return true if the row satisfies this condition
     */
    public boolean satisfyFilter(String key, String description, String filter1, String filter2, String filter3,
        Long filter4, Long filter5, Long filter6) {

        // obtain the column value on which this condition is applied
        Long valNum = null;
        // Text columns set valStr and numeric columns set valNum; the other stays null.
        String valStr = null;
        
        if(this._column.equalsIgnoreCase("key")) valStr = key;
        else if(this._column.equalsIgnoreCase("description")) valStr = description;
        else if(this._column.equalsIgnoreCase("filter1")) valStr = filter1;
        else if(this._column.equalsIgnoreCase("filter2")) valStr = filter2;
        else if(this._column.equalsIgnoreCase("filter3")) valStr = filter3;
        else if(this._column.equalsIgnoreCase("filter4")) valNum = filter4;
        else if(this._column.equalsIgnoreCase("filter5")) valNum = filter5;
        else if(this._column.equalsIgnoreCase("filter6")) valNum = filter6;
        
        
        // values without wildcards
        // Preprocessing    
        String valNoWC = this._value.replace('%', ' ').trim();
        
        // A missing text value satisfies only neq and isnull, as a missing numeric value does.
        if(this.isNumeric == false && valStr == null && this._op != OP_ISNULL) return this._op == OP_NEQ;
        
        switch(this._op) {            	
            case OP_EQ :                
        		
        		if(this.isNumeric == true) {
        			
        			// A missing numeric value never counts as equal.
        			if(valNum == null) return false;
        			
        			long valNumX = valNum.longValue();
        			return (valNumX == Long.parseLong(this._value));
        			
        		} else {
        			
        			return valStr.equals(this._value);
        		}
            case OP_NEQ :
            	
           	    if(this.isNumeric == true) {

           	    	// A missing numeric value counts as not equal.
           	    	if(valNum == null) return true;
           	    	
           	    	return (valNum.longValue() != Long.parseLong(this._value));
        			
        		} else {
        		
        			return !valStr.equals(this._value);
            	}
            
            // For text columns valNum stays null, so the ordered comparisons are always false in
            // memory.
            case OP_GT :
            	
       			if(valNum == null) return false;
            				
       			return (valNum > Long.parseLong(this._value));

            case OP_GE :
            	
       			if(valNum == null) return false;
       			            			

       			return (valNum>=Long.parseLong(this._value));
       			
            case OP_LT :
            	
     			if(valNum == null) return false;
      			        			

      			return (valNum<Long.parseLong(this._value));
      			
            case OP_LE : 
                
            	if(valNum == null) return false;
            	
            	return (valNum<=Long.parseLong(this._value));

            // Only a leading and a trailing % are honoured. Without a leading %, the value must
            // start with the pattern; without a trailing %, it must end with it. "ab%" matches
            // "abc", "%ab" matches "cab", and "ab" matches only values that both start and end
            // with "ab". _ and backslash escapes are not interpreted.
            case OP_LIKE :
                
            	boolean ret = true;
            	if(!this._value.startsWith("%")) ret = ret && valStr.startsWith(valNoWC);
            	else ret = ret && (valStr.indexOf(valNoWC) >= 0);
            	
            	if(!this._value.endsWith("%")) ret = ret && valStr.endsWith(valNoWC);
            	else ret = ret && (valStr.indexOf(valNoWC) >= 0);
            	
            	return ret;
            
            case OP_STARTSWITH :
                // The raw value is used here, with no wildcard handling.
                return valStr.startsWith(this._value);
            case OP_ENDSWITH :
                return valStr.endsWith(this._value);
            case OP_ISNULL : 
            	// Checks only the variable that belongs to the column's type.
            	if(this.isNumeric == true) {
            		if(valNum == null) return true;
                    else return false;
            	}
                if(valStr == null) return true;
                else return false;
            case OP_EQ_CI :                
                return valStr.equalsIgnoreCase(this._value);
            case OP_LIKE_CI :
                
            	boolean ret2 = true;
            	if(!this._value.startsWith("%")) ret2 = ret2 && valStr.toLowerCase().startsWith(valNoWC.toLowerCase());
            	else ret2 = ret2 && (valStr.toLowerCase().indexOf(valNoWC.toLowerCase()) >= 0);
            	
            	if(!this._value.endsWith("%")) ret2 = ret2 && valStr.toLowerCase().endsWith(valNoWC.toLowerCase());
            	else ret2 = ret2 && (valStr.toLowerCase().indexOf(valNoWC.toLowerCase()) >= 0);
            	
            	return ret2;
            	
            case OP_STARTSWITH_CI :
                return valStr.toLowerCase().startsWith(this._value.toLowerCase());
            case OP_ENDSWITH_CI :
                return valStr.toLowerCase().endsWith(this._value.toLowerCase());
            case OP_IN:
            	// Numeric columns match only elements that are Long instances; text columns
            	// compare against each element's toString(). A null column value or an empty table
            	// gives false.
            	Enumeration vals = this._valueTable.elements();
            	
            	if(this.isNumeric == true) {
	                while(vals.hasMoreElements()) {
	                    Object valObj = vals.nextElement();
	                    
	                    if((valNum != null) && (valObj instanceof Long))
	                        if(valNum.longValue() == ((Long)valObj).longValue()) return true;
	                }
            	} else {
	                while(vals.hasMoreElements()) {
	                    Object valObj = vals.nextElement();
	                    
	                    if((valStr != null) && valStr.equals(valObj.toString())) return true;
	                }	
            	}
                
                return false;
        }

        // Reached only for an operation code that none of the cases handle.
        return false;
    }
    
    
}
