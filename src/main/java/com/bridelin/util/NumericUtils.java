package com.bridelin.util;

/**
 * Parsing helpers that return defaults instead of throwing, plus a base-34 packing of strings into
 * longs.
 */
public class NumericUtils {
    /**
     * 34 symbols; 'l' and 'o' are left out because convCompr2Long reads them as '1' and '0'.
     */
    private static final String chars = "0123456789abcdefghijkmnpqrstuvwxyz";
    private static final int num = chars.length();
    
    /**
     * Output a value equal to ("base" raised to the power "exponent" to the closest precision possible.
     * For non-integer exponents the function uses series expansions.
     * <br>
     * Warning: this is an "expensive" function (optimizable);
     * @param base
     * @param exponent
     * @return double
     */
    public static double pow(double base, double exponent){
        // True when |base - 1| > 1, that is base above 2 or below 0; this picks the logarithm
        // series below.
        boolean gt1 = !(Math.sqrt((base-1)*(base-1)) <= 1);
            
        int iter = 30;
        int oc = -1;
        double sumX, sumY, x, xTemp, p, yTemp;
        
        p = base;
        // Whole-number exponents take the repeated multiplication path; all others go through a
        // logarithm series and then an exponential series.
        if((exponent - Math.floor(exponent)) == 0){ //se exponent è un intero
            if(exponent > 0){
                for(int i = 1; i < exponent; i++)
                    p *= base;
            } else if(exponent < 0){
                // p starts at base, so this division brings it to 1 before |exponent| more
                // divisions; e.g. base 2, exponent -2 gives 0.25.
                p /= base;
                for(int i = (int)exponent; i < 0; i++)
                    p /= base;
            } else {
                p = 1;
            }
            sumX = p;
        } else {
            // The first case sums ((base-1)/base)^i / i for ln(base); the other is the alternating
            // series for ln(1 + x) with x = base - 1.
            x = gt1 ? base/(base - 1) : base - 1;
            sumX = gt1 ? 1 / x : x;
            for(int i = 2; i < iter; i++){
                p = x;
                for(int j = 1; j < i; j++)
                    p *= x;
                xTemp = gt1 ? 1 /(i*p) : p/i;
                sumX = gt1 ? sumX+xTemp : sumX+xTemp*oc;
                oc *= -1;
            }            
            // x = exponent * ln(base), expanded as the Taylor series of e^x up to the x^30 term.
            x = exponent * sumX;
            sumY = 1 + x;
            for(int i = 2; i <= iter; i++){
                p = x;
                yTemp = 2;
                for(int j = 1; j < i; j++)
                    p *= x;
                // yTemp builds i! starting from 2; e.g. i = 4 gives 2*4*3 = 24.
                for(int j = i; j > 2; j--)
                    yTemp *= j;
                sumY += p / yTemp;
            }
            sumX = sumY;
        }        
        return sumX;
    }
    
    /**
     * parseInt with a default return value on failure
     * @param input String representation of an int
     * @param defaultValue if no parseInt is possible
     * @return result of parseInt or defaultValue
     */
    public static int parseInt(String input, int defaultValue){
    	return parseInt(input, 10, defaultValue);
    }
    
    /**
     * parseInt on a specific radix with default value on failure
     * @param input String representation of an int
     * @param radix radix of the input
     * @param defaultValue will be returned if no parseInt is possible
     * @return result of parseInt or defaultValue
     */    
    public static int parseInt(String input, int radix, int defaultValue) {
        // Input rejected by StringUtils.isEmptyString and every parse failure, including an
        // invalid radix, give defaultValue.
        if (!StringUtils.isEmptyString(input))
        {
            try {
            	return Integer.parseInt(input, radix);
            }
            catch (Exception e) {
            	return defaultValue;
            }
        }
        else {
            return defaultValue;
        }
    }
    
    /**
     * parseLong with a default return value on failure
     * @param input String representation of a long
     * @param defaultValue if no parseLong is possible
     * @return result of parseLong or defaultValue
     */    
    public static long parseLong(String input, long defaultValue){
    	return parseLong(input, 10, defaultValue);
    }
    
