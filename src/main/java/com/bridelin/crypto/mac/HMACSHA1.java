/*
 * Fixes HMAC to a fresh SHA1Digest; size, when given, sets the output length in bytes.
 */
package com.bridelin.crypto.mac;

import com.bridelin.crypto.digests.SHA1Digest;

public class HMACSHA1 extends HMAC {
    public HMACSHA1() {
        super(new SHA1Digest());
    }

    public HMACSHA1(int size) {
        super(new SHA1Digest(), size);
    }
}
