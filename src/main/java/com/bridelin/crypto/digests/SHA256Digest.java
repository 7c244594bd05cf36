/*
 * Fixes MessageDigestAdapter to the JDK's SHA-256 algorithm and adds nothing else.
 */
package com.bridelin.crypto.digests;

public class SHA256Digest extends MessageDigestAdapter {
	public SHA256Digest() {
		super("SHA-256");
	}
}