    /**
     * parseLong on a specific radix with default value on failure
     * @param input String representation of a long
     * @param radix radix of the input
     * @param defaultValue will be returned if no parseLong is possible
     * @return result of parseLong or defaultValue
     */    
    public static long parseLong(String input, int radix, long defaultValue) {
        if (!StringUtils.isEmptyString(input))
        {
            try {
            	return Long.parseLong(input, radix);
            }
            catch (Exception e) {
            	return defaultValue;
            }
        }
        else {
            return defaultValue;
        }
    }
    
    
    /**
     * equals for Integer, a null value only equals null
     * @param first
     * @param second
     * @return true if both values represent the same amount
     * @invariant equals(Integer.valueOf(4),Integer.valueOf(4)) === true;
     * @invariant equals(null,null) == true;
     * @invariant equals(Integer.valueOf(0), Integer.valueOf(2)) === false;
     */
    public static boolean equals(Integer first, Integer second){
        // A null only equals another null; otherwise the values are compared, not object identity.
        if  (first == null || second == null){
            return first == second;
        } else {
            return (first.intValue() == second.intValue());
        }
    }
    
    /**
     * equals for Long, a null value only equals null
     * @param first
     * @param second
     * @return true if both values represent the same amount
     * @invariant equals(null,null) == true;
     */
    public static boolean equals(Long first, Long second){
        if  (first == null || second == null){
            return first == second;
        } else {
            return (first.longValue() == second.longValue());
        }
    }
      
    /**
     * @param val
     * @param def
     * @return <b>def</b> iff <b>val</b> is null, else return val
     */
    public static short toShortNotNull(Short val, short def){
        if(val == null)
            return def;
        else
            return val;
    }

    /**
     * @param val
     * @param def
     * @return <b>def</b> iff <b>val</b> is null, else return val
     */
    public static int toIntNotNull(Integer val, int def){
        if(val == null)
            return def;
        else
            return val;
    }
    
    /**
     * @param str numeric string
     * @param digSep digit separator, e.g. "."
     * @param thousandSep thousand separator, e.g. ","
     * @return Double representation of input string, null if parsing is not possible
     */
    public static Double parseDouble(String str, String digSep, String thousandSep){

        boolean applyDigSep = digSep != null  && digSep.length() > 0;
        boolean applyThousandSep = thousandSep != null  && thousandSep.length() > 0;
        int idxDigSep = -1;
        String integerPart, fractionPart;
        
        // A found digSep wins; otherwise '.' is still taken as the decimal point, even when
        // another digSep was given, unless '.' is the thousand separator.
        if ((applyDigSep && (idxDigSep=str.indexOf(digSep)) > -1)
                ||
           (!".".equals(thousandSep) && (idxDigSep=str.indexOf("."))>-1)){
            
            integerPart = str.substring(0, idxDigSep);
            fractionPart = str.substring(idxDigSep + 1);
            
        }else{
            integerPart = str;
            fractionPart = "";
        }
        
        try{
                
            // Thousand separators are removed only from the integer part; e.g. "1.234,5" with
            // digSep "," and thousandSep "." gives 1234.5.
            if(applyThousandSep)
                integerPart = integerPart.replace(thousandSep, "");
            
            // An empty fraction, as in "12.", parses the integer part alone; an empty or
            // non-numeric part gives null.
            if (!StringUtils.isEmptyString(fractionPart)){
                return Double.valueOf(integerPart + "." + fractionPart);
            }
            else{
                return Double.valueOf(integerPart);
            }
        }
        catch (NumberFormatException nfe) {
            return null;
        }           
    }
    
