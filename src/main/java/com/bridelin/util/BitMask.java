package com.bridelin.util;

/**
 * Fixed-length booleans packed eight per byte, value 0 in the most significant bit of byte 0.
 */
public class BitMask {
	/**
	 * Entry l masks bit 7 - l. 1 << 7 is 128, outside the byte range, so that entry casts the
	 * whole shift and becomes -128.
	 */
	private static final byte[] REF = new byte[] { (byte) (1 << 7), (byte) 1 << 6, (byte) 1 << 5, (byte) 1 << 4,
			(byte) 1 << 3, (byte) 1 << 2, (byte) 1 << 1, (byte) 1 };

	private final boolean[] _array;
	 /**
	 * Creates a new mask from the given values.
	 *
	 * @param array
	 *            the values.
	 */
	public BitMask(boolean[] array) {
		_array = array;
	}

	/**
	 * Decodes a mask from its encoded bytes.
	 *
	 * @param encodedBitmaskData
	 *            the encoded bytes, most significant bit first
	 * @param numberOfValues
	 *            the number of values to decode
	 */
	public BitMask(byte[] encodedBitmaskData, int numberOfValues) {
		_array = new boolean[numberOfValues];
		int i = 0;
		int k = 0;
		byte l;
		// Reads countBytes(numberOfValues) bytes and ignores unused low bits of the last one: 10
		// values read 2 bytes and skip the last 6 bits.
		while (k < numberOfValues) {
			byte b = encodedBitmaskData[i++];

			for (l = 0; l < 8; l++) {
				if ((REF[l] & b) != 0) {
					_array[k++] = true;
				} else {
					_array[k++] = false;
				}

				if (k >= numberOfValues) {
					break;
				}
			}
		}
	}

	/**
	 * Returns the byte array which encodes the bit mask.
	 *
	 * @return the byte array.
	 */
	public byte[] getEncodingBytes() {
		if (_array == null || _array.length == 0) {
			return new byte[0];
		}

		// Same layout as decoding: 9 values with only the first and last true give {0x80, 0x80}.
		byte ret[] = new byte[countBytes(_array.length)];

		int b = 0;
		for (int i = 0; i < _array.length; i++) {
			b = i == 0 ? 0 : i / 8;
			if (7 - (i % 8) > 0) {
				ret[b] |= (_array[i] ? 1 : 0) << (7 - (i % 8));
			} else {
				ret[b] |= (_array[i] ? 1 : 0);
			}
		}

		return ret;
	}

	/**
	 * Counts how many bytes are needed to encode the given number of values in a
	 * BitMask structure. Returns 0 for zero or negative numbers of values.
	 *
	 * @param countValues
	 *            the number of values to store in a BitMask.
	 * @return the number of bytes.
	 */
	public static int countBytes(int countValues) {
		if (countValues <= 0) {
			return 0;
		} else {
			int div = countValues / 8;
			int mod = countValues % 8;

			return div + ((mod > 0) ? 1 : 0);
		}
	}

	/**
	 * Returns an individual value.
	 * @param i
	 *            the index of the value
	 * @return the value.
	 */
	public boolean getValue(int i) {
		return _array[i];
	}
}
