/*
 * Serializes a value tree recursively into one StringBuffer; every Hashtable, including the
 * index-keyed ones JSONParser makes from arrays, comes out as an object, and any type not handled
 * by a branch is written as the string of its toString.
 */
package com.bridelin.util.json;

import com.bridelin.util.ArrayUtils;
import com.bridelin.util.StringUtils;

import java.util.Hashtable;

/**
 * Writes MEL values as JSON: a Hashtable as an object with its keys in ascending order, numbers,
 * booleans, strings, byte[] as the string of its UTF-8 text, and null.
 */
public class JSONWriter {

	public String write(Object value) {
		StringBuffer out = new StringBuffer();
		writeValue(value, out);
		return out.toString();
	}

	private void writeValue(Object value, StringBuffer out) {
		if (value == null) {
			out.append("null");
		} else if (value instanceof Hashtable) {
			Hashtable/*<String/Object>*/ table = (Hashtable) value;
			// Members follow the key array from ArrayUtils.sortHashTableKeys rather than the
			// table's enumeration, so equal tables give equal text.
			String[] keys = ArrayUtils.sortHashTableKeys(table, true, null, null);
			out.append('{');
			for (int i = 0; i < keys.length; i++) {
				if (i > 0) out.append(',');
				writeString(keys[i], out);
				out.append(':');
				writeValue(table.get(keys[i]), out);
			}
			out.append('}');
		} else if (value instanceof Double || value instanceof Float) {
			double d = ((Number) value).doubleValue();
			// NaN and infinities have no JSON form, so they are refused instead of written as text
			// the parser would reject.
			if (Double.isNaN(d) || Double.isInfinite(d)) throw new IllegalArgumentException("No JSON number: " + d);
			out.append(Double.toString(d));
		} else if (value instanceof Number || value instanceof Boolean) {
			out.append(value.toString());
		} else if (value instanceof byte[]) {
			writeString(StringUtils.newString((byte[]) value), out);
		} else {
			writeString(value.toString(), out);
		}
	}

	private void writeString(String s, StringBuffer out) {
		out.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"': out.append("\\\""); break;
			case '\\': out.append("\\\\"); break;
			case '\n': out.append("\\n"); break;
			case '\r': out.append("\\r"); break;
			case '\t': out.append("\\t"); break;
			case '\b': out.append("\\b"); break;
			case '\f': out.append("\\f"); break;
			default:
				if (c < 0x20) {
					out.append("\\u").append(StringUtils.addLeadingZeros(4, Integer.toHexString(c)));
				} else {
					out.append(c);
				}
			}
		}
		out.append('"');
	}
}
