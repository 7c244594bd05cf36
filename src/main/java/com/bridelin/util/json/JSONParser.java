/*
 * Parses one JSON text by recursive descent; all read methods share the cursor _pos into _in, each
 * starting on its value's first character and leaving _pos just past it. read resets both fields,
 * so an instance can parse one input after another.
 */
package com.bridelin.util.json;

import java.util.Hashtable;

/**
 * Reads JSON into MEL values: an object gives a Hashtable (null members are left out), an array
 * a Hashtable keyed "0", "1", ..., an integer a Long, other numbers a Double.
 */
public class JSONParser {

	private String _in;

	private int _pos;

	public Object read(String input) {
		_in = input;
		_pos = 0;
		Object value = readValue();
		skipWhitespace();
		// Anything other than whitespace after the first value is rejected, so "1 2" fails here
		// instead of returning 1.
		if (_pos != _in.length()) throw error("trailing characters");
		return value;
	}

	private Object readValue() {
		skipWhitespace();
		// peek throws at end of input, so an empty or all-whitespace string fails with "unexpected
		// end".
		char c = peek();
		if (c == '{') {
			return readObject();
		} else if (c == '[') {
			return readArray();
		} else if (c == '"') {
			return readString();
		} else if (c == '-' || (c >= '0' && c <= '9')) {
			return readNumber();
		} else if (_in.startsWith("true", _pos)) {
			_pos += 4;
			return Boolean.TRUE;
		} else if (_in.startsWith("false", _pos)) {
			_pos += 5;
			return Boolean.FALSE;
		} else if (_in.startsWith("null", _pos)) {
			_pos += 4;
			return null;
		}
		throw error("unexpected character");
	}

	private Hashtable readObject() {
		Hashtable/*<String/Object>*/ ret = new Hashtable();
		_pos++;
		skipWhitespace();
		if (peek() == '}') {
			_pos++;
			return ret;
		}
		do {
			skipWhitespace();
			if (peek() != '"') throw error("member name expected");
			String key = readString();
			skipWhitespace();
			expect(':');
			Object value = readValue();
			// Null members are dropped, and a repeated name keeps the later value because put
			// replaces the earlier one.
			if (value != null) ret.put(key, value);
			skipWhitespace();
		} while (next() == ',');
		// The loop consumed the character after the member; stepping back lets expect check that
		// it was the closing brace and report its position.
		_pos--;
		expect('}');
		return ret;
	}

	private Hashtable readArray() {
		Hashtable/*<String/Object>*/ ret = new Hashtable();
		_pos++;
		skipWhitespace();
		if (peek() == ']') {
			_pos++;
			return ret;
		}
		int index = 0;
		do {
			Object value = readValue();
			// The index advances for null elements too, so [1,null,2] yields keys "0" and "2" with
			// no "1".
			if (value != null) ret.put(Integer.toString(index), value);
			index++;
			skipWhitespace();
		} while (next() == ',');
		_pos--;
		expect(']');
		return ret;
	}

	private String readString() {
		StringBuffer ret = new StringBuffer();
		_pos++;
		char c;
		while ((c = next()) != '"') {
			if (c < 0x20) throw error("control character in string");
			if (c == '\\') {
				c = next();
				switch (c) {
				case 'b': c = '\b'; break;
				case 'f': c = '\f'; break;
				case 'n': c = '\n'; break;
				case 'r': c = '\r'; break;
				case 't': c = '\t'; break;
				case 'u':
					if (_pos + 4 > _in.length()) throw error("bad unicode escape");
					try {
						c = (char) Integer.parseInt(_in.substring(_pos, _pos + 4), 16);
					} catch (NumberFormatException e) {
						throw error("bad unicode escape");
					}
					_pos += 4;
					break;
				case '"': case '\\': case '/': break;
				default: throw error("bad escape");
				}
			}
			ret.append(c);
		}
		return ret.toString();
	}

	private Object readNumber() {
		int start = _pos;
		boolean integer = true;
		// The scan takes any run of sign, digit, dot and exponent characters and leaves validation
		// to the parse below, so "1-2" or an out-of-range integer ends as "bad number".
		while (_pos < _in.length() && "+-0123456789.eE".indexOf(_in.charAt(_pos)) >= 0) {
			// A dot or exponent makes a Double, so 1e3 gives 1000.0.
			if ("eE.".indexOf(_in.charAt(_pos)) >= 0) integer = false;
			_pos++;
		}
		String num = _in.substring(start, _pos);
		try {
			return integer ? (Object) new Long(Long.parseLong(num)) : new Double(Double.parseDouble(num));
		} catch (NumberFormatException e) {
			throw error("bad number " + num);
		}
	}

	private void skipWhitespace() {
		while (_pos < _in.length() && " \t\r\n".indexOf(_in.charAt(_pos)) >= 0) _pos++;
	}

	private char peek() {
		if (_pos >= _in.length()) throw error("unexpected end");
		return _in.charAt(_pos);
	}

	private char next() {
		char c = peek();
		_pos++;
		return c;
	}

	private void expect(char c) {
		if (next() != c) throw error("'" + c + "' expected");
	}

	private IllegalArgumentException error(String message) {
		return new IllegalArgumentException("JSON: " + message + " at " + _pos);
	}
}
