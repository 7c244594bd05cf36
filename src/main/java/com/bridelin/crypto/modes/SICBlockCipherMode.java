/*
 * Counter mode. keygen stretches the caller's IV into a block-sized start counter, and each
 * keystream block is the cipher run over the counter, which is then incremented. The keystream is
 * XORed into the data, so one call serves both directions. The counter, buffer and keygen are
 * scratch state shared by every call on an instance.
 */
package com.bridelin.crypto.modes;

import com.bridelin.crypto.ciphers.BlockCipher;
import com.bridelin.crypto.generators.MovilizerPKCS5V2MD5KeyGenerator;
import com.bridelin.util.ArrayUtils;

public class SICBlockCipherMode extends CipherMode
{

  private final MovilizerPKCS5V2MD5KeyGenerator keygen = new MovilizerPKCS5V2MD5KeyGenerator();  

  private final BlockCipher cipher;

  private final int blockSize;

  private final byte[] counter;

  private final byte[] buf;

  public SICBlockCipherMode(BlockCipher c, byte[] key)
  {
    super(key);
    cipher = c;
    cipher.init(key);
    blockSize = cipher.getBlockSize();
    counter = new byte[blockSize];
    buf = new byte[blockSize];
  }

  private byte[] generateIV(byte[] iv)
  { 
    // Re-inits keygen from the caller's IV on every call, then takes exactly blockSize bytes so
    // the length check in processBytesInternal holds.
    keygen.init(iv, null, 1);
    return keygen.generateDerivedKey(blockSize);
  }
  
  public boolean isNullCipher()
  { return false; }

  public void processBytes(byte[] in, byte[] out, byte[] iv) throws IllegalArgumentException
  { processBytesInternal(in, out, generateIV(iv)); }

  private void processBytesInternal(byte[] in, byte[] out, byte[] iv) throws IllegalArgumentException
  {
    if (iv.length != blockSize) throw new IllegalArgumentException();
    int datalength = in.length;
    if (datalength != out.length) throw new IllegalArgumentException();
    System.arraycopy(iv, 0, counter, 0, blockSize);
    int offset = 0;
    int pos = 0;
    cipher.reset();
    // One keystream block per pass; a final partial block uses only the bytes left, e.g. 20 bytes
    // with 16-byte blocks use 4 of the second.
    while (offset < datalength)
    {
      cipher.processBlock(counter, 0, buf, 0);
      for (int i = 0; i < blockSize && pos < datalength; i++, pos++)
        out[pos] = (byte) (buf[i] ^ in[pos]);
      ArrayUtils.incrementArray(counter);
      offset += blockSize;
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
