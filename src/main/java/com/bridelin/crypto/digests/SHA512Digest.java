/*
 * Fixes MessageDigestAdapter to the JDK's SHA-512 algorithm and adds nothing else.
 */
package com.bridelin.crypto.digests;

public class SHA512Digest extends MessageDigestAdapter {
	public SHA512Digest() {
		super("SHA-512");
	}
}
