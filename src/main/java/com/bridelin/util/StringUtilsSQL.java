package com.bridelin.util;

/**
 * This class contains special methods for SQL string conversions.
 * There are some database specific methods.
 */
public class StringUtilsSQL {

    /**
     * This method is used to escape characters in a string which is used with
     * in a like search statement.
     * The following default escape characrers are used:
     * "\" --> "\\"
     * "?" --> "\?"
     * "_" --> "\_"
     * "%" --> "\%"
     */
    public static String escapeLikeSearchCharacters(String s) {
        // Each LIKE wildcard gets a backslash prefix. The backslash itself is doubled so a literal
        // backslash is not read as an escape. For example, "50%_x" becomes "50\%\_x". Null input
        // throws.
        int length = s.length();
        StringBuilder buff = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            char c = s.charAt(i);

            switch (c) {
                case '?':{
                    buff.append("\\?");
                    break;
                }
                case '%':{
                    buff.append("\\%");
                    break;
                }
                case '\\':{
                    buff.append("\\\\");
                    break;
                }
                case '_':{
                    buff.append("\\_");
                    break;
                }
                default:
                    buff.append(c);
            }
        }
        return buff.toString();
    }


    /**
     * Internal method to escape characters in a SQL strings.
     */
    public static String quoteStringSQLH2(String s,  boolean needsDecode) {
        // With needsDecode, javaEncode runs before quote doubling, so the result holds no raw
        // control or non-ASCII chars, and STRINGDECODE turns the escapes back into chars. The plain
        // literal keeps the text as it is, only doubling quotes. The 24 extra capacity leaves room
        // for the wrapper and escapes.
        int length = s.length();
        StringBuilder buff = new StringBuilder(length+24);
        if (needsDecode) {
           buff.append("STRINGDECODE('");
           buff.append(javaEncode(s).replace("'", "''"));
           buff.append("')");
        } else {
           buff.append('\'');
           buff.append(s.replace("'", "''"));
           buff.append('\'');
        }
        return buff.toString();
    }

    /**
     * This method escape characters for Java strings.
     */
    public static String javaEncode(String s) {
        int length = s.length();
        StringBuilder buff = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\n':
                    buff.append("\\n");
                    break;
                case '\t':
                    buff.append("\\t");
                    break;
                case '\f':
                    buff.append("\\f");
                    break;
                case '\r':
                    buff.append("\\r");
                    break;
                case '\"':
                    buff.append("\\\"");
                    break;
                case '\\':
                    buff.append("\\\\");
                    break;
                default:
                    int ch = (c&0xffff);
                    if ((ch >= ' ' && (ch < 0x80))) {
                        buff.append(c);
                    } else {
                        buff.append("\\u");
                        String hex = Integer.toHexString(ch);
                        int len = hex.length();
                        for (int j = len; j < 4; j++) {
                            buff.append('0');
                        }
                        buff.append(hex);
                    }
            }
        }
        return buff.toString();
    }


}
