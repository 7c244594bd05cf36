/*
 * Contract for keyed hashing: reset with a key, update with data, then doFinal.
 */
package com.bridelin.crypto.mac;

public interface MAC {

	public void reset(byte[] key);

	public void update(byte[] data);

	public byte[] doFinal();

}
