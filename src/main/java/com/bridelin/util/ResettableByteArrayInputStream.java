package com.bridelin.util;

import java.io.ByteArrayInputStream;

/**
 * A ByteArrayInputStream whose position can be read and set, and which hands out branches over
 * a part of its buffer.
 */
public class ResettableByteArrayInputStream extends ByteArrayInputStream {

	public ResettableByteArrayInputStream(byte[] buf) {
		super(buf);
	}

	private ResettableByteArrayInputStream(byte[] buf, int offset, int length) {
		super(buf, offset, length);
	}

	public int getPosition() {
		return pos;
	}

	public void setPosition(int position) {
		pos = position;
	}

	/**
	 * A stream over the next len bytes, sharing the buffer. This stream does not move.
	 */
	public ResettableByteArrayInputStream branch(int len) {
		return new ResettableByteArrayInputStream(buf, pos, Math.min(len, count - pos));
	}
}
