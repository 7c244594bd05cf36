/*
 * Turns a Hashtable result specification into query options: which output to fetch (everything, a
 * count, the description or one of six filter columns), the ORDER BY terms, and a limit/offset
 * paging pair. All parsing happens once in the constructor, which throws IllegalArgumentException
 * on malformed input, and the object is only read afterwards. Callers query the choices through
 * the boolean getters and get ready-made ordering SQL from getOrderSQLExpression.
 */
package com.bridelin.util.masterdataquery;

import java.util.Enumeration;
import java.util.Hashtable;

public class Result {

    /**
     * One flag per filter column, with slot 0 for filter1 and slot 5 for filter6; the constructor
     * sets at most one of them.
     */
    private final boolean[] fetchFilter = new boolean[6];

    private boolean fetchAll = false;

    private boolean fetchCount = false;

    private int limit = -1; // default for no paging

    private int offset = 0;

    private boolean fetchDescription = false;

    private boolean hasPaging = false;

    /**
     * Ordering terms as {column, direction} pairs, placed by the numeric keys of the order spec;
     * stays null when the spec has no "order" entry.
     */
    private String[][] order;

    public Result(Hashtable resultSpec) {

        // The "result" key selects a single output mode. If the key is missing, every mode flag
        // stays false, including fetchAll, and a string that matches no known mode also sets none.
        if (resultSpec.containsKey("result")) {

            String selection = (String) resultSpec.get("result");

            // Null and empty count as "all"; the other modes are compared after lowercasing, so
            // "COUNT" and "Filter3" are both accepted.
            if (selection == null || selection.equals("") || selection.equalsIgnoreCase("all")) {
                this.fetchAll = true;
            }
            else {
                selection = selection.toLowerCase();

                if (selection.equals("count")) {
                    this.fetchCount = true;
                }
                else {
                    if (selection.equals("description")) {
                        this.fetchDescription = true;

                    }
                    else {
                        if (selection.startsWith("filter")) {

                            // Example: "filter3" leaves "3", which parses to 3 and sets slot 2;
                            // "filter" alone leaves "", whose parse fails and is reported by the
                            // catch below.
                            String filterStrNum = selection.substring("filter".length());

                            try {
                                int filterNum = Integer.parseInt(filterStrNum);

                                if (filterNum < 1 || filterNum > 6) {
                                    throw new IllegalArgumentException("Unkown column '" + selection + "'. Must be one of 'all', 'count', 'description', 'filter1', ..., 'filter6'");
                                }

                                this.fetchFilter[filterNum - 1] = true;

                            }
                            catch (Throwable th) {
                                throw new IllegalArgumentException("Unkown column '" + selection + "'. Must be one of 'all', 'count', 'description', 'filter1', ..., 'filter6'");
                            }
                        }
                    }
                }
            }
        }

        // The order value must be a Hashtable keyed by the decimal strings "0" to size-1, each
        // mapping to a one-entry column spec; a key outside that range overruns the array, and a
        // non-numeric key fails in parseInt.
        if (resultSpec.containsKey("order")) {
            Hashtable orderSpec = (Hashtable) resultSpec.get("order");
            order = new String[orderSpec.size()][2];
            Enumeration enOrderSpec = orderSpec.keys();
            while (enOrderSpec.hasMoreElements()) {
                String key = (String) enOrderSpec.nextElement();
                Hashtable colOrdSpec = (Hashtable) orderSpec.get(key);
                int index = Integer.parseInt(key);
                order[index] = parseOrder(colOrdSpec);
            }
        }

        // limit may be a Long, narrowed with intValue, or a numeric String; any other value leaves
        // limit at -1. hasPaging is set whenever the key is present, whatever its value.
        if (resultSpec.containsKey("limit")) {
            try {
                Object l = resultSpec.get("limit");
                if (l != null && (l instanceof Long)) {
                    this.limit = ((Long) l).intValue();
                }
                else if (l != null && (l instanceof String)) {
                    this.limit = Integer.parseInt((String) l);
                }
            }
            catch (Throwable th) {
                throw new IllegalArgumentException("Illegal limit specified - '" + resultSpec.get("limit") + "'. In must be integer value");
            }

            this.hasPaging = true;
        }

        // offset depends on hasPaging, so the limit block must run first; it takes the same Long
        // or String forms and otherwise stays 0.
        if (resultSpec.containsKey("offset")) {
            if (!this.hasPaging) {
                throw new IllegalArgumentException("Cannot use offset without limit.");
            }

            try {
                Object l = resultSpec.get("offset");
                if (l != null && (l instanceof Long)) {
                    this.offset = ((Long) l).intValue();
                }
                else if (l != null && (l instanceof String)) {
                    this.offset = Integer.parseInt((String) l);
                }
            }
            catch (Throwable th) {
                throw new IllegalArgumentException("Illegal offset specified - '" + (String) resultSpec.get("offset") + "'. In must be integer value");
            }
        }
    }

