/*
 * Fixes HMAC to a fresh MD5Digest; size, when given, sets the output length in bytes.
 */
package com.bridelin.crypto.mac;

import com.bridelin.crypto.digests.MD5Digest;

public class HMACMD5 extends HMAC {
    public HMACMD5() {
        super(new MD5Digest());
    }

    public HMACMD5(int size) {
        super(new MD5Digest(), size);
    }
}
