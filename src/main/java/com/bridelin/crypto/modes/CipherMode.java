/*
 * Base for symmetric modes whose subclasses supply processBytes, which serves both directions
 * here, since the encrypt and decrypt helpers call it alike. The generated-IV helpers merge a
 * fixed base IV with a per-message part. They prepend that part to the ciphertext on encryption
 * and split it off again on decryption. Null-cipher subclasses skip all of this and return the
 * input as is.
 */
package com.bridelin.crypto.modes;

import com.bridelin.util.ArrayUtils;
import com.bridelin.util.StringUtils;

import java.security.SecureRandom;

public abstract class CipherMode
{

  /**
   * One SecureRandom shared by every instance supplies the per-message IV bytes.
   */
  private static final SecureRandom IV_RANDOM = new SecureRandom();

  private final byte[] password;

  public CipherMode(byte[] password)
  {
    this.password = password; 
  }

  public byte[] getPassword()
  { return password; }

  public abstract boolean isNullCipher();

  public abstract void processBytes(byte[] in, byte[] out, byte[] iv) throws IllegalArgumentException;

  public abstract byte[] processBytes(byte[] in, byte[] iv) throws IllegalArgumentException;

  // Default implementation.
  
  public byte[] encryptString(String in, byte[] iv)
  { 
    if (in == null) return null;
    return processBytes(StringUtils.getBytes(in), iv); 
  }  
  public String decryptString(byte[] in, byte[] iv)
  { 
    if (in == null) return null;    
    return StringUtils.newString(processBytes(in, iv));
  }  

  
  /**
   * The output is generatedIV followed by the ciphertext, while the cipher itself sees baseIV
   * followed by generatedIV. With a length-preserving mode, 4 IV bytes plus 10 data bytes give 14.
   */
  public byte[] encryptWithGeneratedIV(byte[] in, byte[] baseIV, byte[] generatedIV)
  {
    if (isNullCipher()) return in;
    byte[] totalIV = ArrayUtils.mergeArray(baseIV, generatedIV);
    // Prepend the IV to the encrypted message since we need it to decrypt the response.
    return ArrayUtils.mergeArray(generatedIV, processBytes(in, totalIV));
  }

  
  /**
   * Reverses encryptWithGeneratedIV: the first generatedIVSize bytes are the IV part and the rest
   * is ciphertext. Input shorter than that size throws from arraycopy.
   */
  public byte[] decryptWithGeneratedIV(byte[] in, byte[] baseIV, int generatedIVSize)
  {
    if (in == null || in.length <= 0 || isNullCipher()) return in;
    byte[] totalIV;
    {
      byte[] generatedIV = new byte[generatedIVSize];
      System.arraycopy(in, 0, generatedIV, 0, generatedIVSize);
      {
        int cipherTextSize = in.length - generatedIVSize;
        byte[] cipherText = new byte[cipherTextSize];
        System.arraycopy(in, generatedIVSize, cipherText, 0, cipherTextSize);
        totalIV = ArrayUtils.mergeArray(baseIV, generatedIV);
        return processBytes(cipherText, totalIV);
      }
    }
  }
    
  public byte[] encryptStringWithGeneratedIV(String in, byte[] baseIV, byte[] generatedIV)
  { return encryptWithGeneratedIV(StringUtils.getBytes(in), baseIV, generatedIV); }
  
  public String decryptStringWithGeneratedIV(byte[] in, byte[] baseIV, int generatedIVSize)
  { return StringUtils.newString(decryptWithGeneratedIV(in, baseIV, generatedIVSize)); }
  
  
  public byte[] encryptWithHashedIV(byte[] in, byte[] baseIV)
  {
    // Four random bytes per message; decryptWithHashedIV relies on this same size.
    byte[] generatedIV = new byte[4];
    IV_RANDOM.nextBytes(generatedIV);
    return encryptWithGeneratedIV(in, baseIV, generatedIV);
  }

  
  public byte[] decryptWithHashedIV(byte[] in, byte[] baseIV)
  { return decryptWithGeneratedIV(in, baseIV, 4); }

  
  public byte[] encryptStringWithHashedIV(String in, byte[] baseIV)
  { return encryptWithHashedIV(StringUtils.getBytes(in), baseIV); }
  
  public String decryptStringWithHashedIV(byte[] in, byte[] baseIV)
  { return StringUtils.newString(decryptWithHashedIV(in, baseIV)); }

}
