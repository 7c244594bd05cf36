/*
 * Converts values to and from a compact binary form on DataOutput/DataInput: commands, numbers,
 * nullable boxes, dates, UTF-8 strings, byte arrays, int and long lists, and nested
 * Hashtable/Vector trees. A sign-aware variable-length integer (i2wire/l2wire) carries lengths,
 * counts, list elements and the offset-coded nullable shorts and bytes. Doubles, dates and
 * nullable longs instead use fixed 8-byte forms behind a boolean null flag. obj2wire and wire2obj
 * prefix each value with a one-byte type tag and recurse into containers, while the encrypted pair
 * writes the same tree shape but encrypts every key and leaf, stepping one IV counter shared
 * across the whole traversal. The *2bytes and bytes2* wrappers run the same code over in-memory
 * streams and rethrow IOException as RuntimeException.
 */
package com.bridelin.sync;

import com.bridelin.crypto.encoding.Encoder;
import com.bridelin.crypto.modes.CipherMode;
import com.bridelin.util.ArrayUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The class keeps no mutable state; besides constants, its only shared field is the zero-length
 * NULL_BYTES, and each encrypted write allocates its own counter.
 */
public class SyncConvertV11 {

  /** for readability */
  private static final boolean WIRE_ISNULL = true;
  /** for readability */
  private static final boolean WIRE_NOTNULL = !WIRE_ISNULL;

  /**
   * Zero-length array returned in place of null by the NotNull readers and by the *2bytes writers
   * for null input; one instance can be shared because it has no elements to change.
   */
  private static final byte[] NULL_BYTES = new byte[0];

  /**
   * One-byte tags that prefix every value written by obj2wire and _obj2encrypted; the readers
   * switch on these numbers, so changing one makes earlier output unreadable. Value 9 is unused,
   * and 7 is written only by the encrypted path.
   */
  private static final byte TYPE_STRING = 0;
  private static final byte TYPE_ARRAY = 1;
  private static final byte TYPE_LONG = 2;
  private static final byte TYPE_FLOAT = 3;
  private static final byte TYPE_BINARY = 4;
  private static final byte TYPE_BOOLEAN = 5;
  private static final byte TYPE_VECTOR = 6;
  private static final byte TYPE_ENCODEDSTRING = 7;
  private static final byte TYPE_IDLIST = 8;
  private static final byte TYPE_INTEGER = 10;

  /**
   * Length in bytes of the per-value IV counter; the writer allocates an array of this size and
   * the reader passes the same size to decryptWithGeneratedIV, so both sides must agree on it.
   */
  public static final int CONTAINER_GENERATEDIVSIZE = 2;

  private SyncConvertV11() {
  }

  //command cannot be negative so convert to byte by ignoring sign
  public static void cmd2wire(int cmd, DataOutput out) throws IOException {
    // Only the low 8 bits go out, so 0..255 round-trip through wire2cmd, while 300 would come back
    // as 44.
    out.writeByte(cmd & 0xFF);
  }
  public static int wire2cmd(DataInput in) throws IOException {
    // Masking undoes the sign that readByte gives, so the byte 0xC8 reads as 200 rather than -56.
    return in.readByte() & 0xFF;
  }

  //a short is written with the same variable length encoding as an int
  public static void s2wire(short val, DataOutput out) throws IOException {
    // The short is sign-extended to int, so -1 takes one byte (0x7F) and 300 takes two (0xAC
    // 0x02).
    i2wire(val, out);
  }
  public static short wire2s(DataInput in) throws IOException {
    return (short) wire2i(in);
  }

  //null is written as 0, any other value is shifted to be positive and written as an int
  public static void s2wireNullable(Short val, DataOutput out) throws IOException {
    // The offset is val + 32769, which maps the short range onto 1..65536 (-32768 becomes 1, 0
    // becomes 32769, 32767 becomes 65536) and leaves 0 free to mean null.
    int v = val != null ? val + 1 - Short.MIN_VALUE : 0;

    i2wire(v, out);
  }
  public static Short wire2sNullable(DataInput in) throws IOException {
    int v = wire2i(in);

    // Any non-positive value reads as null; otherwise the offset is removed, so 32769 gives 0 and
    // 1 gives -32768.
    return v > 0 ? (short) (v + Short.MIN_VALUE - 1) : null;
  }


