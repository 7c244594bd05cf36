package com.bridelin.melrunner;

import com.bridelin.util.NumericUtils;
import com.bridelin.util.StringUtils;

import java.util.Hashtable;
import java.util.Vector;

public class MELRunnerUtils {
	
	/**
	 * Converts an object to a boolean (runtime value to a program value).
	 * <p>
	 * If the object is null, false is returned.
	 * <br/>
	 * If the object is a MELVariable, toBoolean is applied to the Object returned by getValue.
	 * <br/>
	 * If the object is a Boolean, the object is returend.
	 * <br/>
	 * If the object is a Long, the result is true if and only if the long is different from zero.
	 * <p/>
	 * In all other cases, the string representations of the 
	 * object (using toString) is converted to lowercase and trimmed, 
	 * and the result is true if and only if this string is "true".
	 * 
	 * @param obj the object to convert.
	 * 
	 * @return the boolean object
	 */
	public static boolean toBoolean(Object obj){
		Object newObj = MELVariable.getObjValue(obj);
		if(newObj == null) return false;
        if(newObj instanceof Boolean){
        	Boolean b = (Boolean)newObj;
            return b.booleanValue();
        }else if(newObj instanceof Long){
        	Long v = (Long)newObj;
        	return (v.longValue()!=0);
        }
        // Other types, Integer and Double included, are decided by their text. Only "true" in any
        // letter case, ignoring outer whitespace, gives true.
        return newObj.toString().trim().toLowerCase().equals("true");
    }
	
	/**
	 * Converts an object to an int value (runtime value to a program value).
	 * <p>
	 * If the object is null, zero is returned.
	 * <br/>
	 * If the object is a MELVariable, toInteger is applied to the Object returned by getValue.
	 * <br/>
	 * If the object is a Long, the long value is returned.
	 * <br/>
	 * If the object is a Double, the Double value cast to long is returned.
	 * <br/>
	 * If the object is a Boolean, 0 (boolean false) or 1 (boolean true) will be returned.
	 * <p/>
	 * In all other cases, an attempt is made to convert the 
	 * string representations of the object into a long. If this attempt fails, zero will be returned.
	 * 
	 * @param obj the object to convert.
	 * 
	 * @return the int object.
	 * 
	 */
    public static long toInteger(Object obj){
    	if(obj==null) return 0L;
    	Object newObj = MELVariable.getObjValue(obj);
    	if(newObj instanceof Short)return ((Short)newObj).longValue();
    	if(newObj instanceof Byte)return ((Byte)newObj).longValue();
        if(newObj instanceof Integer)return ((Integer)newObj).longValue();
        if(newObj instanceof Long)return ((Long)newObj).longValue();
        // Truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
        if(newObj instanceof Double)return ((Double)newObj).longValue();
        if(newObj instanceof Boolean){
        	Boolean b = (Boolean)newObj;
        	if(b.booleanValue()) return 1L;
        	return 0L;
        }
        try{
        	// Text is parsed as a double and truncated, so "3.7" gives 3 and "1,5" gives 0. A
        	// MELVariable holding null throws NullPointerException here, which is caught and gives
        	// 0.
        	return (long)toFloat(newObj.toString().trim());
        }catch(Exception e){
        	return 0L;
        }
    }
    
