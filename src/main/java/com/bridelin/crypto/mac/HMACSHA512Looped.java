/*
 * HMAC over a LoopedDigest wrapping SHA512Digest with the given iterations and salt, truncated to
 * size bytes.
 */
package com.bridelin.crypto.mac;

import com.bridelin.crypto.digests.LoopedDigest;
import com.bridelin.crypto.digests.SHA512Digest;

public class HMACSHA512Looped extends HMAC {
    public HMACSHA512Looped(int size, int numIterations, byte[] salt) {
        super(new LoopedDigest(new SHA512Digest(), numIterations, salt), size);
    }
}
