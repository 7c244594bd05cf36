/*
 * Static string helpers: null-tolerant comparison and length, bracketed comma-joined renderings of
 * arrays, vectors and enumerations, substring replacement and splitting, hex and UTF-8 conversion,
 * parsing with defaults, and chunking and zero padding. The methods keep no mutable state and read
 * only the public constants, so they can be called in any order. Several build on one another.
 * toStringNotNull routes through toStringNullable, which sends byte and object arrays to the array
 * renderers. The hex string methods chain the byte array conversions with UTF-8 encoding.
 */
package com.bridelin.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class StringUtils
{

    /**
     * STR_TRUE and STR_FALSE are what the boolean array rendering writes, and STR_TRUE is what
     * stringToBoolean and toBoolean match against.
     */
    public final static String STR_FALSE   = "false"; // $NON-NLS-1$
    public final static String STR_TRUE    = "true"; // $NON-NLS-1$
    public final static String STR_X       = "X"; // $NON-NLS-1$
    public final static String STR_EMPTY   = ""; // $NON-NLS-1$

    public final static String STR_TRUNCATION = "...";
    public final static String STR_LASTLINE_TRUNCATION = " ...";

    public final static String STR_YES = "Y"; // $NON-NLS-1$
    public final static String STR_NO  = "N"; // $NON-NLS-1$

    public final static String STR_WHITESPACE = " ";

    /**
     * Compares two Strings could have null values.
     */
    public static boolean equals( final String a, final String b )
    {
        // Two non-null strings compare by content; otherwise the identity test is true only when
        // both are null.
        if ((a!=null) && (b!=null)) {
            return a.equals(b);
        } else return a==b;
    }

    /**
     * Null counts as length 0; unlike isEmptyString, whitespace is not trimmed here.
     */
    public static int stringLength( final String str )
    {
        if (str==null) return 0;
        else return str.length();
    }

    public static int compareNullSafe( final String a, final String b )
    {
        // Null sorts as the empty string, so compareNullSafe(null, "a") is negative and
        // compareNullSafe(null, "") is zero.
        return toStringNotNull(a).compareTo(toStringNotNull(b));
    }

    public static String toString( byte[] bytearray ) {
         if (bytearray==null)  return null;
         // Renders as "[1,-2,3]" with no spaces; an empty array gives "[]" while a null array
         // gives null.
         StringBuffer ret = new StringBuffer("[");
         for (int i=0; i<bytearray.length; i++) {
            if (i>0)  ret.append(',');
            ret.append(bytearray[i]);
         }
         ret.append("]");
         return ret.toString();
    }

    public static String toString( long[] longarray ) {
         if (longarray==null)  return null;
         StringBuffer ret = new StringBuffer("[");
         for (int i=0; i<longarray.length; i++) {
            if (i>0)  ret.append(',');
            ret.append(longarray[i]);
         }
         ret.append("]");
         return ret.toString();
    }

    public static String toString( boolean[] longarray ) {
         if (longarray==null)  return null;
         StringBuffer ret = new StringBuffer("[");
         for (int i=0; i<longarray.length; i++) {
            if (i>0)  ret.append(',');
            ret.append(longarray[i]?STR_TRUE:STR_FALSE);
         }
         ret.append("]");
         return ret.toString();
    }

    public static String toString( java.util.Vector vector ) {
         if (vector==null)  return null;
         StringBuffer ret = new StringBuffer("[");
         for (int i=0; i<vector.size(); i++) {
            if (i>0)  ret.append(',');
            // A null element is appended by StringBuffer.append(Object) as the text "null".
            ret.append(vector.elementAt(i));
         }
         ret.append("]");
         return ret.toString();
    }

    /**
     * Creates a string representation of an enumeration.
     */
    public static String toString( java.util.Enumeration enumer ) {
         // Passing no ignore value means every element is printed.
         return toString(enumer,null);
    }

    public static String toString( java.util.Enumeration enumer, final String ignore ) {
        if (enumer==null) return null;
        StringBuffer ret = new StringBuffer("[");
        boolean isfirst = true;
        for (int i=0; enumer.hasMoreElements(); i++) {
           String s = enumer.nextElement().toString();
           // Each element whose text equals ignore is left out, and the comma flag flips only once
           // something is written, so ignoring "b" in a, b, c gives "[a,c]".
           if ((ignore==null) || (!ignore.equals(s))) {
              if (!isfirst)  ret.append(',');
              ret.append(s);
              isfirst = false;
           }
        }
        ret.append("]");
        return ret.toString();
   }

    public static String toString( Object[] array ) {
         return toString(array,true);
    }

    public static String toStringLength( byte[] array ) {
         if (array==null)  return null;
         // Returns the array length as decimal text, not its contents; a 16-byte array gives "16".
         return Integer.toString(array.length);
    }

    public static String toStringLength( Object[] array ) {
         if (array==null)  return null;
         return Integer.toString(array.length);
    }

    public static String toString( Object[] array, boolean printNullValues ) {
         if (array==null)  return null;
         StringBuffer ret = new StringBuffer("[");
         boolean init = true;
         for (int i=0; i<array.length; i++) {
            Object val = array[i];
            // With printNullValues false, nulls are skipped entirely; with true,
            // toStringNullable(null) returns null, which StringBuffer appends as "null", so {x,
            // null} gives "[x,null]".
            if ((val!=null)||(printNullValues)) {
                if (init) {init = false;} else {ret.append(',');}
                // Nested arrays recurse through toStringNullable, so a byte[] element prints as
                // its own bracketed numbers.
                ret.append(toStringNullable(val));
            }
         }
         ret.append("]");
         return ret.toString();
    }

    public static String toStringNotNull( final Object obj )
    {
        if (obj==null) return STR_EMPTY;
        return toStringNullable(obj);
    }

    /**
     * Converting object to a string.
     */
    public static String toStringNullable( final Object obj )
    {
        if (obj==null) return null;
        // A byte[] is not an Object[], so it needs its own branch; other primitive arrays fall
        // through to Object.toString.
        if (obj instanceof byte[]) {
            return toString((byte[])obj);
        } else if (obj instanceof Object[]) {
            return toString((Object[])obj);
        }
        return obj.toString();
    }

    public static boolean isEmptyString( final String str )
    {
        if (str==null) return true;
        // Whitespace-only strings count as empty, so "  " returns true.
        return str.trim().length()<=0;
    }

    public static String replaceAll( final String input, final String oldString, final String newString )
    {
        // An empty oldString would match again at the same position on every pass, so input is
        // returned unchanged; blank input is also returned as is.
        if ((isEmptyString(input))||(oldString==null)||(oldString.length()==0)) return input;

        int s=0;
        int e=0;
        StringBuffer result = new StringBuffer();

        // Matches are found left to right without overlap: replacing "aa" in "aaa" with "b" gives
        // "ba".
        while((e=input.indexOf(oldString, s))>=0) {
            result.append(input.substring(s, e));
            result.append(newString);
            s = e+oldString.length();
        }
        result.append(input.substring(s));
        return result.toString();
    }

    public static String stringLeft( final String in, final String delimeter )
    {
        // Only the first occurrence of the delimiter counts, and a missing delimiter gives null.
        final int idx = in.indexOf(delimeter);
        if (idx<0) return null;
        return in.substring(0, idx);
    }

    public static String stringRight( final String in, final String delimeter )
    {
        final int idx = in.indexOf(delimeter);
        if (idx<0) return null;
        // The text after the first delimiter is kept whole, so stringRight("key=val=x", "=") gives
        // "val=x".
        return in.substring(idx+delimeter.length());
    }

    public static String intToHex(int i) {
        // Negative values get a minus sign rather than two's-complement digits, so -255 becomes
        // "-ff".
        if (i<0) return "-" + Integer.toString(-i, 16);
        return Integer.toString(i, 16);
    }

    public static String longToHex(long l) {
        if (l<0) return "-" + Long.toString(-l, 16);
        return Long.toString(l, 16);
    }

    public static long hexToLong( final String str ) {
        return Long.parseLong(str,16);
    }

    public static int hexToInt( final String str ) {
        return Integer.parseInt(str,16);
    }

    public static String bytearrayToHex(byte[] input) {
        if (input==null) return STR_EMPTY;
        StringBuffer ret = new StringBuffer();
        int max = input.length;
        for (int i = 0; i < max; i++) {
            // Masking with 0xFF maps a signed byte to 0..255, so -1 becomes "ff"; values below 16
            // get a leading zero to keep two digits per byte.
            String s = Integer.toHexString(input[i]&0xFF);
            if (s.length()<2) ret.append("0");
            ret.append(s);
        }
        return ret.toString();
    }

    public static byte[] hexToBytearray(final String inputStr) {
        ByteArrayOutputStream ret = new ByteArrayOutputStream();
        // Reads pairs of hex digits and ignores an odd trailing digit, so "abc" yields the single
        // byte 0xab.
        int max = inputStr.length()/2;
        int idx;
        for (int i=0; i<max; i++) {
            idx = i*2;
            String code = inputStr.substring(idx,idx+2);
            // parseInt throws NumberFormatException on a pair that is not hex.
            char charcode = (char)Integer.parseInt(code,16);
            ret.write(charcode);
        }
        return ret.toByteArray();
    }

    public static String newString( final byte[] data ) {
        if (data==null) return null;
        // If decoding throws, the whole array comes back as lower-case hex instead of text.
        try {
            // Trailing zero bytes are dropped
            int len=data.length;
            while ((len>0)&&(data[len-1]==0)) len--;
            return new String(data, 0, len, "UTF-8");
        } catch (Exception e) {
            // Fallback...
            return bytearrayToHex(data);
        }
    }

    public static byte[] getBytes( final String str ) {
        if (str==null) return null;
        // UTF-8 is a standard charset every JVM supports, so the catch only turns the checked
        // exception into an unchecked one.
        try {return str.getBytes("UTF-8");}
        catch (Exception e) {throw new RuntimeException(e.toString());}
    }

    public static String stringToHex(final String inputStr) {
        if (inputStr==null) return STR_EMPTY;
        // Each character's UTF-8 bytes become two hex digits, so "é" gives "c3a9".
        try {return new String(bytearrayToHex(inputStr.getBytes("UTF-8")));}
        catch (IOException e) {throw new RuntimeException(e.toString());}
    }

    public static String hexToString(final String inputStr) {
        // Reverses stringToHex: hex pairs become bytes, which are then decoded as UTF-8.
        try {return new String(hexToBytearray(inputStr),"UTF-8");}
        catch (IOException e) {throw new RuntimeException(e.toString());}
    }

    public static boolean stringToBoolean( final String value, boolean def ) {
        if (value==null) return def;
        // Matching ignores case, so "TRUE" gives true; def applies only to null, and any other
        // non-null text gives false even when def is true.
        return STR_TRUE.equals(value.toLowerCase());
    }

    public static int stringToInt( final String value, int def ) {
        try {
            // Blank input yields def. parseInt does not trim, so " 5 " is not blank, fails to
            // parse, and also yields def.
            if (isEmptyString(value)) return def;
            return Integer.parseInt(value);
        } catch (NumberFormatException nfe) {
            return def;
        }
    }

    public static long stringToLong( final String value, long def ) {
        try {
            if (isEmptyString(value)) return def;
            return Long.parseLong(value);
        } catch (NumberFormatException nfe) {
            return def;
        }
    }

    public static String[] toChunks( final String input ) {
        // Each chunk holds at most 1023 characters.
        final int CHUNKSIZE = 1023;
        if (input.length()<=CHUNKSIZE) return new String[]{input};
        int numOfChunks;
        final int max = input.length();
        // This is ceiling division: 2500 characters give 2500/1023 = 2, plus 1 for the remainder,
        // so three chunks of 1023, 1023 and 454.
        if (max % CHUNKSIZE == 0) {
            numOfChunks = input.length() / CHUNKSIZE;
        } else {
            numOfChunks = input.length() / CHUNKSIZE + 1;
        }
        final String[] ret = new String[numOfChunks];
        int start, end;
        for (int i=0; i<numOfChunks; i++) {
            start = i*CHUNKSIZE;
            end = start+CHUNKSIZE;
            // Only the last chunk can be shorter than the chunk size.
            if (end>input.length()) {
                end = input.length();
            }
            ret[i] = input.substring(start,end);
        }
        return ret;
    }

    public static String addLeadingZeros( int length, String input ) {
        // A zero or negative count appends nothing, so longer input is returned unchanged;
        // addLeadingZeros(4, "12") gives "0012".
        int numZeros = length - input.length();
        StringBuffer result = new StringBuffer();
        for(int i = 0; i < numZeros; i++)
            result.append("0");
        result.append(input);
        return result.toString();
    }

    public static String removeLeadingZeros( String input ) {
        if((input == null) || (input.length() == 0)) {
            return input;
        }
        String tmpString = input;
        // Every leading zero is stripped, so "0070" becomes "70" and "000" becomes the empty
        // string.
        while(tmpString.startsWith("0"))
            tmpString = tmpString.substring(1);
        return tmpString;
    }

    public static String createIconFileName( final long iconNumber )
    {
        // Icon number 7 gives "i7.png", and a negative number keeps its sign, as in "i-7.png".
        return "i"+iconNumber+".png"; // $NON-NLS-1$ $NON-NLS-2$
    }

    /*Splits the line according to the delimeter*/
    public static String[] split( final String input, final String delimeter ) {
        if (input==null) return null;
        String str = input;
        Vector nodes = new Vector();
        // The delimiter is matched literally, not as a regex, and consecutive or trailing
        // delimiters produce empty strings: split("a,,b,", ",") gives ["a", "", "b", ""].
        int index = str.indexOf(delimeter);
        while (index >= 0) {
            nodes.addElement(str.substring(0, index));
            str = str.substring(index + delimeter.length());
            index = str.indexOf(delimeter);
        }
        nodes.addElement(str);
        String result[] = new String[ nodes.size() ];
        if (nodes.size() > 0) {
            for ( int loop = 0; loop < nodes.size(); loop++ ){
                result[ loop ] = (String) nodes.elementAt( loop );
            }
        }
        return result;
    }

    public static int lastIndexOf( final String originalString, final char charToSearch )
    {
        final char[] chars = originalString.toCharArray();
        // Scans from the end and returns the index of the last match, or -1 if there is none.
        for (int i=chars.length-1; i >= 0; i--){
            if (chars[i] == charToSearch){
                return i;
            }
        }
        return -1;
    }

    public static String multiSubstring( final String in, final char delimeter, final int columnIdx ) {
        // For column n, returns the text after the n-th delimiter, so multiSubstring("a;b;c", ';',
        // 2) gives "c"; fewer than n delimiters give null.
        if (columnIdx==0) return in;
        int substridx = 0;
        for (int i=0; i<columnIdx; i++) {
            final int tmpidx = in.indexOf(delimeter, substridx);
            if (tmpidx < 0) {
                substridx = -1;
                break;
            } else
                substridx = tmpidx + 1;
        }
        // A negative columnIdx skips the loop and leaves substridx at 0, which also returns null.
        if (substridx>0) {
            return in.substring(substridx);
        } else {
            return null;
        }
    }

    public static int countOccurences(final String baseString, final char match) {
        if (baseString==null || baseString.length()==0) return 0;
        int count = 0;
        for (int i=0; i<baseString.length(); i++) {
            if (baseString.charAt(i) == match) count++;
        }
        return count;
    }

    public static String byteToHex(final byte b) {
        // Output is upper-case and padded, so (byte)10 gives "0A", unlike bytearrayToHex, which
        // writes lower-case.
        final String ret = Integer.toHexString(b&0xFF).toUpperCase();
        return (ret.length()==1)?"0" + ret:ret;
   }

    public static boolean toBoolean(final String s) {
         if (s!=null) {
             final String sTrimmed = s.trim();
             // Input is trimmed and compared ignoring case; the non-short-circuit | evaluates all
             // three tests and accepts "true", "1" or "yes".
             return ((sTrimmed.equalsIgnoreCase(STR_TRUE))|
                     (sTrimmed.equalsIgnoreCase("1"))|
                     (sTrimmed.equalsIgnoreCase("yes")));
         } else {
             return false;
         }
    }

    public static String applyPlaceholders(final Hashtable placeholders, final String input) {
        String xml = input;
        if (placeholders!=null) {
            // Keys are applied in Hashtable enumeration order, so when one value contains another
            // key, the result depends on that order; null values insert the empty string.
            Enumeration keys = placeholders.keys();
            while(keys.hasMoreElements()) {
                final String key = keys.nextElement().toString();
                xml = replaceAll(xml, key, toStringNotNull(placeholders.get(key)));
            }
        }
        return xml;
    }

    public static String newString( final char[] charArr, final int offset, final int count ) {
        return new String(ArrayUtils.subArray(charArr, offset, count));
    }

    public static int countLines( final String value ) {
        if (value==null) return 0;
        // String.split drops trailing empty strings, so "a\nb\n" counts 2 lines, and "" counts 1.
        return value.split("\n").length;
    }

    public static String toString(double value) {
        String str = String.valueOf(value);

        return str.replaceFirst(",", ".");
    }

}