    /**
	 * Converts an object to a double value (runtime value to a program value).
	 * <p>
	 * If the object is null, zero is returned.
	 * <br/>
	 * If the object is a MELVariable, toFloat is applied to the Object returned by getValue.
	 * <br/>
	 * If the object is a Long, the Long value cast to double is returned.
	 * <br/>
	 * If the object is a Double, the double value is returned.
	 * <br/>
	 * If the object is a Boolean, 0 (boolean false) or 1 (boolean true) will be returned.
	 * <p/>
	 * In all other cases, an attempt is made to convert the 
	 * string representations of the object into a double. If this attempt fails, zero will be returned.
	 * 
	 * @param obj the object to convert.
	 * 
	 * @return the double object.
	 * 
	 */
	public static double toFloat(Object obj){
		if(obj==null) return 0d;
		Object newObj = MELVariable.getObjValue(obj);
		if(newObj instanceof Long)return ((Long)newObj).longValue();
		if(newObj instanceof Double)return ((Double)newObj).doubleValue();
        if(newObj instanceof Boolean){
        	Boolean b = (Boolean)newObj;
        	if(b.booleanValue()) return 1.0d;
        	return 0.0d;
        }
        try {
        	if(newObj instanceof byte []){
        		byte [] bytes = (byte [])newObj;
        		if(bytes.length > 100) return 0d;
        	}
        	String value = newObj.toString().trim();
        	// Any comma gives 0, so "1,000" is not read as a number. A MELVariable holding null
        	// throws in the line above and also gives 0.
        	if(!StringUtils.isEmptyString(value) && value.contains(",")) throw new Exception();
            return Double.parseDouble(value);
        }catch (Exception e) {
            return 0.0d;
        } 
	}
	
	/**
	 * Converts a data object into a string (runtime value -> program value).
	 * <p>
	 * If the object is null, an empty string ("") will be returned.
	 * <br/>
	 * If the object is a MELVariable, toStringNotNull is applied to the Object returned by getValue.
	 * <br/>
	 * If the object is a Hashtable, an empty string ("") will be returned.
	 * <br/>
	 * If the object is a byte array, it will be converted to a string with default encoding, 
	 * and this string returned.
	 * <p/>
	 * In all other cases, the result of toString will be returned.
	 * 
	 * @param obj the data object.
	 * 
	 * @return the non-null string representation.
	 * 
	 * 
	 */
	public static String toStringNotNull(Object obj){
		if(obj == null) return "";
		Object newObj = MELVariable.getObjValue(obj);
		if(newObj == null) return "";
		if(newObj instanceof Hashtable) return "";
		if(newObj instanceof byte []){
			String ret = StringUtils.newString((byte [])newObj);
			if(ret == null) return "";
			return ret;
		}
		if(newObj instanceof Double){
			// Doubles print with one to 7 decimals: 3.0 gives "3.0", 2.5 gives "2.5" and 1.0/3
			// gives "0.3333333". NaN and infinities give an empty string.
			return numberFormat("*0.0*", ((Double)newObj).doubleValue(), null);
		}
		return newObj.toString();
	}
	
	/**
	 * Converts an object into a string for output to the user interface (runtime value -> program value).
	 * <p>
	 * If the object is null, null will be returned.
	 * <br/>
	 * If the object is a MELVariable, toStringNotNull is applied to the Object returned by getValue.
	 * <br/>
	 * If the object is a Hashtable, an empty string ("") will be returned.
	 * <br/>
	 * If the object is a byte array, it will be converted to a string with default encoding, 
	 * and this string returned.
	 * <p/>
	 * In all other cases, the result of toString will be returned.
	 * 
	 * @param obj the object to convert.
	 * 
	 * @return the string representation (or null).
	 */
	public static String toStringNullable(Object obj){
		if(obj == null) return null;
		return toStringNotNull(obj);
	}
	
	/**
	 * Converts a data object into a binary byte array (runtime value -> program value).
	 * <p>
	 * First, the object is tested if it is a byte array. If it is, the object is returned.
	 * <br/>
	 * Otherwise, the string rep. is obtained by applying toStringNotNull to the object, 
	 * and this string converted into a byte array using default encoding. This byte array
	 * is returned.
	 * 
	 * @param obj the data object
	 * 
	 * @return byte array result
	 */
	public static byte [] toBinaryNotNull(Object obj){
		Object newObj = MELVariable.getObjValue(obj);
		// The same array instance is returned, not a copy.
		if(newObj instanceof byte []) return (byte [])newObj;
		return StringUtils.getBytes(toStringNotNull(newObj));
	}