    /**
     * Method for converting IPV4 address into long value.
     * 
     * @param ipAddressV4
     *            - IPV4 address.
     * @return long - Converted IPV4 address.
     * @throws IllegalArgumentException
     */
    public static long ipV4AddressToLong(String ipAddressV4) {
        long[] SQB = { 16777216l, 65536l, 256l, 1l };
        long ret = 0l;
        // This package's StringTokenizer; its countTokens reports the total, so exactly four
        // segments are required.
        StringTokenizer st = new StringTokenizer(ipAddressV4, ".", false);
        if (st != null && st.countTokens() == 4) {
            int seg;
            for (int i = 0; i < 4; i++) {
                // A non-numeric segment throws NumberFormatException, which is itself an
                // IllegalArgumentException.
                seg = Integer.parseInt(st.nextToken());
                if (seg < 0 || seg > 255) {
                    throw new IllegalArgumentException("Invalid input IPV4 address: " + ipAddressV4 + " - " + seg);
                }
                // IP >= 0.0.0.0
                // IP <= 255.255.255.255
                ret += (SQB[i] * seg);
            }
        } else {
            throw new IllegalArgumentException("Invalid input IPV4 address: " + ipAddressV4);
        }
        return ret;
    }
    
    
    /**
     * compress a String to long flavour. use "convLong2Compr()" for
     * re-conversion.
     * 
     * @param in
     * @return long compressed String or -1 if not possible.
     */
    public static long convCompr2Long(String in) {
        long ret = 0, i;
        char c;
        long pow = 1;
        // The first character is the least significant base-34 digit; e.g. "10" gives 1 and "01"
        // gives 34.
        for (int p = 0; p < in.length(); p++) {
            // Case is dropped and 'o'/'l' become '0'/'1'; trailing '0's also vanish on a round
            // trip, being leading zeros of the number.
            c = Character.toLowerCase(in.charAt(p));
            switch (c) {
            case 'o':
                c = '0';
                break;
            case 'l':
                c = '1';
                break;
            }
            i = chars.indexOf(c);
            // Any other character, such as '-' or a space, makes the whole result -1.
            if (i < 0)
                return -1;
            ret += i * pow;
            pow *= num;
        }
        // Clearing the sign bit keeps results non-negative, so -1 stays distinct; up to 12
        // characters fit exactly, and longer input wraps.
        return ret & 0x7FFFFFFFFFFFFFFFL;
    }

    /**
     * reconvert a long to a compressed String
     * 
     * @param in
     * @return String compressed long value
     */
    public static String convLong2Compr(long in) {
        // Negative input loses only its sign bit, so -1 encodes like Long.MAX_VALUE.
        if (in < 0)
            in &= 0x7FFFFFFFFFFFFFFFL;
        StringBuilder ret = new StringBuilder();
        int i;
        // do-while so that 0 gives "0"; digits come out least significant first, matching
        // convCompr2Long.
        do {
            i = (int) (in % num);
            ret.append(chars.charAt(i));
            in /= num;
        } while (in > 0);

        return ret.toString();
    }
    
    /**
     * get the Number of significant fraction digits
     * @param in String representing a decimal value
     * @return Number of significant fraction digits
     * @invariant pre("4.5E-1") == 2;
     * @invariant pre(4.5E-1) == 2 (read: pre(String.valueOf(4.5E-1));      
     * @invariant pre(null) == null; 
     * @invariant pre("1.23E-1") == 3;
     */
    public static Long pre(String in) {

        if (in == null)
            return null;

        String str = in;
        
        try{
            // Any comma gives null, as does anything Double.parseDouble rejects, including "".
            if(!StringUtils.isEmptyString(in) && in.contains(","))
                return null;
            Double.parseDouble(str);
        } catch (final NumberFormatException nfe) {
            return null;
        }
        // Without a '.' the result is 0 even with an exponent; e.g. "1E-3" gives 0.
        if(!StringUtils.isEmptyString(in) && !in.contains("."))
            return new Long(0);
        
        int expOffset = 0;
        final int idx = str.toUpperCase().indexOf("E");
        
        if(idx > -1){
            expOffset = Integer.parseInt(str.substring(idx+1));
            str = str.substring(0, idx);
        }
        
        final int idx2 = str.indexOf('.');
        if(idx2 < 0)
            return new Long(1);
        // Digits after the point minus the exponent: "1.23E-1" gives (4-1)-1+1 = 3, and "1.5E3"
        // gives -2.
        return new Long((str.length()-1) - idx2 - expOffset);
    }
    
