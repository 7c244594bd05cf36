/*
 * Stand-in for the block cipher that the platform hands to the cipher modes: the JDK's AES
 * (AES/ECB/NoPadding, encrypt direction, 16-byte blocks).
 */
package com.bridelin.stubs;

import com.bridelin.crypto.ciphers.BlockCipher;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESBlockCipher implements BlockCipher {

	private Cipher _cipher;

	public void init(byte[] key) {
		try {
			_cipher = Cipher.getInstance("AES/ECB/NoPadding");
			_cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		} catch (java.security.GeneralSecurityException e) {
			throw new IllegalArgumentException(e.toString());
		}
	}

	public int getBlockSize() {
		return 16;
	}

	public void reset() {
	}

	public int processBlock(byte[] in, int inOff, byte[] out, int outOff) {
		try {
			return _cipher.update(in, inOff, 16, out, outOff);
		} catch (java.security.GeneralSecurityException e) {
			throw new IllegalStateException(e.toString());
		}
	}
}