  /**
   * This writes a variable length int.
   *
   * Each byte carries 7 bits of the value, 0x80 is used as a "continuation flag".
   * Bit 0x40 of the last byte carries the sign, so small negative numbers stay short.
   */
  public static void i2wire(int val, DataOutput out) throws IOException {
    // Each pass emits the low 7 bits and then checks whether everything above bit 5 is a copy of
    // the sign (0 or -1); if so, bit 0x40 of this byte already shows the sign and the loop ends.
    // Example: 64 (0x40) would look negative in one byte, so it goes out as 0xC0 0x00, while -64
    // fits in the single byte 0x40.
    while (true) {
      byte ld = (byte) (val & 0x7F);
      // Shifting by 6 first lets the test include bit 6 of the current group, which is the sign
      // bit of the emitted byte; the extra shift by 1 then completes the 7-bit step.
      val >>= 6;
      boolean doBreak = (val == 0 || val == -1);
      val >>= 1;
      if (!doBreak) {
        // The continuation flag is set on every byte except the last.
        ld = (byte) (ld | 0x80);
      }
      out.writeByte(ld);
      if (doBreak)
        break;
    }
  }

  public static int wire2i(DataInput in) throws IOException {
    int ret = 0;
    int i = 0;
    while (true) {
      byte ld = in.readByte();
      // Groups arrive lowest first, so group i lands at bit 7*i; for example, 0xAC 0x02 gives 0x2C
      // + (2 << 7) = 300.
      ret |= ((ld & 0x7F) << (7 * (i)));
      if ((ld & 0x80) == 0) {
        // Bit 0x40 of the final byte carries the sign, so the bits above the last group are filled
        // with ones. The i < 4 guard skips this for a fifth byte, whose bits already reach bit 31,
        // because Java would reduce a shift of 35 to 3.
        if ((ld & 0x40) != 0 && i < 4) { //sign was negative
          //shift rest of bits
          ret |= 0xFFFFFFFF << (7 * (i + 1));
        }
        break;
      }
      i++;
    }
    return ret;
  }


  /**
   * This writes a variable length long.
   *
   * Each byte carries 7 bits of the value, 0x80 is used as a "continuation flag".
   * Bit 0x40 of the last byte carries the sign, so small negative numbers stay short.
   */
  public static void l2wire(long val, DataOutput out) throws IOException {
    // Same scheme as i2wire on 64 bits; a long needs at most ten bytes, and Long.MIN_VALUE takes
    // all ten, just as Integer.MIN_VALUE takes five bytes in i2wire.
    while (true) {
      byte ld = (byte) (val & 0x7F);
      val >>= 6;
      boolean doBreak = (val == 0 || val == -1);
      val >>= 1;
      if (!doBreak) {
        ld = (byte) (ld | 0x80);
      }
      out.writeByte(ld);
      if (doBreak)
        break;
    }
  }

  public static long wire2l(DataInput in) throws IOException {
    long ret = 0;
    int i = 0;
    while (true) {
      byte ld = in.readByte();
      // Widening to long before the shift lets groups land above bit 31.
      ret |= ((long) (ld & 0x7F)) << (7 * (i));
      if ((ld & 0x80) == 0) {
        // The i < 9 guard plays the role that i < 4 plays in wire2i: a tenth byte already reaches
        // bit 63, and a shift of 70 would reduce to 6.
        if ((ld & 0x40) != 0 && i < 9) { //sign was negative
          //shift rest of bits
          ret |= 0xFFFFFFFFFFFFFFFFL << (7 * (i + 1));
        }
        break;
      }
      i++;
    }
    return ret;
  }

  /**
   * Unlike l2wire, a present value uses a fixed 8-byte writeLong after a one-byte flag, so it
   * always costs 9 bytes and a null costs 1; only wire2lNullable reads this layout.
   */
  public static void l2wireNullable(Long val, DataOutput out) throws IOException {
    if (val == null) {
      out.writeBoolean(WIRE_ISNULL);
    } else {
      out.writeBoolean(WIRE_NOTNULL);
      out.writeLong(val);
    }
  }
  public static Long wire2lNullable(DataInput in) throws IOException {
    boolean isNull = in.readBoolean();
    if (isNull) {
      return null;
    } else {
      return new Long(in.readLong());
    }
  }

  /**
   * Fixed 8-byte IEEE 754 form from DataOutput; doubles get no variable-length encoding.
   */
  public static void d2wire(double val, DataOutput out) throws IOException {
    out.writeDouble(val);
  }
  public static double wire2d(DataInput in) throws IOException {
    return in.readDouble();
  }

  /**
   * Same flag-then-value layout as l2wireNullable: 1 byte for null, 9 bytes otherwise.
   */
  public static void d2wireNullable(Double val, DataOutput out) throws IOException {
    if (val == null) {
      out.writeBoolean(WIRE_ISNULL);
    } else {
      out.writeBoolean(WIRE_NOTNULL);
      out.writeDouble(val);
    }
  }
  public static Double wire2dNullable(DataInput in) throws IOException {
    boolean isNull = in.readBoolean();
    if (isNull) {
      return null;
    } else {
      return new Double(in.readDouble());
    }
  }

