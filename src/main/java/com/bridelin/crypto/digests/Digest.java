package com.bridelin.crypto.digests;

public interface Digest {

	public int getDigestSize();

	public void reset();

	public void update(byte in);

	public void update(byte[] in);

	/**
	 * Returns the hash and leaves the digest reset.
	 */
	public byte[] doFinal();

	/**
	 * Writes the hash into out from index 0, leaves the digest reset and returns the hash size.
	 */
	public int doFinal(byte[] out);
}
