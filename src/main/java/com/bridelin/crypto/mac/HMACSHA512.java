/*
 * Fixes HMAC to a fresh SHA512Digest; size, when given, sets the output length in bytes.
 */
package com.bridelin.crypto.mac;

import com.bridelin.crypto.digests.SHA512Digest;

public class HMACSHA512 extends HMAC {
    public HMACSHA512() {
        super(new SHA512Digest());
    }

    public HMACSHA512(int size) {
        super(new SHA512Digest(), size);
    }
}
