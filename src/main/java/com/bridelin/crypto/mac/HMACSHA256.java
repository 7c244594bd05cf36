/*
 * Fixes HMAC to a fresh SHA256Digest; size, when given, sets the output length in bytes.
 */
package com.bridelin.crypto.mac;

import com.bridelin.crypto.digests.SHA256Digest;

public class HMACSHA256 extends HMAC {
    public HMACSHA256() {
        super(new SHA256Digest());
    }

    public HMACSHA256(int size) {
        super(new SHA256Digest(), size);
    }
}
