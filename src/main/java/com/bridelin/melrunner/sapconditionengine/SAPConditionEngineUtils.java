package com.bridelin.melrunner.sapconditionengine;

import com.bridelin.melrunner.MELRunner;
import com.bridelin.melrunner.MELVariable;
import com.bridelin.util.ArrayUtils;

import java.util.Enumeration;
import java.util.Hashtable;

public class SAPConditionEngineUtils {
	public static String MEL_GLOBAL_NAMESPACE = null;
	
	private SAPConditionEngineUtils() {
		//don't instantiate
	}
	/**
	 * Retrieves a MEL global variable
	 * @param melRunner The MEL runner
	 * @param name The name of the predefined MEL global variable, NOT including the MEL namespace prefix
	 * @return The Object it contains, NOT the MELVariable instance
	 */
	public static Object getGlobalMELVariable(MELRunner melRunner,String name) {
		// A missing runner yields null, the same as an unset variable.
		if (melRunner==null) {
			return null;
		}
		// A null namespace selects the calls without a namespace. This static is shared by every
		// caller, so changing it affects all later reads and writes.
		if (MEL_GLOBAL_NAMESPACE==null) {
			return MELVariable.getObjValue(melRunner.getGlobalVariableValue(name));
		}
		else {
			return MELVariable.getObjValue(melRunner.getGlobalVariableValueWithNamespace(name,MEL_GLOBAL_NAMESPACE));
		}
	}
	/**
	 * Set a MEL global variable to a given value
	 * @param melRunner The MEL runner
	 * @param name The name of the MEL global variable WITHOUT namespace
	 * @param value Either a primitive value or MEL variable
	 */
	public static void setGlobalMELVariable(MELRunner melRunner,String name,Object value) {
		// Without a runner the value is silently dropped.
		if (melRunner==null) {
			return;
		}
		if (MEL_GLOBAL_NAMESPACE==null) {
			melRunner.setGlobalVariableValue(name, value);
		}
		else {
			melRunner.setGlobalVariableValue(name, value,MEL_GLOBAL_NAMESPACE);
		}
	}