  public static void b2wire(byte val, DataOutput out) throws IOException {
    out.writeByte(val);
  }
  public static byte wire2b(DataInput in) throws IOException {
    return in.readByte();
  }
  /**
   * Returns 0..255 for the same byte that wire2b reads as -128..127.
   */
  public static int wire2bUnsigned(DataInput in) throws IOException {
    return in.readUnsignedByte();
  }

  //null is written as 0, any other value is shifted to be positive and written as an int
  public static void b2wireNullable(Byte val, DataOutput out) throws IOException {
    // The offset is val + 129, which maps -128..127 onto 1..256 so that 0 can mean null; 256 then
    // takes two varint bytes.
    int v = val != null ? val + 1 - Byte.MIN_VALUE : 0;
    i2wire(v, out);
  }
  public static Byte wire2bNullable(DataInput in) throws IOException {
    int v = wire2i(in);

    // Non-positive values read as null; 129 reads back as 0.
    return v > 0 ? (byte) (v + Byte.MIN_VALUE - 1) : null;
  }


  /**
   * The layout is a varint length followed by the raw bytes. A null array writes length -1, the
   * single byte 0x7F, while an empty array writes 0x00, so null and empty stay distinct.
   */
  public static void ba2wire(byte[] val, DataOutput out) throws IOException {
    if (val != null) {
      int len = val.length;
      i2wire(len, out);
      out.write(val);
    } else {
      i2wire(-1, out);
    }
  }

  public static byte[] wire2ba(DataInput in) throws IOException {
    int len = wire2i(in);

    // Any negative length, not only -1, yields null.
    if (len < 0) {
      return null;
    }

    // Failures such as an early end of stream come back as IOException naming the expected length,
    // for example "Error reading 500b".
    try {
      return readBytes(in, len);
    } catch (Exception e) {
      throw new IOException("Error reading " + len + "b", e);
    }
  }
  /**
   * Null on the wire comes back as the shared NULL_BYTES, so callers of this method can't tell
   * null from empty.
   */
  public static byte[] wire2baNotNull(DataInput in) throws IOException {
    byte[] ret = wire2ba(in);
    if (ret == null) {
      return NULL_BYTES;
    }
    return ret;
  }

  /**
   * Lets a caller reuse a buffer: buf is filled only when its length equals the length read from
   * the stream; otherwise a new array is returned.
   */
  public static byte[] wire2ba(DataInput in, byte[] buf) throws IOException {
    int len = wire2i(in);

    if (len < 0) {
      return null;
    }

    return wire2ba(in, buf, len);
  }

  /**
   * The caller supplies a length it has already read; a negative len reaches readBytes, and the
   * NegativeArraySizeException from new byte[len] is wrapped as IOException.
   */
  public static byte[] wire2ba(DataInput in, byte[] buf, int len) throws IOException {
    try {
      // An exact match is required because readFully fills the whole buffer, so a longer buffer
      // would take in bytes that belong to the next value.
      if (buf != null && buf.length == len) {
        in.readFully(buf);
        return buf;
      }

      return readBytes(in, len);
    } catch (Exception e) {
      throw new IOException("Error reading " + len + "b", e);
    }
  }

  //reads larger values in chunks so memory grows only with the data actually present
  private static byte[] readBytes(DataInput in, int len) throws IOException {
    // Up to 8192 bytes are read straight into an exact-size array. A larger claimed length is read
    // 8192 at a time, so a corrupt length such as 2,000,000,000 fails with EOFException once the
    // stream runs out, before a buffer of the full claimed size is allocated.
    final int chunk = 8192;
    if (len <= chunk) {
      byte[] val = new byte[len];
      in.readFully(val);
      return val;
    }
    ByteArrayOutputStream bout = new ByteArrayOutputStream(chunk);
    byte[] tmp = new byte[chunk];
    int remaining = len;
    while (remaining > 0) {
      int n = Math.min(remaining, chunk);
      in.readFully(tmp, 0, n);
      bout.write(tmp, 0, n);
      remaining -= n;
    }
    return bout.toByteArray();
  }

  public static void x2wire(boolean val, DataOutput out) throws IOException {
    out.writeBoolean(val);
  }
  public static boolean wire2x(DataInput in) throws IOException {
    return in.readBoolean();
  }

  /**
   * Stores Date.getTime(), milliseconds since the epoch, as a fixed 8-byte long after the null
   * flag.
   */
  public static void t2wire(Date val, DataOutput out) throws IOException {
    if (val == null) {
      out.writeBoolean(WIRE_ISNULL);
    } else {
      out.writeBoolean(WIRE_NOTNULL);
      out.writeLong(val.getTime());
    }
  }
  public static Date wire2t(DataInput in) throws IOException {
    boolean isNull = in.readBoolean();
    if (isNull) {
      return null;
    } else {
      return new Date(in.readLong());
    }
  }