	/**
	 * Converts data object into Hashtable (runtime value -> program value).
	 * <p/>
	 * If the object is a Hashtable, it is returned. Otherwise,
	 * an empty hashtable will be returned.
	 * 
	 * @param obj the data object
	 * 
	 * @return Hashtable result
	 */
	public static Hashtable toArrayNotNull(Object obj){
		Object newObj = MELVariable.getObjValue(obj);
		// The variable's own Hashtable is returned, so changes to it reach the variable. Any other
		// value gets a new empty table that is stored nowhere.
		if(newObj instanceof Hashtable) return (Hashtable)newObj;
		return new Hashtable();
	}

	
	/**
	 * Formats a number using the number format string passed in.
	 * <p/>
	 * Semi-regular expressions used in the format string:
	 * <br/><br/>
	 * 
	 * [0][?]*[.,]
	 * [0-9 prec]*[?]*
	 * or
	 * [*][?]*[.,]
	 * [0-9]*[*]
	 *  
	 * @param formatStr the format string.
	 * @param value the number that is to be formatted.
	 * @param thousandSep the separator between three digits left and right of the the decimal delimiter.
	 * 
	 * @return the formatted number, or an empty string for NaN and infinite values.
	 */
	public static String numberFormat(String formatStr, double value, String thousandSep){
		
		if(Double.isNaN(value) || Double.isInfinite(value)) return "";
		
		StringBuffer ret = new StringBuffer();
		char separator = 0;
		String formatRight = null;
		String formatLeft = null;
		// Only the first '.' or ',' splits the format, and that character is also printed as the
		// decimal separator. Without one, the whole format is the integer part and no decimals
		// print.
		for(int formatIndex = 0; formatIndex < formatStr.length(); formatIndex++){
			char c = formatStr.charAt(formatIndex);
			switch(c){
			case '.':
			case ',':
				separator = c;
				formatRight = formatStr.substring(formatIndex + 1);
				formatLeft = formatStr.substring(0, formatIndex);
				break;
			}
			if(separator != 0) break;
		}
		if(formatLeft == null && formatRight == null){
			formatLeft = formatStr;
		}
		
		// determine number of desired digits:
		
		boolean allIntegerPositions;
		int numInteger;
		int numOptSpacers;
		int numDecimal;
		int numDecimalOptionalSpacer;
		int numDecimalExt;
		
		allIntegerPositions = formatLeft == null || formatLeft.startsWith("*"); // find out if widening is allowed for the integer part
		numInteger = formatLeft == null ? 0 : formatLeft.length();
		if(allIntegerPositions) numInteger--;
		numOptSpacers = formatLeft == null ? 0 : formatLeft.length() - StringUtils.replaceAll(formatLeft, "?", "").length();
		numDecimal = formatRight == null ? 0 : formatRight.length();
		numDecimalOptionalSpacer = formatRight == null ? 0 : formatRight.length() - StringUtils.replaceAll(formatRight, "?", "").length();
		// A trailing '*' in the decimal part allows up to 7 decimals, taken from the value's own
		// digits.
		numDecimalExt = formatRight != null && formatRight.endsWith("*") ? 7 : 0;
		
		// get number of decimals to be output:
		
		if(numDecimalExt > 0){ // there is ".*" in the format string --> we neeed to find out the desired number of decimal digits
			
			String valueFormat = Double.toString(value);
			
			int correctionFactor = 0;
			int indexOfE = valueFormat.toUpperCase().indexOf("E");
			if(indexOfE > -1){ // If Java returns the number in exponential format, we process the exponent now:
				String [] arrayValue = new String[]{
					valueFormat.substring(0, indexOfE),
					valueFormat.substring(indexOfE + 1)
				};
				// we need to adjust the number:
				valueFormat = arrayValue[0];
				try {
					correctionFactor = (int)Double.parseDouble(arrayValue[1]);
					// A mantissa ending in 0 has no significant fraction digit. 1.0E-5 therefore
					// keeps 1-(-4) = 5 decimals, while 1.5E-5 keeps 1+5 = 6.
					if(correctionFactor < 0 && valueFormat.endsWith("0")) correctionFactor++;
				} catch (NumberFormatException e) {
					// ignore bogus input
				}
			}			
			
			String valueFormatRight = "";
			for(int valueIndex = 0; valueIndex < valueFormat.length(); valueIndex++){
				char c = valueFormat.charAt(valueIndex);
				switch(c){
				case '.':
				case ',':
					valueFormatRight = valueFormat.substring(valueIndex + 1);
					break;
				}
				if(c == '.' || c == ',') break;
			}
			
			// formatRight still holds the trailing '*', so this is the fixed decimal count. The
			// value may add decimals up to 7 but never show fewer: with "0.00*", 2.5 prints "2.50"
			// and 0.125 prints "0.125".
			int numDecimalTmp = numDecimal - 1;
			numDecimal = Math.min(numDecimalExt, valueFormatRight.length() - correctionFactor);
			numDecimal = Math.max(numDecimal, numDecimalTmp);
		}
		
		// calculate correction factor for rounding calculations:
		
		double digitsCorrector = 0.000000005;
		// With '*', numDecimal already holds the value's own decimals, so large values are not
		// scaled past the range of a long.
		int digitsCalc = numDecimal;
		// Half a unit of the last kept digit plus 5e-9 for binary error, signed like value, so the
		// truncating cast rounds half away from zero. With "0.00", 2.675 is stored just below
		// itself, scales to 268.0000005 and prints 2.68.
		double roundingDiff = value > 0 ? digitsCorrector + (0.5 * NumericUtils.pow(10, -digitsCalc)) : -digitsCorrector - (0.5 * NumericUtils.pow(10, -digitsCalc));
		
		// do the rounding:
		
		long roundedLongRep = (long)((value + roundingDiff) * NumericUtils.pow(10, digitsCalc)); 
		double tmp = (roundedLongRep) / NumericUtils.pow(10, digitsCalc);
		
		// get the sign, if any:
		
		String prefix = null;
		// The sign comes from the rounded value, so -0.001 with "0.00" prints "0.00" with no
		// minus.
		if(tmp < 0){
			prefix = "-";
		}
		
		// extract the digits at the left side of the decimal delimiter:
		
		NumberFormatDigitsHolder holder = new NumberFormatDigitsHolder((long)tmp);
		Vector digitVector = new Vector(); // the array containing all digits and other symbols in reverse order
		for(int digitIndex = 0; digitIndex < numInteger; digitIndex++){
			String tmpDigit = holder.getNextDigit();
			if(tmpDigit != null){ // number not finished yet
				// In the leftmost numOptSpacers ('?') positions, a zero with no non-zero digit
				// left of it becomes a space. With "???0", 105 prints as " 105" and 5 as "   5".
				if(digitIndex >= numInteger-numOptSpacers && tmpDigit.endsWith("0")){ // insert space or sign
					if(!holder.isLeadByNonZero()){
						digitVector.insertElementAt(" ", 0);
					}else digitVector.insertElementAt(tmpDigit, 0);
				}else digitVector.insertElementAt(tmpDigit, 0);
			}else if(digitIndex >= numInteger-numOptSpacers){ // no more digits, but optional integer part
				if(prefix != null){
					digitVector.insertElementAt(prefix, 0);
					prefix = null;
				}else digitVector.insertElementAt(" ", 0);
			}else{ // no more digits, but mandatory integer part
				digitVector.insertElementAt("0", 0);
			}
		}
		// add additional leading digits, which can't get cut off any longer:
		if((long)tmp!=0 && allIntegerPositions){
			String tmpString;
			while((tmpString = holder.getNextDigit()) != null){
				digitVector.insertElementAt(tmpString, 0);
			}
		}
		// number I: leading data:
		if(prefix != null) digitVector.insertElementAt(prefix, 0);
		// copy digit array into return value:
		for(int vectorIndex = 0; vectorIndex < digitVector.size(); vectorIndex++){
			ret.append(digitVector.elementAt(vectorIndex));
		}
		
		// extract the digits at the right side of the decimal delimiter:
		
		if(numDecimal > 0){
			ret.append(Character.toChars(separator));
			String digitsString = Long.toString(Math.abs((long)(roundedLongRep % NumericUtils.pow(10, digitsCalc))));
			digitsString = StringUtils.addLeadingZeros(digitsCalc, digitsString);
			while(digitsString.length() < digitsCalc) digitsString = digitsString + "0";
			// With '*', extra decimals are cut only while they are trailing zeros, and never below
			// numDecimal. 3.0 with "*0.0*" keeps "3.0".
			while(numDecimalExt > 0 && digitsString.length() > numDecimal && digitsString.endsWith("0")) // number IIa: trailing zeros where appropriate
				digitsString = digitsString.substring(0, digitsString.length() - 1);
			int numChanged = 0;
			// Each decimal '?' turns one trailing zero into a space, keeping the width. "0.0?"
			// prints 2.5 as "2.5 " and 2.25 as "2.25".
			for(int spacerIndex = 0; spacerIndex < numDecimalOptionalSpacer; spacerIndex++){ 
				// number IIb: trailing spacers where appropriate
				if(digitsString.endsWith("0")){
					digitsString = digitsString.substring(0, digitsString.length() - 1);
					numChanged++; // remember the number of replaced digits
				}
			}
			for(int changeIndex = 0; changeIndex < numChanged; changeIndex++){
				digitsString += " "; // number IIc: number of digits added at the right must reflect the number of replaced chars
			}
			ret.append(digitsString);
		}
		
		// add thousand seperator where applicable
		
		if(thousandSep != null){
			String tmpResult = ret.toString();
			// The minus is set aside so it is not grouped as a digit; otherwise "-123" would
			// become "-,123".
			boolean neg = tmpResult.startsWith("-");
			if(neg) tmpResult = tmpResult.substring(1);
			int idx = tmpResult.indexOf(separator);
			String leftOfDec;
			String decimalRest;
			if(idx != -1){
				leftOfDec = tmpResult.substring(0, idx);
				decimalRest = tmpResult.substring(idx + 1);
			}else{
				leftOfDec = tmpResult;
				decimalRest = "";
			}
			// Groups are counted from the right, and a length divisible by three needs one
			// separator fewer. min(3, ...) covers an empty integer part.
			int numThousandSeps = leftOfDec.length()/3;
			int numPreDigits = leftOfDec.length()%3;
			if(numPreDigits == 0){
				numThousandSeps--;
				numPreDigits = Math.min(3, leftOfDec.length());
			}
			StringBuffer result = new StringBuffer();
			result.append(leftOfDec.substring(0, numPreDigits));
			leftOfDec = leftOfDec.substring(numPreDigits);
			for(int groupIndex = 0; groupIndex < numThousandSeps; groupIndex++){
				result.append(thousandSep);
				result.append(leftOfDec.substring(0, 3));
				leftOfDec = leftOfDec.substring(3);
			}
			if(!StringUtils.isEmptyString(decimalRest)) result.append(separator);
			// Decimals are grouped from the left: "1234567.891234" with thousandSep "," gives
			// "1,234,567.891,234".
			numThousandSeps = decimalRest.length()/3;
			numPreDigits = decimalRest.length()%3;
			if(numPreDigits == 0){
				numThousandSeps--;
				numPreDigits = 3;
			}
			for(int groupIndex = 0; groupIndex < numThousandSeps; groupIndex++){
				result.append(decimalRest.substring(0, 3));
				result.append(thousandSep);
				decimalRest = decimalRest.substring(3);
			}
			result.append(decimalRest);
			if(neg) return "-" + result.toString();
			return result.toString();
		}else return ret.toString();
	}
}