    /**
     * Each column spec must hold exactly one entry, mapping the column name to its direction; zero
     * entries or a second entry both throw, and the direction string is stored unchanged.
     */
    private String[] parseOrder(Hashtable colOrdSpec) {

        String[] ret = new String[2];

        Enumeration el = colOrdSpec.keys();

        if (el.hasMoreElements()) {
            String col = (String) el.nextElement();

            // column names end up in the ORDER BY clause, so only plain identifiers are accepted
            if (!col.matches("[A-Za-z0-9_.]*")) {
                throw new IllegalArgumentException("Wrong column specification: " + col);
            }

            String order = (String) colOrdSpec.get(col);

            ret[0] = col;
            ret[1] = order;

            if (el.hasMoreElements()) {
                throw new IllegalArgumentException("Wrong column specification: " + el.nextElement());
            }
        }
        else {
            throw new IllegalArgumentException("Wrong column specification.");
        }

        return ret;
    }

    public boolean fetchDescription() {
        return this.fetchDescription;
    }

    /**
     * 
     * @param i
     *            - understands 1..6, others return false
     */
    public boolean fetchFilter(int i) {
        if (i >= 1 && i <= 6) {
            return fetchFilter[i - 1];
        }

        return false;
    }

    public boolean isCount() {
        return this.fetchCount;
    }

    public boolean isAll() {
        return this.fetchAll;
    }

    public boolean hasPaging() {
        return this.hasPaging;
    }

    public int getLimit() {
        return this.limit;
    }

    public int getOffset() {
        return this.offset;
    }

    public String toString() {

        return new StringBuffer()
                    .append("Result [fetchFilter=")
                    .append(fetchFilter != null ? arrayToString(fetchFilter, fetchFilter.length) : null)
                    .append(", fetchAll=")
                    .append(fetchAll)
                    .append(", fetchCount=")
                    .append(fetchCount)
                    .append(", limit=")
                    .append(limit)
                    .append(", offset=")
                    .append(offset)
                    .append(", fetchDescription=")
                    .append(fetchDescription)
                    .append(", hasPaging=")
                    .append(hasPaging)
                    .append("]")
                    .toString();
    }

    /**
     * Elements are appended only when array is a boolean[]; len must not exceed its length.
     */
    private String arrayToString(Object array, int len) {
        // to be used for primitive types only

        StringBuffer buffer = new StringBuffer();
        buffer.append("[");

        for (int i = 0; i < len; i++) {
            if (i > 0) {
                buffer.append(", ");
            }

            if (array instanceof boolean[]) {
                buffer.append(((boolean[]) array)[i]);
            }
        }

        buffer.append("]");

        return buffer.toString();
    }
    
    /**
     * Direction "A", in any case, becomes ASC and every other value becomes DESC. Example:
     * {{"NAME","a"},{"ID","D"}} gives " ORDER BY NAME ASC, ID DESC", with a leading space; a null
     * or empty order gives "".
     */
    public String getOrderSQLExpression() {
        
        if (order == null || order.length < 1) {
            return "";
        }
        
        StringBuffer ret = new StringBuffer();
        
        // " ORDER BY COL1 ASC, COL2 DESC, COL_N ASC"
        
        for (int i = 0; i < order.length; i++){
            if (i > 0) {
                ret.append(", ");
            }
            else {
                ret.append(" ORDER BY ");
            }
            
            String asc = null;
            
            if (order[i][1].equalsIgnoreCase("A")) {
                asc = "ASC";
            }
            else {
                asc = "DESC";
            }
            
            ret.append(order[i][0]).append(" ").append(asc);
        }
        
        return ret.toString();
    }
    
    
    /**
     * Returns the internal array itself rather than a copy.
     */
    public String[][] getOrderColumns() {
        return order;
    }
}
