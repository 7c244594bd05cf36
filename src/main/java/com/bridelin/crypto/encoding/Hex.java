package com.bridelin.crypto.encoding;

import com.bridelin.util.StringUtils;

public class Hex {

	/**
	 * Lower-case ASCII hex of data.
	 */
	public static byte[] encode(byte[] data) {
		return StringUtils.getBytes(StringUtils.bytearrayToHex(data));
	}

	/**
	 * Reads hex digits of either case.
	 */
	public static byte[] decode(String hex) {
		return StringUtils.hexToBytearray(hex);
	}
}
