/*
 * Wraps another Digest: updates and resets go straight to it, while finishing takes the inner hash
 * and then, once per iteration, hashes salt followed by the previous hash in that same inner
 * digest.
 */
package com.bridelin.crypto.digests;

/**
 * Rehashes the inner digest's result numIterations times, each time over salt followed by the
 * previous hash.
 */
public class LoopedDigest implements Digest {

	private final Digest _inner;

	private final int _numIterations;

	private final byte[] _salt;

	public LoopedDigest(Digest inner, int numIterations, byte[] salt) {
		this._inner = inner;
		this._numIterations = numIterations;
		this._salt = salt == null ? new byte[0] : salt;
	}

	public int getDigestSize() {
		return _inner.getDigestSize();
	}

	public void reset() {
		_inner.reset();
	}

	public void update(byte in) {
		_inner.update(in);
	}

	public void update(byte[] in) {
		_inner.update(in);
	}

	public byte[] doFinal() {
		byte[] hash = _inner.doFinal();
		// With numIterations of zero or less the loop is skipped and the plain inner hash is
		// returned; each pass relies on the inner doFinal leaving the digest reset.
		for (int i = 0; i < _numIterations; i++) {
			_inner.update(_salt);
			_inner.update(hash);
			hash = _inner.doFinal();
		}
		return hash;
	}

	public int doFinal(byte[] out) {
		byte[] hash = doFinal();
		System.arraycopy(hash, 0, out, 0, hash.length);
		return hash.length;
	}
}
