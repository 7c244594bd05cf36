/*
 * Checks the master data query model. Filter turns a nested and/or/not tree of column conditions
 * into SQL, with values either inline or as "?" placeholders plus a matching parameter list, and
 * tests rows in memory with satisfyFilter. Result reads the kind of result, the order and the
 * paging from a table and rejects names and values it does not accept with
 * IllegalArgumentException.
 */
package com.bridelin.util.masterdataquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

public class MasterdataQueryTest {

	/**
	 * Reads key, value pairs; an odd count throws on the last key.
	 */
	private static Hashtable h(Object... kv) {
		Hashtable t = new Hashtable();
		for (int i = 0; i < kv.length; i += 2) t.put(kv[i], kv[i + 1]);
		return t;
	}

	private static Hashtable column(String col, String op, Object val) {
		return h("col", col, "op", op, "val", val);
	}

	/** key >= 'b' and (filter1 = 'x' or not filter4 < 10) and filter2 <= 'm' */
	private static final Filter FILTER = new Filter(h("and", h(
			"0", column("key", "ge", "b"),
			"1", h("or", h("0", column("filter1", "eq", "x"), "1", h("not", column("filter4", "lt", "10")))),
			"2", column("filter2", "le", "m"))));

	@Test
	public void filterWritesSqlWithValuesOrPlaceholders() {
		// Inline values are quoted and their quotes doubled ("G's" becomes 'G''s'). The filter4
		// value 10 stays unquoted, and each group is wrapped in spaced parentheses.
		assertEquals("poolid = 7 and poolgroup = 'G''s' and  ( key >= 'b' and  ( filter1 = 'x' or  not ( filter4 < 10 )  )  and filter2 <='m' ) ",
				FILTER.toSQLString(true, 7, "G's"));
		String sql = FILTER.toSQLString(false, 7, null);
		Vector params = new Vector();
		FILTER.paramsToVector(params, 7, null);
		// Each "?" in the SQL has one parameter in the same order; with a null pool group, neither
		// SQL nor parameters mention it.
		assertEquals(sql.length() - sql.replace("?", "").length(), params.size());
		assertEquals("[7, b, x, 10, m]", params.toString());
		// The text "10" given for filter4 is passed on as a Long.
		assertEquals(new Long(10), params.get(3));
		Filter ci = new Filter(column("key", "eq_ic", "Ab"));
		// The case-insensitive eq_ic becomes a LIKE on lower-cased values, with backslash as the
		// escape.
		assertEquals("poolid = 7 and lower(key) like lower('Ab') ESCAPE '\\'", ci.toSQLString(true, 7, null).trim());
		assertEquals("poolid = ? and lower(key) like lower(?) ESCAPE '\\'", ci.toSQLString(false, 7, null).trim());
	}

	@Test
	public void satisfyFilterMatchesRows() {
		// key in (b, c) and (filter1 = 'x' or not filter4 < 10)
		Filter filter = new Filter(h("and", h("0", column("key", "in", h("b", "b", "c", "c")),
				"1", h("or", h("0", column("filter1", "eq", "x"), "1", h("not", column("filter4", "lt", "10")))))));
		// The arguments are key, two unused places, filter1, two unused places, filter4 and two
		// more. So this row is c, y, 20, and it passes through "not filter4 < 10".
		assertTrue(filter.satisfyFilter("c", null, "y", null, null, new Long(20), null, null));
		assertTrue(filter.satisfyFilter("b", null, "x", null, null, new Long(5), null, null));
		assertFalse(filter.satisfyFilter("c", null, "y", null, null, new Long(5), null, null));
		assertFalse(filter.satisfyFilter("a", null, "x", null, null, new Long(20), null, null));
		// a row without filter1
		assertTrue(filter.satisfyFilter("b", null, null, null, null, new Long(20), null, null));
		assertFalse(filter.satisfyFilter("b", null, null, null, null, new Long(5), null, null));
		// A null filter1 satisfies "neq".
		assertTrue(new Filter(column("filter1", "neq", "x")).satisfyFilter("b", null, null, null, null, null, null, null));
		try {
			// A node that holds both "and" and "or" is rejected.
			new Filter(h("and", h(), "or", h()));
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void resultReadsKindOrderAndPaging() {
		// The result kind is read case-insensitively, the offset "40" is read from text, and the
		// order directions "A" and "d" give ASC and DESC.
		Result result = new Result(h("result", "Filter3", "limit", new Long(20), "offset", "40",
				"order", h("0", h("key", "A"), "1", h("filter4", "d"))));
		assertTrue(result.fetchFilter(3));
		assertFalse(result.isAll() || result.isCount() || result.fetchDescription() || result.fetchFilter(1));
		assertTrue(result.hasPaging());
		assertEquals(20, result.getLimit());
		assertEquals(40, result.getOffset());
		assertEquals(" ORDER BY key ASC, filter4 DESC", result.getOrderSQLExpression());
		assertTrue(new Result(h("result", "all")).isAll());
		assertTrue(new Result(h("result", "count")).isCount());
		String[] bad = { "result", "offset", "order" };
		// Rejected are a filter number outside what is accepted, an offset of 5 given without a
		// limit, and an order column name that is not a plain field name.
		Object[] values = { "filter7", "5", h("0", h("key; drop", "A")) };
		for (int i = 0; i < bad.length; i++) {
			try {
				new Result(h(bad[i], values[i]));
				fail(bad[i]);
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
