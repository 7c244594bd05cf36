package com.bridelin.crypto.ciphers;

public interface BlockCipher {

	public void init(byte[] key);

	public int getBlockSize();

	public void reset();

	/**
	 * Processes one block in the forward direction and returns the number of bytes written.
	 */
	public int processBlock(byte[] in, int inOff, byte[] out, int outOff);
}
