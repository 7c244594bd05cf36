package com.bridelin.util;

import com.bridelin.util.json.JSONParser;
import com.bridelin.util.json.JSONWriter;
import com.bridelin.util.melarray.ParseArrayStateMachine;
import com.bridelin.util.melarray.ParseArrayTokenData;

import java.util.Hashtable;
import java.util.Vector;

public class ParseUtils
{
    /**
     * This method splits <b>input</b> at each occurrence of the delimeter
     *
     * @param input
     * @param delimeter 
     * @return <b>[]</b> String Array where elements are sequences of <b>input</b> between the delimeter,
     * @remark a delimeter of more than one char is supported!
     */
    public static String[] parseString(final String input, final String delimeter)
    {
        final Vector retvec = new Vector();
        // Null input or delimiter gives an empty array; otherwise there is always at least one
        // element.
        if(input == null || delimeter == null)
            return new String[0];

        final int delimeterLen = delimeter.length();

        int index = 0;

        String buffer = input;
        String s;

        // Leading, consecutive or trailing delimiters give empty strings; e.g. "a,,b," split on
        // "," gives "a", "", "b", "". An empty delimiter is never found, so the input stays whole.
        while (delimeterLen > 0 && (index = buffer.indexOf(delimeter)) >= 0)
        {
            s = buffer.substring(0, index);
            buffer = buffer.substring(index + delimeterLen);
            retvec.add(s);
        }

        retvec.add(buffer);

        final String[] ret = new String[retvec.size()];
        for (int i=0; i<retvec.size(); i++)
            ret[i] = (String) retvec.get(i);

        return ret;
    }
    
    /**
     * Parses a string describing a MoviliMap
     * The syntax would be prefix+keyValueDelimeter+elementDelimeter+keyValueDelimeter+elementDelimeter ... +suffix
     * prefix: start string (optional)
     * keyValueDelimeter: separates each key - value pair, e.g. _SPECIALCHAR_
     * elementDelimeter: separates each element, e.g. _DELIMCHAR_
     * suffix: end string
     * @param arrayStr
     * @return Hashtable holding the elements of this MoviliArray
     */
    public static Hashtable parseArray(final String arrayStr, final String prefix,final String keyValueDelimeter, final String elementDelimeter, final String suffix, final String elementEncloser){
        int startIndex = 0;
        // The same five markers are searched on every step; null or empty ones are skipped.
        ParseArrayTokenData token = getFirstToken(startIndex, arrayStr, new String[]{prefix, keyValueDelimeter, elementDelimeter, suffix, elementEncloser});
        boolean hasMoreTokens=(token.index!=-1);
        ParseArrayStateMachine st=new ParseArrayStateMachine(prefix, keyValueDelimeter, elementDelimeter, suffix, elementEncloser);
        
        while(hasMoreTokens){
            st.next(token);
            token = getFirstToken(token.index+token.operand.length(), arrayStr, new String[]{prefix, keyValueDelimeter, elementDelimeter, suffix, elementEncloser});
            // Scanning stops once no marker follows, so text after the last marker never reaches
            // the state machine.
            hasMoreTokens=(token.index!=-1);
        }
        return st.getMovArray();
    }
    
    private static ParseArrayTokenData getFirstToken(final int startIndex, final String sourceString, final String[] strings){
        int smallestIndex = -1, tmpIdx;
        String command = null;
        for(int i=0;i<strings.length;i++){
        	if (strings[i] != null && !strings[i].equals(""))
        	{
	            tmpIdx=sourceString.indexOf(strings[i], startIndex);
	            // The strict comparison means that when two markers start at the same index, the
	            // one listed first wins, e.g. prefix over suffix.
	            if(tmpIdx!=-1 && (smallestIndex>tmpIdx || smallestIndex==-1)){
	                smallestIndex=tmpIdx;
	                command=strings[i];
	            }
        	}
        }
        if(smallestIndex!=-1)
        	return new ParseArrayTokenData(command, sourceString.substring(startIndex,smallestIndex),smallestIndex);
        else return new ParseArrayTokenData(null, null, -1);
    }
    
    /**
     * generate a JSON string from an Object representation. @see com.bridelin.util.json.JSONWriter
     * @param input
     * @return {@link String} String representation of MoviliArray in JSON style
     */
    public static String toJSON(final Object input){
        return new JSONWriter().write(input);
    }
    
    /**
     * Object representation of a JSON input-string.
     * @param input String representation of JSON structure
     * @return {@link Object} representation of the JSON input
     */
    public static Object fromJSON(final String input){
        return new JSONParser().read(input);
    }
    
}
