/*
 * Derives keySize bytes from the password, salt and iteration count that init stores, so init must
 * run first; each output block XORs a chain of HMAC values keyed by the password, and the blocks
 * are laid end to end.
 */
package com.bridelin.crypto.generators;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * PBKDF2 (RFC 8018) with HMAC-MD5 as its pseudorandom function.
 */
public class MovilizerPKCS5V2MD5KeyGenerator {

	private byte[] _password;

	private byte[] _salt;

	private int _iterationCount;

	public void init(byte[] password, byte[] salt, int iterationCount) {
		this._password = password;
		this._salt = salt == null ? new byte[0] : salt;
		this._iterationCount = iterationCount;
	}

	/**
	 * @param keySize size of the key in bytes
	 */
	public byte[] generateDerivedKey(int keySize) {
		try {
			Mac mac = Mac.getInstance("HmacMD5");
			mac.init(new SecretKeySpec(_password, "HmacMD5"));
			int hLen = mac.getMacLength();
			byte[] key = new byte[keySize];
			// With keySize 20 and a 16-byte MAC, blocks 1 and 2 run at offsets 0 and 16, and the
			// second block contributes only 4 bytes.
			for (int block = 1, off = 0; off < keySize; block++, off += hLen) {
				mac.update(_salt);
				mac.update(new byte[] { (byte) (block >>> 24), (byte) (block >>> 16), (byte) (block >>> 8), (byte) block });
				byte[] u = mac.doFinal();
				byte[] t = (byte[]) u.clone();
				for (int i = 1; i < _iterationCount; i++) {
					u = mac.doFinal(u);
					for (int j = 0; j < hLen; j++)
						t[j] ^= u[j];
				}
				System.arraycopy(t, 0, key, off, Math.min(hLen, keySize - off));
			}
			return key;
		} catch (java.security.GeneralSecurityException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}
}
