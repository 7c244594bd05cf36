/*
 * Computes a keyed hash over a wrapped Digest. reset feeds the key XORed with 0x36, update streams
 * the data, and doFinal hashes that inner result behind the key XORed with 0x5c, returning its
 * first _size bytes. reset must come before every doFinal, because doFinal clears the key.
 */
package com.bridelin.crypto.mac;

import com.bridelin.crypto.digests.Digest;

public class HMAC implements MAC {

    private static final byte IPAD = 0x36;

    private static final byte OPAD = 0x5c;

    private final Digest _digest;

    private byte[] _key = null;

    private final int _size;

    public HMAC(Digest digest) {
        // The output defaults to half the digest size, e.g. a digest size of 32 gives 16 bytes.
        this(digest, digest.getDigestSize() / 2);
    }

    public HMAC(Digest digest, int size) {
        this._digest = digest;
        this._size = size;
    }

    public void reset(byte[] key) {
        _digest.reset();
        _key = key;
        _digestApplyXored(key, IPAD);
    }

    public void update(byte[] data) {
        _digest.update(data);
    }

    public byte[] doFinal() {
        byte[] hash = _digest.doFinal();

        _digestApplyXored(_key, OPAD);
        _key = null;
        _digest.update(hash);
        _digest.doFinal(hash);
        byte[] half = new byte[_size];
        System.arraycopy(hash, 0, half, 0, _size);
        return half;
    }

    private void _digestApplyXored(byte[] data, byte xorval) {
        int len = data.length;
        for (int i = 0; i < len; i++)
            _digest.update((byte) (data[i] ^ xorval));
    }
}