    /**
     * 
     * @param value
     * @param multiplier
     * @return closest integer multiple of the parameter multiplier backward (-) or forward (+)
     */
    public static int closestValueInNumericalSeries(final int value, final int multiplier){
        // Java's % keeps the dividend's sign: with multiplier 5, 8 gives 10, -8 gives -10, 7 gives
        // 5; 5 with multiplier 10 gives 10; a zero multiplier throws ArithmeticException.
        final int rest = value % multiplier;
        // here the remainder is equal to or more than half of the multiplier,
        // the target value should be available as backward (-) or forward (+) direction
        if(Math.abs(rest)>=((double)multiplier/2))
            return value-rest+(rest<0?-multiplier:multiplier);
        else
            return value-rest;
    }
    
    /**
     * Determine the next multiple according to the value and the fixed multiplier value.
     * The sequence is defined by the multiplier parameter
     * @param value input value to find the best approximation
     * @param multiplier This next multiplier in series will be calculated
     * @param isPositiveDirection If true, the sequence will be calculated in the positive direction; otherwise - in the negative one.
     * @return next value in the numerical sequence, which is closest to the target value in the given direction
     */
    public static int nextValueInNumericalSeries(final int value, final int multiplier, final boolean isPositiveDirection){ 
        // The result is always strictly past value in the chosen direction: 7 with 5 gives 10
        // forward or 5 backward, and 10 gives 15 or 5.
        final int closestValue = closestValueInNumericalSeries(value, multiplier);
        if(closestValue<value)
            return isPositiveDirection? closestValue+multiplier:closestValue;
        else if(closestValue> value)
            return isPositiveDirection? closestValue:closestValue-multiplier;
        else
            return isPositiveDirection? value+multiplier:value-multiplier;
    }
    
    static final String Digits     = "(\\p{Digit}+)";
    static final String HexDigits  = "(\\p{XDigit}+)";
    // an exponent is 'e' or 'E' followed by an optionally 
    // signed decimal integer.
    static final String Exp        = "[eE][+-]?"+Digits;
    /**
     * Matches an optional sign with NaN, Infinity or a decimal or hexadecimal float with an
     * optional f/F/d/D suffix, padded by characters up to 0x20.
     */
    static final String fpRegex    =
        ("[\\x00-\\x20]*"+  // Optional leading "whitespace"
            "[+-]?" + // Optional sign character
            "(NaN|" + // "NaN" string
            "Infinity|" + // "Infinity" string

            // A decimal floating-point string representing a finite positive
            // number without a leading sign has at most five basic pieces:
            // Digits . Digits ExponentPart FloatTypeSuffix
            //
            // Since this pattern allows integer-only strings as input
            // in addition to strings of floating-point literals, the
            // two sub-patterns below are simplifications of the grammar
            // productions for floating-point literals.

            // Digits ._opt Digits_opt ExponentPart_opt FloatTypeSuffix_opt
            "((("+Digits+"(\\.)?("+Digits+"?)("+Exp+")?)|"+

            // . Digits ExponentPart_opt FloatTypeSuffix_opt
            "(\\.("+Digits+")("+Exp+")?)|"+

            // Hexadecimal strings
            "((" +
            // 0[xX] HexDigits ._opt BinaryExponent FloatTypeSuffix_opt
            "(0[xX]" + HexDigits + "(\\.)?)|" +

            // 0[xX] HexDigits_opt . HexDigits BinaryExponent FloatTypeSuffix_opt
            "(0[xX]" + HexDigits + "?(\\.)" + HexDigits + ")" +

            ")[pP][+-]?" + Digits + "))" +
            "[fFdD]?))" +
            "[\\x00-\\x20]*");
}