  /**
   * Strings go through ba2wire as UTF-8 bytes, so null writes length -1, the empty string writes
   * length 0, and the length counts bytes rather than chars.
   */
  public static void u2wire(String val, DataOutput out) throws IOException {
    byte[] buf = val == null ? null : val.getBytes("UTF-8");
    ba2wire(buf, out);
  }
  public static String wire2u(DataInput in) throws IOException {
    byte[] buf = wire2ba(in);

    return buf == null ? null : new String(buf, "UTF-8");
  }
  /**
   * A null string comes back as "", so this reader loses the difference between null and empty.
   */
  public static String wire2uNotNull(DataInput in) throws IOException {
    String ret = wire2u(in);
    if (ret == null) {
      return "";
    }
    return ret;
  }

  /** Writes at most 0xFFFF values; a null list is written as an empty one. */
  public static void ia2wireNotNull(Vector val, DataOutput out) throws IOException {
    // Elements must be Integer, or a ClassCastException stops the write after the count and
    // earlier values are already out. The size check runs before any output, so an oversized list
    // writes nothing.
    int len = 0;
    if (val != null) {
      len = val.size();
    }

    if (len > 0xFFFF) {
      throw new IllegalArgumentException();
    }


    // The count uses the same varint as the values, so a three-element list starts with 0x03.
    i2wire(len, out);

    for (int i = 0; i < len; i++) {
      i2wire(((Integer) val.elementAt(i)).intValue(), out);
    }
  }

  /**
   * Same layout as the Vector overload, so wire2iaNotNull reads the output of either.
   */
  public static void ia2wireNotNull(int[] val, DataOutput out) throws IOException {
    int len = 0;
    if (val != null) {
      len = val.length;
    }

    if (len > 0xFFFF) {
      throw new IllegalArgumentException();
    }


    i2wire(len, out);

    for (int i = 0; i < len; i++) {
      i2wire(val[i], out);
    }
  }

  /**
   * Reads a varint count, then that many varints. A count above 0xFFFF, a negative count (rejected
   * by new int[]) or a stream that ends early is wrapped in IOException.
   */
  public static int[] wire2iaNotNull(DataInput in) throws IOException {
    int len = wire2i(in);

    try {
      if (len > 0xFFFF) {
        throw new IllegalArgumentException();
      }
      int[] val = new int[len];

      for (int i = 0; i < len; i++) {
        val[i] = wire2i(in);
      }
      return val;
    } catch (Exception e) {
      throw new IOException("Error reading " + len + "b", e);
    }
  }

  /**
   * In-memory form of ia2wireNotNull; an IllegalArgumentException for an oversized list passes
   * through as it is, while an IOException becomes a RuntimeException that carries only its
   * message text.
   */
  public static byte[] ia2bytesNotNull(Vector val) {
    try {
      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      ia2wireNotNull(val, new DataOutputStream(bout));
      return bout.toByteArray();
    } catch (IOException e) {
      throw new RuntimeException(e.toString());
    }
  }

  public static byte[] ia2bytesNotNull(int[] val) {
    try {
      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      ia2wireNotNull(val, new DataOutputStream(bout));
      return bout.toByteArray();
    } catch (IOException e) {
      throw new RuntimeException(e.toString());
    }
  }

  /**
   * Reads only the first list in the array and ignores any trailing bytes; malformed input
   * surfaces as RuntimeException.
   */
  public static int[] bytes2iaNotNull(byte[] in) {
    try {
      ByteArrayInputStream bin = new ByteArrayInputStream(in);
      return wire2iaNotNull(new DataInputStream(bin));
    } catch (IOException e) {
      throw new RuntimeException(e.toString());
    }
  }

  /** Writes at most 0xFFFF values; a null list is written as an empty one. */
  public static void la2wireNotNull(Vector val, DataOutput out) throws IOException {
    // Elements must be Long; the count is a varint int and each value a varint long written by
    // l2wire.
    int len = 0;
    if (val != null) {
      len = val.size();
    }

    if (len > 0xFFFF) {
      throw new IllegalArgumentException();
    }


    i2wire(len, out);

    for (int i = 0; i < len; i++) {
      l2wire(((Long) val.elementAt(i)).longValue(), out);
    }
  }

