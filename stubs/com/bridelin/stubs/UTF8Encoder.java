/*
 * Stand-in for the Encoder that the platform hands to the sync formats: strings to and from
 * their UTF-8 bytes.
 */
package com.bridelin.stubs;

import com.bridelin.crypto.encoding.Encoder;
import java.nio.charset.Charset;

public class UTF8Encoder implements Encoder {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	public byte[] decode(String value) {
		return value.getBytes(UTF8);
	}

	public String encode(byte[] data) {
		return new String(data, UTF8);
	}
}
