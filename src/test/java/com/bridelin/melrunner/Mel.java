package com.bridelin.melrunner;

import com.bridelin.sync.SyncConvertV11;
import com.bridelin.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Assembles MEL bytecode as hex text (see mel-bytecode.md) for the tests and the example.
 */
public class Mel {

	public static String hex(byte[] data) {
		StringBuffer ret = new StringBuffer();
		for (int i = 0; i < data.length; i++) ret.append(' ').append(StringUtils.byteToHex(data[i]));
		return ret.toString();
	}

	public static byte[] bytes(String hex) {
		return StringUtils.hexToBytearray(hex.replaceAll("\\s", ""));
	}

	/** A varint, the encoding of opcodes, ids, lengths and long literals. */
	public static String varint(long value) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			SyncConvertV11.l2wire(value, new DataOutputStream(out));
		} catch (IOException e) {
			throw new IllegalStateException(e.toString());
		}
		return hex(out.toByteArray());
	}

	public static String lit(long value) {
		return "06" + varint(value);
	}

	public static String bin(byte[] data) {
		return "12" + varint(data.length) + hex(data);
	}

	public static String str(String value) {
		return "08" + bin(StringUtils.getBytes(value)).substring(2);
	}

	public static String global(String name) {
		return "0D" + str(name).substring(2) + " 00";
	}

	/** An array literal of alternating keys and values, each an expression. */
	public static String array(String... keysAndValues) {
		StringBuffer ret = new StringBuffer("09");
		for (int i = 0; i < keysAndValues.length; i++) ret.append(" 01 ").append(keysAndValues[i]);
		return ret.append(" 00").toString();
	}

	/** A length-prefixed part: a block, a loop condition or a function. */
	public static String sized(String hex) {
		return varint(bytes(hex).length) + " " + hex;
	}

	public static String assign(String value, String target) {
		return "02 " + value + " " + target;
	}
}
