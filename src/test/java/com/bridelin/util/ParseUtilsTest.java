package com.bridelin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.bridelin.melrunner.MELRunner;

import java.util.Arrays;
import java.util.Hashtable;

import org.junit.Test;

public class ParseUtilsTest {

	@Test
	public void jsonRoundTripsANestedTable() {
		Hashtable inner = new Hashtable();
		inner.put("x", new Long(-3));
		inner.put("y", new Double(2.5));
		Hashtable table = new Hashtable();
		table.put("b", inner);
		table.put("a", "q\"\\\n\u0001é");
		table.put("c", Boolean.TRUE);
		table.put("d", new Double(1));
		String json = ParseUtils.toJSON(table);
		assertEquals("{\"a\":\"q\\\"\\\\\\n\\u0001é\",\"b\":{\"x\":-3,\"y\":2.5},\"c\":true,\"d\":1.0}", json);
		assertEquals(table, ParseUtils.fromJSON(json));
	}

	@Test
	public void jsonReadsListsNumbersAndEscapes() {
		Hashtable list = (Hashtable) ParseUtils.fromJSON(" [ 1 , 2e2, -0.5, null, \"\\u0041\\/\\t\", {\"n\":null} ] ");
		assertEquals(new Long(1), list.get("0"));
		assertEquals(new Double(200), list.get("1"));
		assertEquals(new Double(-0.5), list.get("2"));
		assertEquals(null, list.get("3"));
		assertEquals("A/\t", list.get("4"));
		assertEquals(new Hashtable(), list.get("5"));
		assertEquals(5, list.size());
	}

	@Test
	public void jsonRejectsMalformedInput() {
		String[] bad = { "{\"a\":1", "[1,]", "{a:1}", "\"\\x\"", "1 2", "tru" };
		for (int i = 0; i < bad.length; i++) {
			try {
				ParseUtils.fromJSON(bad[i]);
				fail(bad[i]);
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	@Test
	public void arraysPrintAndParseBack() {
		Hashtable inner = new Hashtable();
		inner.put("x", "1");
		Hashtable array = new Hashtable();
		array.put("a", "v");
		array.put("b", inner);
		String text = MELRunner.printArrayRecursively(array, "{", ":", ",", "}", "'");
		assertEquals("{'a':'v','b':{'x':'1'}}", text);
		assertEquals(array, ParseUtils.parseArray(text, "{", ":", ",", "}", "'"));
		array.put("a", "{v}");
		assertEquals(array, ParseUtils.parseArray("{'a':'{v}','b':{'x':'1'}}", "{", ":", ",", "}", "'"));
	}

	@Test
	public void parseStringSplitsOnEachDelimiter() {
		assertEquals(Arrays.asList("", "a", "", "b", ""), Arrays.asList(ParseUtils.parseString("::a::::b::", "::")));
		assertEquals(0, ParseUtils.parseString(null, "::").length);
		assertEquals(Arrays.asList("a::b"), Arrays.asList(ParseUtils.parseString("a::b", "")));
	}
}