  public static void la2wireNotNull(long[] val, DataOutput out) throws IOException {
    int len = 0;
    if (val != null) {
      len = val.length;
    }

    if (len > 0xFFFF) {
      throw new IllegalArgumentException();
    }


    i2wire(len, out);

    for (int i = 0; i < len; i++) {
      l2wire(val[i], out);
    }
  }

  /**
   * Mirrors wire2iaNotNull, but uses wire2l for each element and rejects counts in the same way.
   */
  public static long[] wire2laNotNull(DataInput in) throws IOException {
    int len = wire2i(in);

    try {
      if (len > 0xFFFF) {
        throw new IllegalArgumentException();
      }
      long[] val = new long[len];

      for (int i = 0; i < len; i++) {
        val[i] = wire2l(in);
      }
      return val;
    } catch (Exception e) {
      throw new IOException("Error reading " + len + "b", e);
    }
  }

  /**
   * In-memory form of la2wireNotNull; the failure handling matches ia2bytesNotNull.
   */
  public static byte[] la2bytesNotNull(Vector val) {
    try {
      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      la2wireNotNull(val, new DataOutputStream(bout));
      return bout.toByteArray();
    } catch (IOException e) {
      throw new RuntimeException(e.toString());
    }
  }

  public static byte[] la2bytesNotNull(long[] val) {
    try {
      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      la2wireNotNull(val, new DataOutputStream(bout));
      return bout.toByteArray();
    } catch (IOException e) {
      throw new RuntimeException(e.toString());
    }
  }

  /**
   * Reads the first long list in the array; any IOException is rethrown as RuntimeException.
   */
  public static long[] bytes2laNotNull(byte[] in) {
    try {
      ByteArrayInputStream bin = new ByteArrayInputStream(in);
      return wire2laNotNull(new DataInputStream(bin));
    } catch (IOException e) {
      throw new RuntimeException(e.toString());
    }
  }

  /**
   * Fixed 8-byte big-endian form, highest byte first, so 258 becomes six 0x00 bytes followed by
   * 0x01 0x02.
   */
  public static byte[] l2bytes(long value) {
    byte[] ret = new byte[8];

    ret[0] = (byte) (value >>> 56);
    ret[1] = (byte) (value >>> 48);
    ret[2] = (byte) (value >>> 40);
    ret[3] = (byte) (value >>> 32);
    ret[4] = (byte) (value >>> 24);
    ret[5] = (byte) (value >>> 16);
    ret[6] = (byte) (value >>> 8);
    ret[7] = (byte) (value >>> 0);

    return ret;
  }

  public static long bytes2l(byte[] bytes) {
    return bytes2l(bytes, 0);
  }
  /**
   * Reads 8 bytes big-endian from offset, so it needs offset + 8 <= bytes.length or throws
   * ArrayIndexOutOfBoundsException. Masking with 0xff stops sign extension, and because the shifts
   * don't overlap, + acts as a bitwise or.
   */
  public static long bytes2l(byte[] bytes, int offset) {
    return (((long) (bytes[0 + offset] & 0xff)) << 56) + (((long) (bytes[1 + offset] & 0xff)) << 48) +
            (((long) (bytes[2 + offset] & 0xff)) << 40) + (((long) (bytes[3 + offset] & 0xff)) << 32) +
            (((long) (bytes[4 + offset] & 0xff)) << 24) + (((long) (bytes[5 + offset] & 0xff)) << 16) +
            (((long) (bytes[6 + offset] & 0xff)) << 8) + (((long) (bytes[7 + offset] & 0xff)) << 0);
  }

  /**
   * Big-endian 4 bytes; the arithmetic shift does no harm because the cast keeps only the low 8
   * bits.
   */
  public static byte[] i2bytes(int value) {
    byte[] ret = new byte[4];

    ret[0] = (byte) (value >> 24);
    ret[1] = (byte) (value >> 16);
    ret[2] = (byte) (value >> 8);
    ret[3] = (byte) (value >> 0);

    return ret;
  }

  public static int bytes2i(byte[] bytes) {
    return bytes2i(bytes, 0);
  }
  /**
   * Inverse of i2bytes at offset; the top byte's shift by 24 carries its high bit into the sign,
   * so 0xFF 0xFF 0xFF 0xFF gives -1.
   */
  public static int bytes2i(byte[] bytes, int offset) {
    return ((bytes[0 + offset] & 0xff) << 24) + ((bytes[1 + offset] & 0xff) << 16) +
            ((bytes[2 + offset] & 0xff) << 8) + ((bytes[3 + offset] & 0xff) << 0);
  }

  public static byte[] s2bytes(short value) {
    byte[] ret = new byte[2];

    ret[0] = (byte) (value >> 8);
    ret[1] = (byte) (value >> 0);

    return ret;
  }

