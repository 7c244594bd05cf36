/*
 * Checks the crypto classes against independent results: a known HMAC-SHA256 value, a looped HMAC
 * rebuilt from JDK SHA-512, round trips through the SIC and OFB modes, OFB against the JDK's own
 * AES/OFB cipher, and a null mode that passes data through.
 */
package com.bridelin.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.bridelin.crypto.mac.HMAC;
import com.bridelin.crypto.mac.HMACSHA256;
import com.bridelin.crypto.mac.HMACSHA512Looped;
import com.bridelin.crypto.modes.CipherMode;
import com.bridelin.crypto.modes.NullCipherMode;
import com.bridelin.crypto.modes.OFBBlockCipherMode;
import com.bridelin.crypto.modes.SICBlockCipherMode;
import com.bridelin.stubs.AESBlockCipher;
import com.bridelin.util.StringUtils;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class CryptoTest {

	private static final byte[] KEY = StringUtils.getBytes("0123456789abcdef");

	/**
	 * 44 bytes, so with 16-byte blocks the last block is partial and the modes' handling of a
	 * short tail is exercised.
	 */
	private static final byte[] TEXT = StringUtils.getBytes("a text that is longer than two cipher blocks");

	private static byte[] mac(HMAC mac, String key, String message) {
		// The MAC is keyed through reset before the message goes in, the order every test here
		// uses.
		mac.reset(StringUtils.getBytes(key));
		mac.update(StringUtils.getBytes(message));
		return mac.doFinal();
	}

	@Test
	public void hmacSha256() {
		assertEquals("f31be5bc59ff32b17b043c110238b0e06299d56f64e98c4ed90cded32156d331",
				StringUtils.bytearrayToHex(mac(new HMACSHA256(32), "key", "The quick brown fox jumps over the lazy dog")));
	}

	/** SHA-512 of the data, then twice SHA-512 of salt followed by the previous hash. */
	private static byte[] looped(byte[] data, byte[] salt) throws Exception {
		// Mirrors LoopedDigest.doFinal: digest resets the engine, so each pass hashes salt
		// followed by the previous hash.
		MessageDigest md = MessageDigest.getInstance("SHA-512");
		byte[] hash = md.digest(data);
		for (int i = 0; i < 2; i++) {
			md.update(salt);
			hash = md.digest(hash);
		}
		return hash;
	}

	private static byte[] xor(byte[] key, int pad) {
		byte[] ret = new byte[key.length];
		for (int i = 0; i < key.length; i++) ret[i] = (byte) (key[i] ^ pad);
		return ret;
	}

	@Test
	public void hmacSha512LoopedRehashesInnerAndOuterHash() throws Exception {
		byte[] salt = { 1, 2, 3 };
		byte[] key = StringUtils.getBytes("key");
		// Expected value built by hand: the inner looped hash covers the key XOR 0x36 followed by
		// the message, the outer one the key XOR 0x5c followed by the inner hash, cut to 20 bytes
		// with 2 rehash passes as in looped.
		byte[] inner = looped(concat(xor(key, 0x36), StringUtils.getBytes("msg")), salt);
		byte[] outer = looped(concat(xor(key, 0x5c), inner), salt);
		assertArrayEquals(Arrays.copyOf(outer, 20), mac(new HMACSHA512Looped(20, 2, salt), "key", "msg"));
	}

	private static byte[] concat(byte[] a, byte[] b) {
		byte[] ret = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, ret, a.length, b.length);
		return ret;
	}

	private static void assertRoundTrip(CipherMode mode) {
		byte[] baseIV = { 9, 8, 7, 6 };
		byte[] generatedIV = { 1, 2, 3, 4 };
		byte[] encrypted = mode.encryptWithGeneratedIV(TEXT, baseIV, generatedIV);
		// The ciphertext carries the generated IV as its first 4 bytes, and decryption is told
		// that prefix length.
		assertArrayEquals(generatedIV, Arrays.copyOf(encrypted, 4));
		assertFalse(Arrays.equals(TEXT, Arrays.copyOfRange(encrypted, 4, encrypted.length)));
		assertArrayEquals(TEXT, mode.decryptWithGeneratedIV(encrypted, baseIV, 4));
	}

	private static void assertProcessBytesFormsAgree(CipherMode mode) {
		byte[] iv = { 5, 6, 7, 8 };
		byte[] out = new byte[TEXT.length];
		mode.processBytes(TEXT, out, iv);
		// Writing into the caller's array and returning a new one must give the same bytes.
		assertArrayEquals(out, mode.processBytes(TEXT, iv));
	}

	@Test
	public void sicModeRoundTripsAndBothFormsAgree() {
		SICBlockCipherMode mode = new SICBlockCipherMode(new AESBlockCipher(), KEY);
		assertRoundTrip(mode);
		assertProcessBytesFormsAgree(mode);
	}

	@Test
	public void ofbModeRoundTripsAgreesWithJdkAndBothFormsAgree() throws Exception {
		OFBBlockCipherMode mode = new OFBBlockCipherMode(new AESBlockCipher(), KEY);
		assertRoundTrip(mode);
		assertProcessBytesFormsAgree(mode);
		byte[] iv = StringUtils.getBytes("fedcba9876543210");
		Cipher jdk = Cipher.getInstance("AES/OFB/NoPadding");
		jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
		// The same key and 16-byte IV through the JDK's AES/OFB must give identical bytes, tying
		// the mode to standard OFB.
		assertArrayEquals(jdk.doFinal(TEXT), mode.processBytes(TEXT, iv));
	}

	@Test
	public void nullCipherPassesDataThrough() {
		NullCipherMode mode = new NullCipherMode();
		// assertSame requires the very input array back, not a copy.
		assertSame(TEXT, mode.encryptWithGeneratedIV(TEXT, new byte[4], new byte[4]));
		assertSame(TEXT, mode.decryptWithGeneratedIV(TEXT, new byte[4], 4));
	}
}