	/**
	 * Run a MEL function and catches and transforms the exception into an IllegalStateException.
	 * @param melRunner The current MEL Runner
	 * @param melFunction The MEL function WITHOUT MEL variables
	 * @param params Parameters you should make sure they are primitive Java values, or Hashtable encapsulating MEL stuff
	 * @return Returns primitive MEL values or hashtable
	 * @throws IllegalStateException Will always be thrown around the real exception
	 */
	public static Object runMELFunction(MELRunner melRunner, Object melFunction,Object[] params)
		throws IllegalStateException {
		try {
			// melFunction must be a byte[]. A wrong type or a null runner also ends up wrapped in
			// IllegalStateException, because every Exception is caught.
			return melRunner.runFunction((byte[]) melFunction, params);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
	/**
	 * Reads from a hashtable, with optional paths
	 * @param ht Hashtable
	 * @param objPath Path to look for . Example {"A","B","C"} will cause the following hashtable tree to be descended: ht->A->B->C, and returns the object found. Should be filled with at least 1 element
	 * @param anPathIndex Current depth of objPath. you have to start from index 0
	 * @return The Object contained in ht. null if either objPath is incorrect, or this object was null 
	 */
	public static Object getFromHashtableDeep(Hashtable ht, Object[] objPath, int anPathIndex) {
		Object objObject;

		
		if ((ht == null) || (objPath == null)) {
			return null;
		}

		if (objPath.length == anPathIndex + 1)
		{
			objObject = ht.get(objPath[anPathIndex]);
			return objObject;
		}
		else if (objPath.length >= anPathIndex) {
			objObject = ht.get(objPath[anPathIndex]);
	
			// A non-Hashtable value part way along the path ends the descent with null. Only the
			// last step may return any type.
			if ((objObject == null) || !(objObject instanceof Hashtable)) {
				return null;
			} else {		
				return getFromHashtableDeep((Hashtable) objObject, objPath, anPathIndex + 1);
			}
		}
		else
			return null;
	}

	/**
	 * Sets an object to a hashtable, with optional paths. In case any path part is missing, a new intermediate table gets created
	 * @param ht Hashtable
	 * @param objPath Path to set this object. Example {"A","B","C"} will cause the following hashtable tree to be descended: ht->A->B->C, where it does obj=objValue. Should be filled with at least 1 element. In case any path part is missing, a new intermediate table gets created
	 * @param objValue Object to set. If null, the entry is removed
	 * @param anPathIndex Current depth of objPath. you have to start from index 0
	 */
	public static void setToHashtableDeep(Hashtable ht, Object[] objPath, Object objValue, int anPathIndex) {
		
		Hashtable htSubTable;
		
		if (ht == null) {
			return;
		}

		if (objPath.length == anPathIndex + 1)
		{
			if (objValue != null)
				ht.put(objPath[anPathIndex],objValue);
			else
				ht.remove(objPath[anPathIndex]);
		}
		else if (objPath.length >= anPathIndex) {
			// An intermediate key that holds a non-Hashtable value is overwritten with a new
			// table. Tables are created along the path even when objValue is null.
			htSubTable = getHashtableFromHashtable(ht,objPath[anPathIndex]);

			if (htSubTable == null) {		
				htSubTable=new Hashtable();
				ht.put(objPath[anPathIndex], htSubTable);
			}
			setToHashtableDeep(htSubTable, objPath, objValue, anPathIndex + 1);
		}
	}	
	
	/**
	 * Removes empty values from a hashtable, such as empty Strings and 0 for Longs and Doubles, and optionally recurses into nested hashtables.
	 * The keys ACCESS_MODE, EVAL_MODE and VALID_MODE are never removed
	 * @param htTable The hashtable
	 * @param bRecurseHashtables If TRUE, recurse any Hashtable object found
	 */
	public static void removeInitialValuesFromHashtable(Hashtable htTable, boolean bRecurseHashtables) {
		
		Object objKey;
		Object objValue;
		Enumeration keyEnumeration;
		
		if (htTable == null)
			return;
		
		// Entries are removed inside the loop, so the keys come from ArrayUtils.detachEnumeration
		// rather than straight from keys().
		keyEnumeration = ArrayUtils.detachEnumeration(htTable.keys());
		
		while (keyEnumeration.hasMoreElements()) {
			objKey = keyEnumeration.nextElement();
			
			// These mode keys are kept even when they hold an empty or zero value.
			if ("ACCESS_MODE".equals(objKey) || "EVAL_MODE".equals(objKey) || "VALID_MODE".equals(objKey))
				continue;
			
			objValue = htTable.get(objKey);
			
			if (objValue instanceof String) {
				if (((String) objValue).trim().length() == 0)
					htTable.remove(objKey);
			}
			else if (objValue instanceof Long) {
				if (((Long) objValue).longValue() == 0)
					htTable.remove(objKey);
			}
			else if (objValue instanceof Double) {
				// -0.0 also equals 0 and is removed. Integer zeros are kept, because only String,
				// Long and Double values are checked.
				if (((Double) objValue).doubleValue() == 0)
					htTable.remove(objKey);
			}
			else if (bRecurseHashtables && (objValue instanceof Hashtable))
				removeInitialValuesFromHashtable((Hashtable) objValue,true);
		}
	}	

	/**
	 * Get a string from a hashtable
	 * @param ht The hashtable
	 * @param key The key to look for
	 * @param sDefault What to return in case the value is null
	 * @return The toString() of the stored object, sDefault if the value in the hashtable was null, or null if the hashtable was null
	 */
	public static String getStringFromHashtable(Hashtable ht, String key,String sDefault) {
		// A null table gives null, not sDefault.
		if (ht==null) {
			return null;
		}
		Object obj=ht.get(key);
		if (obj==null) {
			return sDefault;
		}
		return obj.toString();
	}
	/**
	 *  Get a Long from a hashtable, can parse a String to get the Long
	 * @param ht The hashtable
	 * @param key The key to look for
	 * @param lDefault What to return in case the object is not a Long nor a String representing a Long
	 * @return A Long in case of success parsing a Long or a String to a Long, or lDefault otherwise. If ht is null returns null
	 */
	public static Long getLongFromHashtable(Hashtable ht, String key,Long lDefault) {
		if (ht==null) {
			return null;
		}
		Object obj=ht.get(key);
		if (obj instanceof Long) {
			return (Long)obj;
		}
		// Long.valueOf does not trim, so " 5" falls back to lDefault. Integer values also give
		// lDefault.
		if (obj instanceof String) {
			try {
				Long l=Long.valueOf((String)obj);
				return l;
			}
			catch (NumberFormatException e) {
				//Ignore
			}
		}
		return lDefault;
	}
	/**
	 * Get a Double from a hashtable, can parse a String to get the Double
	 * @param ht The hashtable
	 * @param key The key to look for
	 * @param dDefault What to return in case the object is not a Double, a Long nor a String representing a Double
	 * @return A Double in case of success reading a Double or Long or parsing a String to a Double, or dDefault otherwise. If ht is null returns null
	 */
	public static Double getDoubleFromHashtable(Hashtable ht, Object key,Double dDefault) {
		if (ht==null) {
			return null;
		}
		Object obj=ht.get(key);
		if (obj instanceof Double) {
			return (Double)obj;
		}
		if (obj instanceof Long) {
			return ((Long)obj).doubleValue();
		}
		// Double.valueOf accepts surrounding whitespace and forms like "1e3".
		if (obj instanceof String) {
			try {
				Double d=Double.valueOf((String)obj);
				return d;
			}
			catch (NumberFormatException e) {
				//Ignore
			}
		}
		return dDefault;
	}
	/**
	 * Get an Integer from a hashtable, can parse a String to get the Integer. Not safe though
	 * @param ht The hashtable
	 * @param key The key to look for
	 * @param iDefault What to return in case the object is not an Integer nor a Long nor a String representing an Integer
	 * @return An Integer in case of success reading an Integer or a Long, or parsing a String to an Integer, or iDefault otherwise. If ht is null returns null
	 */
	public static Integer getIntegerFromHashtable(Hashtable ht, Object key,Integer iDefault) {
		if (ht==null) {
			return null;
		}
		Object obj=ht.get(key);
		if (obj instanceof Integer) {
			return (Integer)obj;
		}
		if (obj instanceof Long) {
			// A Long outside the int range keeps only its low 32 bits, so 4294967297L becomes 1.
			return ((Long)obj).intValue();
		}
		if (obj instanceof String) {
			try {
				Integer i=Integer.valueOf((String)obj);
				return i;
			}
			catch (NumberFormatException e) {
				//Ignore
			}
		}
		return iDefault;
	}
	/**
	 * Get an Boolean from a hashtable. Not safe though
	 * @param ht The hashtable
	 * @param key The key to look for
	 * @param bDefault What to return in case the object is not a Boolean
	 * @return A Boolean if objects contains a Boolean. Otherwise returns bDefault. If ht is null returns null
	 */
	public static Boolean getBooleanFromHashtable(Hashtable ht, Object key,Boolean bDefault) {
		if (ht==null) {
			return null;
		}
		Object obj=ht.get(key);
		if (obj instanceof Boolean) {
			return (Boolean)obj;
		}
		return bDefault;
	}
	/**
	 * Get a Hashtable from a Hashtable. Not safe though
	 * @param ht The hashtable
	 * @param key The key to look for
	 * @return A Hashtable if objects contains a Hashtable. Otherwise returns null.
	 */
	public static Hashtable getHashtableFromHashtable(Hashtable ht, Object key) {
		if (ht==null) {
			return null;
		}
		Object obj=ht.get(key);
		if (obj instanceof Hashtable) {
			return (Hashtable)obj;
		}
		return null;
	}
	/**
	 * Pads a string with repetitions of strAppend to match a given length.
	 * For example, appendString("12","a",4,true) returns "aa12", appendString("","-",10,true) returns "----------", appendString("abcd","_",2,true) returns "abcd"
	 * @param strBasis String to pad 
	 * @param strAppend String to repeat. Should be only 1-2 characters long
	 * @param length Final length of the string
	 * @param appendAtStart if TRUE will append strAppend at the start of the string, if false appends at the end of the string
	 * @return strBasis padded with strAppend
	 */
	public static String appendString(String strBasis,String strAppend,double length,boolean appendAtStart) {
		// Guards the division below, which would throw ArithmeticException for an empty strAppend.
		if (strAppend.length()==0) {
			return strBasis;
		}
		// length is truncated after subtracting, so length 4.9 with "12" gives 2 missing
		// characters.
		int numMissingCharacters=(int)(length-strBasis.length());
		if (numMissingCharacters<=0) {
			return strBasis;
		}
		StringBuffer buf=new StringBuffer();
		for (int j=0;j<numMissingCharacters/strAppend.length();j++) {
			buf.append(strAppend);
		}
		// The remainder takes the start of strAppend, so "1" padded with "ab" to 4 gives "aba1".
		buf.append(strAppend.substring(0, numMissingCharacters%strAppend.length()));
		if (appendAtStart) {
			return buf.toString()+strBasis;
		}
		else {
			return strBasis+buf.toString();
		}
	}
	/**
	 * Rounds a value to the indicated amount of decimals
	 * @param numberOfDecimals Number of decimals to round this number to
	 * @param value The number to round
	 * @return A double with the rounded value
	 */
	public static double round(int numberOfDecimals, double value) {
		// Scale up, round to the nearest whole number with Math.round, then scale back
		double power = Math.pow(10, numberOfDecimals);
		// Math.round rounds halves toward positive infinity, so round(0, -2.5) is -2.0. round(2,
		// 3.14159) scales to 314.159, rounds to 314 and gives 3.14. A negative count rounds to
		// tens: round(-1, 1234) is 1230.0.
		double tempRounding = Math.round(value * power);
		return tempRounding / power;
	}
	/**
	 * Converts the given Object to a Double in case it is a Double already, or parse the Object into a Double in case of String. For Longs returns the Long's double value
	 * @param o The object to convert
	 * @return The double value, parsing the object into a double in case of String, or 0 in case the parsing results in NumberFormatException
	 */
	public static Double toDouble(Object o) {
		if (o instanceof Double) {
			return (Double)o;
		}
		// An unparseable String falls through to the final 0.
		if (o instanceof String) {
			try {
				return Double.valueOf((String)o);
			} catch (NumberFormatException e) {
				//do nothing
			}
		}
		if (o instanceof Long) {
			return ((Long) o).doubleValue();
		}
		// null and any other type also give 0, indistinguishable from a stored zero.
		return 0d;
	}
	/**
	 * Checks if two UoM are equals, no conversions taken into account
	 * @param uom1 Unit of measure 1
	 * @param uom2 Unit of measure 2
	 * @return true if Unit of measure 1 and 2 are not null and equals
	 */
	public static boolean uomEquals(String uom1,String uom2) {
		// Two null units are not equal. The comparison is case-sensitive.
		if (uom1!=null&&uom1.equals(uom2)) {
			return true;
		}
		return false;
	}
	
	/**
	 * This function calculates unit of measure conversion between two different units of measure (i.e. PC to BX), 
	 * returning the quantity of targetUoM
	 * @param sourceQty the quantity to convert, in sourceUoM
	 * @param sourceUoM source unit of measure
	 * @param targetUoM target unit of measure
	 * @param matnr the material which is being converted. Will raise an exception if null
	 * @param materialUnitOfMeasures Hashtable of unit of measure configurations of the material, keyed by unit of measure
	 * @return the quantity of targetUoM, rounded to 3 decimals
	 * @throws SAPConditionEngineRunException In case for any reason the unit of measure is invalid for the material. sourceQty, sourceUoM, targetUoM and matnr can't be null
	 */
	public static Double uomConversion(Double sourceQty,String sourceUoM,String targetUoM,String matnr,Hashtable materialUnitOfMeasures)
	throws SAPConditionEngineRunException {
		if (matnr==null||sourceQty==null||sourceUoM==null||targetUoM==null) {
			throw new SAPConditionEngineRunException("Unit of measure conversion failed due to missing parameters.");
		}
		
		if (materialUnitOfMeasures == null) {
			throw new SAPConditionEngineRunException("No unit of measured available for material " + matnr);
		}
		
		Hashtable sourceUoMConfig = getHashtableFromHashtable(materialUnitOfMeasures,sourceUoM);

		if (sourceUoMConfig == null) {
			throw new SAPConditionEngineRunException("Unit of measure "+sourceUoM+" not maintained for material " + matnr);
		}
		
		Hashtable targetUoMConfig = getHashtableFromHashtable(materialUnitOfMeasures,targetUoM);

		if (targetUoMConfig == null) {
			throw new SAPConditionEngineRunException("Unit of measure "+targetUoM+" not maintained for material " + matnr);
		}
		
		Double umrez=getDoubleFromHashtable(sourceUoMConfig, "UMREZ", null);
		Double umren=getDoubleFromHashtable(sourceUoMConfig, "UMREN", null);

		// UMREN is the source divisor and UMREZ the target divisor, so only those two are checked
		// for zero. The values may be stored as Double, Long or numeric String.
		if (umrez == null || umren == null
				|| umren.doubleValue() == 0) {
			throw new SAPConditionEngineRunException("Unit of measure "+sourceUoM+" maintained incorrectly for material " + matnr);
		}

		// Both quantities pass through the base unit. With a source UMREZ 12 and UMREN 1, 2 source
		// units give 24 base units; a target UMREZ 6 and UMREN 1 then give 24 * 1 / 6 = 4.
		double baseQty = sourceQty * umrez/ umren;
		
		umrez=getDoubleFromHashtable(targetUoMConfig, "UMREZ", null);
		umren=getDoubleFromHashtable(targetUoMConfig, "UMREN", null);

		if (umrez == null || umrez.doubleValue() == 0
				|| umren == null) {
			throw new SAPConditionEngineRunException("Unit of measure "+targetUoM+" maintained incorrectly for material " + matnr);
		}

		double targetQty = baseQty * umren/ umrez;

		return round(3,targetQty);
	}
	/**
	 * Check if an hashtable contains at least one of the given keys
	 * @param ht The hashtable to check
	 * @param enumerator The enumerator with the keys
	 * @return true in case the hashtable contains at least one of the given keys, false otherwise or if the hashtable or enumerator are null
	 */
	public static boolean containsAnyOfKeys(Hashtable ht,Enumeration enumerator) {
		if (ht==null||enumerator==null) {
			return false;
		}
		// The enumeration is consumed up to the first match and cannot be reused.
		while (enumerator.hasMoreElements()) {
			Object key=enumerator.nextElement();
			if (ht.containsKey(key)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Sorts the Double keys of a hashtable, skipping keys outside the optional minimum and maximum.
	 * The returned array has the size of the hashtable; unused trailing slots are null
	 * @param ht The hashtable whose keys are Doubles
	 * @param bAscending TRUE for ascending order, FALSE for descending
	 * @param dMinValue Keys lower than this are skipped, if not null
	 * @param dMaxValue Keys greater than this are skipped, if not null
	 * @return The sorted keys
	 */
	public static Double[] sortHashTableKeysDouble(Hashtable ht, boolean bAscending, Double dMinValue, Double dMaxValue) {
		Double[] retVal;
		Double dbl;
		Double reti;
		int len,comp;
				
		len=ht.size();
		
		retVal=new Double[len];

		for(Enumeration enu = ht.keys(); enu.hasMoreElements();) {
			// Every key must be a Double, or the cast throws ClassCastException. Skipped keys
			// leave null slots at the end.
			dbl=(Double) enu.nextElement();
						
			if (dMinValue!=null && dMinValue.compareTo(dbl)>0)
				continue;
			
			if (dMaxValue!=null && dMaxValue.compareTo(dbl)<0)
				continue;
				
			for(int i=0;i<len;i++) {
				reti=retVal[i];
				if (reti==null) {
					retVal[i]=dbl;
					break;
				}
				
				if (bAscending)
					comp=reti.compareTo(dbl);
				else
					comp=dbl.compareTo(reti);
				
				// A key is placed before the first entry that should follow it. Hashtable keys are
				// distinct, so a tie (comp == 0) never occurs.
				if(comp>0){
					// Shifting right from len-2 overwrites the last slot, which is still null
					// because fewer than len keys have been placed so far, so no key is lost. Key
					// 2.0 into [1.0, 3.0, null] gives [1.0, 2.0, 3.0].
					for(int ii=len-2;ii>=i;ii--){
						retVal[ii+1]=retVal[ii];
					}
					retVal[i]=dbl;
					break;
				}
			}
		}

		return retVal;
	}	
}