  public static short bytes2s(byte[] bytes) {
    return bytes2s(bytes, 0);
  }
  /**
   * The final cast to short restores the sign, so 0xFF 0xFE gives 65534, which becomes -2.
   */
  public static short bytes2s(byte[] bytes, int offset) {
    return (short) (((short) (bytes[0 + offset] & 0xff) << 8) + ((short) (bytes[1 + offset] & 0xff) << 0));
  }

  /**
   * Uses the flag form of l2wireNullable, so the result is 1 byte for null and 9 bytes otherwise.
   */
  public static byte[] l2bytesNullble(Long value) {
    try {
      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      DataOutput out = new DataOutputStream(bout);
      l2wireNullable(value, out);
      return bout.toByteArray();
    } catch (IOException e) {
      throw new RuntimeException(e.toString());
    }
  }

  public static Long bytes2lNullable(byte[] bytes) {
    try {
      ByteArrayInputStream bin = new ByteArrayInputStream(bytes);
      DataInput in = new DataInputStream(bin);
      return wire2lNullable(in);
    } catch (IOException e) {
      throw new RuntimeException(e.toString());
    }
  }

  /**
   * One byte: writeBoolean writes 1 for true and 0 for false, and readBoolean in bytes2x treats
   * any non-zero byte as true.
   */
  public static byte[] x2bytes(boolean value) {
    try {
      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      DataOutput out = new DataOutputStream(bout);
      x2wire(value, out);
      return bout.toByteArray();
    } catch (IOException e) {
      throw new RuntimeException(e.toString());
    }
  }

  public static boolean bytes2x(byte[] bytes) {
    try {
      ByteArrayInputStream bin = new ByteArrayInputStream(bytes);
      DataInput in = new DataInputStream(bin);
      return wire2x(in);
    } catch (IOException e) {
      throw new RuntimeException(e.toString());
    }
  }

  /**
   * Null becomes an empty array instead of the -1 length that u2wire would write, so null costs no
   * bytes, while any string, even "", gives at least one length byte.
   */
  public static byte[] u2bytes(String value) {
    try {
      if (value == null) {
        return NULL_BYTES;
      }
      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      DataOutput out = new DataOutputStream(bout);
      u2wire(value, out);
      return bout.toByteArray();
    } catch (IOException e) {
      throw new RuntimeException(e.toString());
    }
  }

  public static String bytes2u(byte[] bytes) {

    try {
      // An empty array is the form u2bytes gives for null, so it reads back as null.
      if (ArrayUtils.isEmpty(bytes)) {
        return null;
      }
      ByteArrayInputStream bin = new ByteArrayInputStream(bytes);
      DataInput in = new DataInputStream(bin);
      return wire2u(in);
    } catch (IOException e) {
      throw new RuntimeException(e.toString());
    }
  }

  /**
   * Writes a type tag and then the payload, recursing into tables and vectors, so nesting depth is
   * limited by the call stack. Any unmatched type, including String, Short, Float or Date, goes
   * out as TYPE_STRING via toString and reads back as a String. A null Vector element reaches
   * value.toString() and throws NullPointerException.
   */
  public static void obj2wire(Object value, DataOutput out) throws IOException {
    if (value instanceof Hashtable) {
      Hashtable ht = (Hashtable) value;
      b2wire(TYPE_ARRAY, out);
      i2wire(ht.size(), out);
      Enumeration keys = ht.keys();
      // No sorting is applied, so entries follow Hashtable's enumeration order; keys are written
      // with toString and read back as Strings.
      while (keys.hasMoreElements()) {
        Object key = keys.nextElement();
        Object val = ht.get(key);
        u2wire(key.toString(), out);
        obj2wire(val, out);
      }
    } else if (value instanceof Vector) {
      Vector vec = (Vector) value;
      b2wire(TYPE_VECTOR, out);
      i2wire(vec.size(), out);
      for (int j = 0; j < vec.size(); j++) {
        obj2wire(vec.elementAt(j), out);
      }
    } else if (value instanceof Boolean) {
      Boolean v = (Boolean) value;
      b2wire(TYPE_BOOLEAN, out);
      x2wire(v.booleanValue(), out);
    } else if (value instanceof Long) {
      Long v = (Long) value;
      b2wire(TYPE_LONG, out);
      l2wire(v.longValue(), out);
    } else if (value instanceof Integer) {
      Integer v = (Integer) value;
      b2wire(TYPE_INTEGER, out);
      i2wire(v.intValue(), out);
    } else if (value instanceof Double) {
      Double v = (Double) value;
      // Doubles use TYPE_FLOAT; a Float doesn't match this branch and goes out as a string.
      b2wire(TYPE_FLOAT, out);
      d2wire(v.doubleValue(), out);
    } else if (value instanceof byte[]) {
      byte[] val = (byte[]) value;
      b2wire(TYPE_BINARY, out);
      ba2wire(val, out);
    } else if (value instanceof long[]) {
      b2wire(TYPE_IDLIST, out);
      la2wireNotNull((long[]) value, out);
    } else {
      b2wire(TYPE_STRING, out);
      u2wire(value.toString(), out);
    }
  }

