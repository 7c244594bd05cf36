/*
 * Output feedback mode. Each keystream block is the cipher run over the previous block, starting
 * from an IV derived from the caller's IV. The keystream is XORed into the data, so the same call
 * encrypts and decrypts. The fields are scratch state shared by every call on an instance.
 */
package com.bridelin.crypto.modes;

import com.bridelin.crypto.ciphers.BlockCipher;
import com.bridelin.crypto.digests.XORDigest;

public class OFBBlockCipherMode extends CipherMode
{

  private final XORDigest _digest;

  private final BlockCipher _cipher;

  private final int _blockSize;

  private byte[] _iv;

  private byte[] _buf;

  public OFBBlockCipherMode(BlockCipher c, byte[] key)
  {
    super(key);
    _cipher = c;
    _cipher.init(key);
    _blockSize = _cipher.getBlockSize();
    _digest = new XORDigest(_blockSize);
    _iv = new byte[_blockSize];
    _buf = new byte[_blockSize];
  }

  /**
   * Derives the start block by feeding the caller's IV to the XORDigest; processBytesInternal
   * rejects a result that is not _blockSize long.
   */
  private byte[] generateIV(byte[] iv)
  {
    _digest.update(iv);
    return _digest.doFinal();
  }

  public boolean isNullCipher()
  { return false; }

  public void processBytes(byte[] in, byte[] out, byte[] iv) throws IllegalArgumentException
  { processBytesInternal(in, out, generateIV(iv)); }

  private void processBytesInternal(byte[] in, byte[] out, byte[] iv) throws IllegalArgumentException
  {
    if (iv.length != _blockSize) throw new IllegalArgumentException();
    int datalength = in.length;
    if (datalength != out.length) throw new IllegalArgumentException();
    System.arraycopy(iv, 0, _iv, 0, _blockSize);
    byte[] tmp;
    int offset = 0;
    int pos = 0;
    _cipher.reset();
    while (offset < datalength)
    {
      _cipher.processBlock(_iv, 0, _buf, 0);
      for (int i = 0; i < _blockSize && pos < datalength; i++, pos++)
        out[pos] = (byte) (_buf[i] ^ in[pos]);
      // Swaps the buffers so _iv holds the block just produced, which feeds the next pass. For
      // example, 20 bytes with 16-byte blocks loops twice and uses 4 bytes of the second block.
      tmp = _iv;
      _iv = _buf;
      _buf = tmp;
      offset += _blockSize;
    }
  }

  public byte[] processBytes(byte[] in, byte[] iv) throws IllegalArgumentException
  {
    if (in == null) return null;    
    byte[] out = new byte[in.length];
    processBytes(in, out, iv);
    return out;
  }

}
