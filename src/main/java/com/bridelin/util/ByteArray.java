package com.bridelin.util;

/**
 * Mutable holder for a byte array.
 */
public class ByteArray {
	/**
	 * Holds the caller's reference without copying; null is accepted as is.
	 */
	private byte[] _arr;

	public ByteArray(byte[] arr) {
		_arr = arr;
	}

	public byte[] getArray() {
		return _arr;
	}

	public void setArray(byte[] arr) {
		_arr = arr;
	}
}
