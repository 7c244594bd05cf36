package com.bridelin.crypto.digests;

/**
 * Folds its input into size bytes: input byte i is XORed into position i mod size.
 */
public class XORDigest implements Digest {

	private final byte[] _state;

	private int _pos = 0;

	public XORDigest(int size) {
		_state = new byte[size];
	}

	public int getDigestSize() {
		return _state.length;
	}

	public void reset() {
		for (int i = 0; i < _state.length; i++)
			_state[i] = 0;
		_pos = 0;
	}

	public void update(byte in) {
		_state[_pos] ^= in;
		_pos = (_pos + 1) % _state.length;
	}

	public void update(byte[] in) {
		for (int i = 0; i < in.length; i++)
			update(in[i]);
	}

	public byte[] doFinal() {
		byte[] out = new byte[_state.length];
		doFinal(out);
		return out;
	}

	public int doFinal(byte[] out) {
		System.arraycopy(_state, 0, out, 0, _state.length);
		reset();
		return _state.length;
	}
}
