package com.bridelin.crypto.encoding;

public interface Encoder {

	/**
	 * Turns a value into the bytes that are encrypted.
	 */
	public byte[] decode(String value);

	/**
	 * Turns decrypted bytes back into the value; undoes decode.
	 */
	public String encode(byte[] data);
}