  /**
   * Reads one tag and dispatches on it, with containers recursing through wire2obj. Tag 7, tag 9
   * and any unknown byte throw IllegalStateException, so encrypted output must be read with
   * encrypted2obj.
   */
  public static Object wire2obj(DataInput in) throws IOException {

    switch (wire2b(in)) {
      case TYPE_ARRAY:
        int len = wire2i(in);
        Hashtable ht = new Hashtable();
        for (int i = 0; i < len; i++) {
          String key = wire2u(in);
          Object val = wire2obj(in);
          ht.put(key, val);
        }
        return ht;
      case TYPE_VECTOR:
        len = wire2i(in);
        Vector vec = new Vector();
        for (int i = 0; i < len; i++) {
          Object val = wire2obj(in);
          vec.addElement(val);
        }
        return vec;
      case TYPE_BOOLEAN:
        return new Boolean(wire2x(in));
      case TYPE_LONG:
        return new Long(wire2l(in));
      case TYPE_INTEGER:
        return new Integer(wire2i(in));
      case TYPE_FLOAT:
        return new Double(wire2d(in));
      case TYPE_BINARY:
        // A -1 length returns null here; as a table value, that null makes the Hashtable put above
        // throw NullPointerException.
        return wire2ba(in);
      case TYPE_IDLIST:
        return wire2laNotNull(in);
      case TYPE_STRING:
        return wire2u(in);
    }

    throw new IllegalStateException();
  }

  /**
   * Null gives an empty array, which bytes2obj maps back to null; any non-null value writes at
   * least its tag byte.
   */
  public static byte[] obj2bytes(Object value) {
    try {
      if (value == null) {
        return NULL_BYTES;
      }
      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      DataOutput out = new DataOutputStream(bout);
      obj2wire(value, out);
      return bout.toByteArray();
    } catch (IOException e) {
      throw new RuntimeException(e.toString());
    }
  }

  public static Object bytes2obj(byte[] bytes) {
    try {
      if (ArrayUtils.isEmpty(bytes)) {
        return null;
      }
      ByteArrayInputStream bin = new ByteArrayInputStream(bytes);
      DataInput in = new DataInputStream(bin);
      return wire2obj(in);
    } catch (IOException e) {
      throw new RuntimeException(e.toString());
    }
  }

  /**
   * Write the object to the output stream with its keys and values encrypted.
   *
   * Note: This only handles tables, vectors, byte arrays and values written as encoded strings.
   *
   * @param value
   * @param out
   * @param cipher
   * @param decoder turns keys and string values into bytes before encryption
   * @param baseIV the base IV for the 1st value
   * @throws IOException
   */
  public static void obj2encrypted(Object value, DataOutput out, CipherMode cipher, Encoder decoder, byte[] baseIV) throws IOException {
    // A fresh counter for each top-level call, passed by reference through the recursion, so each
    // key and leaf encrypted in this call takes the next counter value in traversal order.
    byte[] generatedIV = new byte[CONTAINER_GENERATEDIVSIZE];

    _obj2encrypted(value, out, cipher, decoder, baseIV, generatedIV);
  }

  /**
   * Read an object written by obj2encrypted from the input stream.
   *
   * @param in
   * @param cipher
   * @param encoder turns decrypted keys and string values back into strings
   * @param baseIV the base IV for the 1st value
   * @throws IOException
   */
  public static Object encrypted2obj(DataInput in, CipherMode cipher, Encoder encoder, byte[] baseIV) throws IOException {
    // The reader passes only the counter's size, not a running counter, to each
    // decryptWithGeneratedIV call.
    return _encrypted2obj(in, cipher, encoder, baseIV, CONTAINER_GENERATEDIVSIZE);
  }

