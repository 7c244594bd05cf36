/*
 * Forwards every Digest call to one MessageDigest looked up by name in the constructor;
 * MessageDigest.digest both returns the hash and resets the engine, which gives doFinal the reset
 * the interface asks for.
 */
package com.bridelin.crypto.digests;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A Digest over a java.security.MessageDigest algorithm.
 */
public class MessageDigestAdapter implements Digest {

	private final MessageDigest _md;

	public MessageDigestAdapter(String algorithm) {
		try {
			_md = MessageDigest.getInstance(algorithm);
		} catch (NoSuchAlgorithmException e) {
			// A missing algorithm becomes an unchecked exception, so subclass constructors need no
			// throws clause.
			throw new IllegalStateException(algorithm);
		}
	}

	public int getDigestSize() {
		return _md.getDigestLength();
	}

	public void reset() {
		_md.reset();
	}

	public void update(byte in) {
		_md.update(in);
	}

	public void update(byte[] in) {
		_md.update(in);
	}

	public byte[] doFinal() {
		return _md.digest();
	}

	public int doFinal(byte[] out) {
		byte[] hash = _md.digest();
		System.arraycopy(hash, 0, out, 0, hash.length);
		return hash.length;
	}
}
