/*
 * Pass-through mode with no key: processBytes returns the input array itself, or copies it into
 * out, which must be at least as long.
 */
package com.bridelin.crypto.modes;

public class NullCipherMode extends CipherMode
{

  public NullCipherMode()
  { super(null); }
  
  @Override
  public boolean isNullCipher() 
  { return true; }

  @Override
  public void processBytes(byte[] in, byte[] out, byte[] iv) throws IllegalArgumentException
  { System.arraycopy(in, 0, out, 0, in.length); }
  
  @Override
  public byte[] processBytes(byte[] in, byte[] iv) throws IllegalArgumentException
  { return in; }

}