  //track the number of ivs so we can continue the iv series
  private static void _obj2encrypted(Object value, DataOutput out, CipherMode cipher, Encoder decoder, byte[] baseIV, byte[] generatedIV) throws IOException {
    // Tables and vectors use the same tags as obj2wire, but keys are ciphertext byte arrays and
    // leaves are only TYPE_BINARY or TYPE_ENCODEDSTRING. Anything that isn't a table, vector or
    // byte[] goes through toString and decoder.decode and reads back as a String; a null Vector
    // element throws NullPointerException at toString.
    if (value instanceof Hashtable) {
      Hashtable ht = (Hashtable) value;
      b2wire(TYPE_ARRAY, out);
      i2wire(ht.size(), out);
      Enumeration keys = ht.keys();
      while (keys.hasMoreElements()) {
        Object key = keys.nextElement();
        Object val = ht.get(key);
        // The key is encrypted with the current counter, and the counter advances before the value
        // is written, so in {a: "x"} the key uses counter n and "x" uses n + 1.
        ba2wire(cipher.encryptWithGeneratedIV(decoder.decode(key.toString()), baseIV, generatedIV), out);
        ArrayUtils.incrementArray(generatedIV);

        _obj2encrypted(val, out, cipher, decoder, baseIV, generatedIV);
      }
    } else if (value instanceof Vector) {
      Vector vec = (Vector) value;
      // Containers themselves use no counter value; only keys and leaves do.
      b2wire(TYPE_VECTOR, out);
      i2wire(vec.size(), out);
      for (int j = 0; j < vec.size(); j++) {
        _obj2encrypted(vec.elementAt(j), out, cipher, decoder, baseIV, generatedIV);
      }
    } else if (value instanceof byte[]) {
      byte[] encryptedValue = cipher.encryptWithGeneratedIV((byte[]) value, baseIV, generatedIV);
      b2wire(TYPE_BINARY, out);
      ba2wire(encryptedValue, out);
      // Each encryption is followed by exactly one increment, so changing the order of these steps
      // shifts the IV of every later value.
      ArrayUtils.incrementArray(generatedIV);
    } else {
      b2wire(TYPE_ENCODEDSTRING, out);
      ba2wire(cipher.encryptWithGeneratedIV(decoder.decode(value.toString()), baseIV, generatedIV), out);
      ArrayUtils.incrementArray(generatedIV);
    }
  }

  /**
   * Decrypts keys and leaves with baseIV and the generated-IV size, sending nested values back
   * through encrypted2obj, which passes CONTAINER_GENERATEDIVSIZE. Only tags 1, 4, 6 and 7 are
   * accepted; any other tag, such as a plain TYPE_STRING from obj2wire, throws
   * IllegalStateException.
   */
  private static Object _encrypted2obj(DataInput in, CipherMode cipher, Encoder encoder, byte[] baseIV, int generatedIVSize) throws IOException {

    switch (wire2b(in)) {
      case TYPE_ARRAY:
        int len = wire2i(in);
        Hashtable ht = new Hashtable();
        for (int i = 0; i < len; i++) {
          // The key's ciphertext is read before its value, in the same order the writer used.
          String key = encoder.encode(cipher.decryptWithGeneratedIV(wire2ba(in), baseIV, generatedIVSize));
          Object val = encrypted2obj(in, cipher, encoder, baseIV);
          ht.put(key, val);
        }
        return ht;
      case TYPE_VECTOR:
        len = wire2i(in);
        Vector vec = new Vector();
        for (int i = 0; i < len; i++) {
          Object val = encrypted2obj(in, cipher, encoder, baseIV);
          vec.addElement(val);
        }
        return vec;
      case TYPE_BINARY:
        // Binary leaves come back as decrypted bytes and don't pass through the encoder.
        return cipher.decryptWithGeneratedIV(wire2ba(in), baseIV, generatedIVSize);
      case TYPE_ENCODEDSTRING:
        return encoder.encode(cipher.decryptWithGeneratedIV(wire2ba(in), baseIV, generatedIVSize));
    }

    throw new IllegalStateException();
  }


  /**
   * Null gives an empty array, which encryptedbytes2obj maps back to null.
   */
  public static byte[] obj2encryptedbytes(Object value, CipherMode cipherForValues, Encoder decoder, byte[] baseIV) {
    if (value == null) {
      return NULL_BYTES;
    }
    try {
      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      DataOutput out = new DataOutputStream(bout);
      obj2encrypted(value, out, cipherForValues, decoder, baseIV);
      return bout.toByteArray();
    } catch (IOException e) {
      throw new RuntimeException(e.toString());
    }
  }

  /**
   * Reads one encrypted object from the start of the array; an IOException becomes a
   * RuntimeException that carries only its message text.
   */
  public static Object encryptedbytes2obj(byte[] bytes, CipherMode cipherForValues, Encoder encoder, byte[] baseIV) {
    try {
      if (ArrayUtils.isEmpty(bytes)) {
        return null;
      }
      ByteArrayInputStream bin = new ByteArrayInputStream(bytes);
      DataInput in = new DataInputStream(bin);
      return encrypted2obj(in, cipherForValues, encoder, baseIV);
    } catch (IOException e) {
      throw new RuntimeException(e.toString());
    }
  }
}
