/*
 * Fixes MessageDigestAdapter to the JDK's SHA-1 algorithm and adds nothing else.
 */
package com.bridelin.crypto.digests;

public class SHA1Digest extends MessageDigestAdapter {
	public SHA1Digest() {
		super("SHA-1");
	}
}
