/*
 * Fixes MessageDigestAdapter to the JDK's MD5 algorithm and adds nothing else.
 */
package com.bridelin.crypto.digests;

public class MD5Digest extends MessageDigestAdapter {
	public MD5Digest() {
		super("MD5");
	}
}
