/*
 * Converts values to and from a big-endian binary layout built on DataOutput and DataInput, in
 * three layers. Primitive writers and readers come in pairs, with nullable forms that put a
 * one-byte null flag first and byte arrays or id lists that put a length first. Byte-array helpers
 * wrap those pairs in in-memory streams and turn IOException into RuntimeException. obj2wire and
 * wire2obj build on the pairs to encode nested Hashtable and Vector trees, writing a TYPE_ byte
 * before each value for the reader to switch on. The encrypted variants walk the same trees but
 * encrypt each key and leaf through a CipherMode, and one generated-IV array is shared across a
 * whole call.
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
 * Holds only static helpers, and the private constructor blocks instances.
 */
public class SyncConvertV10 {
	private SyncConvertV10() {
	}

	/**
	 * Flag written before nullable longs, doubles, dates and strings: true means no value follows,
	 * and false means the value follows.
	 */
	private static final boolean WIRE_ISNULL = true;
	private static final boolean WIRE_NOTNULL = false;
	/**
	 * This is 65536, the buffer size readChunked reads large arrays in and the largest length it
	 * allocates in one step.
	 */
	public static final int MAX_U2WIRE = 64 * 1024;

	/**
	 * Type tags written as one byte before every value by obj2wire and _obj2encrypted. Readers
	 * switch on them, so the existing values must stay fixed for bytes already written to decode.
	 */
	private static final byte TYPE_STRING = 0;
	private static final byte TYPE_ARRAY = 1;
	private static final byte TYPE_LONG = 2;
	private static final byte TYPE_FLOAT = 3;
	private static final byte TYPE_BINARY = 4;
	private static final byte TYPE_BOOLEAN = 5;
	private static final byte TYPE_VECTOR = 6;
	/**
	 * Only the encrypted writer writes this tag, for leaves converted from strings. wire2obj has
	 * no case for it and throws IllegalStateException if it meets one.
	 */
	private static final byte TYPE_ENCODEDSTRING = 7;
	private static final byte TYPE_IDLIST = 8;
	private static final byte TYPE_BINARY_LARGE = 9;
	private static final byte TYPE_INTEGER = 10;
	
	/**
	 * Length of the generated-IV array the encrypted writer creates per call, and the size the
	 * encrypted reader passes to the cipher.
	 */
	public static final int CONTAINER_GENERATEDIVSIZE = 2;
	
	// General
	public static void cmd2wire(int cmd, DataOutput out) throws IOException {
		// Only the low 8 bits are written, so cmd 300 goes out as 44. wire2cmd masks with 0xff so
		// it reads back 0..255 instead of a negative byte.
		out.writeByte(cmd & 0xff);
	}

	public static int wire2cmd(DataInput in) throws IOException {
		return in.readByte() & 0xff;
	}

	// Short
	public static void s2wire(short val, DataOutput out) throws IOException {
		out.writeShort(val);
	}

	public static short wire2s(DataInput in) throws IOException {
		return in.readShort();
	}
	
	/**
	 * Reads the same two bytes as wire2s but as 0..65535. It is used for container counts, so
	 * 40000 written through a short cast as -25536 reads back as 40000.
	 */
	public static int wire2sUnsigned(DataInput in) throws IOException {
		return in.readUnsignedShort();
	}

	// Integer
	public static void i2wire(int val, DataOutput out) throws IOException {
		out.writeInt(val);
	}

	public static int wire2i(DataInput in) throws IOException {
		return in.readInt();
	}

	// Long
	public static void l2wire(long val, DataOutput out) throws IOException {
		out.writeLong(val);
	}

	public static long wire2l(DataInput in) throws IOException {
		return in.readLong();
	}

	public static void l2wireNullable(Long val, DataOutput out)
			throws IOException {
		if (val == null) {
			out.writeBoolean(WIRE_ISNULL);
		} else {
			out.writeBoolean(WIRE_NOTNULL);
			out.writeLong(val.longValue());
		}
	}

	public static Long wire2lNullable(DataInput in) throws IOException {
		// readBoolean treats any nonzero byte as true, so any nonzero flag means null.
		if (in.readBoolean() == WIRE_ISNULL) {
			return null;
		} else {
			return new Long(in.readLong());
		}
	}

	// Float (Double)
	public static void d2wire(double val, DataOutput out) throws IOException {
		out.writeDouble(val);
	}

	public static double wire2d(DataInput in) throws IOException {
		return in.readDouble();
	}

	public static void d2wireNullable(Double val, DataOutput out)
			throws IOException {
		if (val == null) {
			out.writeBoolean(WIRE_ISNULL);
		} else {
			out.writeBoolean(WIRE_NOTNULL);
			out.writeDouble(val.doubleValue());
		}
	}

	public static Double wire2dNullable(DataInput in) throws IOException {
		if (in.readBoolean() == WIRE_ISNULL) {
			return null;
		} else {
			return new Double(in.readDouble());
		}
	}

	// Byte
	public static void b2wire(byte val, DataOutput out) throws IOException {
		out.writeByte(val);
	}

	public static byte wire2b(DataInput in) throws IOException {
		return in.readByte();
	}
	
	public static int wire2bUnsigned(DataInput in) throws IOException {
		return in.readUnsignedByte();
	}

	// Byte Array
	public static void ba2wireNullable(byte[] val, DataOutput out)
			throws IOException {
		// The length is stored plus one so that 0 can mean null. Null writes 0x0000, an empty
		// array 0x0001, and three bytes 0x0004 followed by the bytes. The cap of 65534 keeps len+1
		// within an unsigned short.
		if (val != null) {
			int len = val.length;
			if (len > 65534) {
				throw new IllegalArgumentException();
			}
			out.writeShort(len+1);
			out.write(val);
		}
		else {
			out.writeShort(0);
		}
	}

	public static byte[] wire2baNullable(DataInput in) throws IOException {
		// Undoes the plus one: a stored 0 becomes -1 and yields null, and a stored 1 yields an
		// empty array.
		int len = in.readUnsignedShort()-1;
		if (len < 0) {
			return null;
		} else {
			byte[] val = new byte[len];
			in.readFully(val);
			return val;
		}
	}
	
	
	/**
	 * Unlike the nullable form, null and an empty array both write length 0 and both read back as
	 * an empty array, so nullness is lost. The full unsigned-short range up to 65535 is allowed.
	 */
	public static void ba2wireNotNull(byte[] val, DataOutput out)
	throws IOException {
		int len = 0;
		if (val != null) {
			len = val.length;
		}
		if (len > 65535) {
			throw new IllegalArgumentException();
		}
		out.writeShort(len);
		if (val != null) {
			out.write(val);
		}
	}

	public static byte[] wire2baNotNull(DataInput in) throws IOException {
		int len = in.readUnsignedShort();
		byte[] val = new byte[len];
		in.readFully(val);
		return val;
	}
	
	/**
	 * Writes a count, then each id as 8 bytes. Elements must be Long or the cast throws
	 * ClassCastException, and a null vector writes count 0.
	 */
	public static void ids2wireNotNull(Vector val, DataOutput out)
	throws IOException {
		int len = 0;
		if (val != null) {
			len = val.size();
		}
		if (len > 65535) {
			throw new IllegalArgumentException();
		}
		out.writeShort(len);
		for (int i=0;i<len;i++) {
			out.writeLong(((Long)val.elementAt(i)).longValue());
		}
	}

	public static void ids2wireNotNull(long[] val, DataOutput out)
	throws IOException {
		int len = 0;
		if (val != null) {
			len = val.length;
		}
		if (len > 65535) {
			throw new IllegalArgumentException();
		}
		out.writeShort(len);
		for (int i=0;i<len;i++) {
			out.writeLong(val[i]);
		}
	}


	/**
	 * Reads the layout of either ids2wireNotNull overload, so 3 ids take 2 + 3*8 = 26 bytes.
	 */
	public static long[] wire2idsNotNull(DataInput in) throws IOException {
		int len = in.readUnsignedShort();
		long[] val = new long[len];
		for (int i=0;i<len;i++) {
			val[i] = in.readLong();
		}
		return val;
	}
	
	/**
	 * IOException is rethrown as RuntimeException carrying only its toString text, and the same
	 * wrapping recurs in each byte-array helper below.
	 */
	public static byte[] ids2bytesNotNull(Vector val) {
		try {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		ids2wireNotNull(val, new DataOutputStream(bout));
		return bout.toByteArray();
		} catch (IOException e) {
			throw new RuntimeException(e.toString());
		}
	}
	
	public static byte[] ids2bytesNotNull(long[] val) {
		try {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		ids2wireNotNull(val, new DataOutputStream(bout));
		return bout.toByteArray();
		} catch (IOException e) {
			throw new RuntimeException(e.toString());
		}
	}

	public static long[] bytes2idsNotNull(byte[] in)  {
		try {
		ByteArrayInputStream bin = new ByteArrayInputStream(in);	
		return wire2idsNotNull(new DataInputStream(bin));
		} catch (IOException e) {
			throw new RuntimeException(e.toString());
		}
	}
	
	
	
	/**
	 * Uses a four-byte signed length with -1 for null, so arrays past the 65535 limit of the short
	 * forms fit.
	 */
	public static void ba2wireLarge(byte[] val, DataOutput out)
	throws IOException {
		if (val == null) {
			out.writeInt(-1);
		} else{
			int len = val.length;
			out.writeInt(len);
			out.write(val);
		}
	}

	public static byte[] wire2baLarge(DataInput in) throws IOException {
		int len = in.readInt();
		// Any negative length reads as null, not only -1.
		if (len < 0) {
			return null;
		} else {
			return readChunked(in, len);
		}
	}

	private static byte[] readChunked(DataInput in, int len) throws IOException {
		// Short arrays are allocated at once. Longer ones are read in 65536-byte pieces, so memory
		// grows only as bytes actually arrive instead of trusting the stated length up front. For
		// len 200000 the loop reads 65536, 65536, 65536 and then 3392.
		if (len <= MAX_U2WIRE) {
			byte[] val = new byte[len];
			in.readFully(val);
			return val;
		}
		ByteArrayOutputStream bout = new ByteArrayOutputStream(MAX_U2WIRE);
		byte[] buf = new byte[MAX_U2WIRE];
		int remaining = len;
		while (remaining > 0) {
			int n = Math.min(remaining, buf.length);
			in.readFully(buf, 0, n);
			bout.write(buf, 0, n);
			remaining -= n;
		}
		return bout.toByteArray();
	}
			
	

	// Boolean
	public static void x2wire(boolean val, DataOutput out) throws IOException {
		out.writeBoolean(val);
	}

	public static boolean wire2x(DataInput in) throws IOException {
		return in.readBoolean();
	}

	// Date
	public static void t2wire(Date val, DataOutput out) throws IOException {
		// Dates travel as epoch milliseconds from getTime behind the null flag, and wire2t
		// rebuilds them with new Date.
		if (val == null) {
			out.writeBoolean(WIRE_ISNULL);
		} else {
			out.writeBoolean(WIRE_NOTNULL);
			out.writeLong(val.getTime());
		}

	}

	public static Date wire2t(DataInput in) throws IOException {
		if (in.readBoolean() == WIRE_ISNULL) {
			return null;
		} else {
			long time = in.readLong();
			return new Date(time);
		}
	}

	// String
	public static void u2wire(String val, DataOutput out) throws IOException {
		// writeUTF puts a two-byte length before the modified UTF-8 text and throws
		// UTFDataFormatException when the encoding exceeds 65535 bytes.
		if (val == null) {
			out.writeBoolean(WIRE_ISNULL);
		} else {
			out.writeBoolean(WIRE_NOTNULL);
			out.writeUTF(val);
		}
	}

	public static String wire2u(DataInput in) throws IOException {
		if (in.readBoolean() == WIRE_ISNULL) {
			return null;
		} else {
			return in.readUTF();
		}
	}

	/**
	 * Para strings carry no null flag, unlike wire2u, so they must be read only where uPara2wire
	 * wrote them: hashtable keys and string leaves.
	 */
	public static String wire2uPara(DataInput in) throws IOException {
		String para = in.readUTF();
		if (para == null) {
			throw new NullPointerException();
		}
		return para;
	}

	public static void uPara2wire(String para, DataOutput out) throws IOException {
		// Rejects null up front because this layout has no way to mark it.
		if (para == null) {
			throw new NullPointerException();
		}
		out.writeUTF(para);
	}


	/**
	 * Big-endian, matching writeLong: 0x0102030405060708L gives the bytes 1 through 8.
	 */
	public static byte[] l2bytes(long value) {		
		byte[] ret = new byte[8];
		ret[0] = (byte)(value >>> 56);
		ret[1] = (byte)(value >>> 48);
		ret[2] = (byte)(value >>> 40);
		ret[3] = (byte)(value >>> 32);
		ret[4] = (byte)(value >>> 24);
		ret[5] = (byte)(value >>> 16);
		ret[6] = (byte)(value >>>  8);
		ret[7] = (byte)(value >>>  0);
		return ret;
	}
	
	public static long bytes2l(byte[] bytes) {		
		return bytes2l(bytes, 0);
	}
	
	/**
	 * Masking each byte with 0xff before widening stops sign extension. Eight bytes are read from
	 * offset, and a shorter array throws ArrayIndexOutOfBoundsException.
	 */
	public static long bytes2l(byte[] bytes, int offset) {		
		return
		(((long)(bytes[0+offset] & 0xff)) << 56) |
		(((long)(bytes[1+offset] & 0xff)) << 48) |
		(((long)(bytes[2+offset] & 0xff)) << 40) |
		(((long)(bytes[3+offset] & 0xff)) << 32) |
		(((long)(bytes[4+offset] & 0xff)) << 24) |
		(((long)(bytes[5+offset] & 0xff)) << 16) |
		(((long)(bytes[6+offset] & 0xff)) << 8) |
		(((long)(bytes[7+offset] & 0xff)) << 0);
	}
	
	
	/**
	 * Big-endian, matching DataOutput.writeInt, so 258 gives 0, 0, 1, 2.
	 */
	public static byte[] i2bytes(int value) {		
		byte[] ret = new byte[4];
		ret[0] = (byte)(value >> 24);
		ret[1] = (byte)(value >> 16);
		ret[2] = (byte)(value >>  8);
		ret[3] = (byte)(value >>  0);
		return ret;
	}
	
	public static int bytes2i(byte[] bytes) {		
		return bytes2i(bytes, 0);
	}
	
	/**
	 * Each byte is masked before shifting, so 0xFF, 0xFF, 0xFF, 0xFE gives -2 and not a
	 * sign-extended mix.
	 */
	public static int bytes2i(byte[] bytes, int offset) {		
		return
		(bytes[0+offset] & 0xff) << 24 |
		(bytes[1+offset] & 0xff) << 16 |
		(bytes[2+offset] & 0xff) << 8 |
		(bytes[3+offset] & 0xff) << 0;		
	}

	
	public static byte[] s2bytes(short value) {		
		byte[] ret = new byte[2];
		ret[0] = (byte)(value >>  8);
		ret[1] = (byte)(value >>  0);
		return ret;
	}
	
	public static short bytes2s(byte[] bytes) {		
		return bytes2s(bytes, 0);
	}
	
	/**
	 * The int result is narrowed back to short, so 0x80, 0x01 gives 32769 as an int and -32767 as
	 * a short.
	 */
	public static short bytes2s(byte[] bytes, int offset) {		
		return (short)(
		(short)(bytes[0+offset] & 0xff) << 8 |
		(short)(bytes[1+offset] & 0xff) << 0);		
	}


	/**
	 * Gives 1 byte for null and 9 for a value: the flag, then the long.
	 */
	public static byte[] l2bytesNullble(Long value) {
		try {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		DataOutput out = new DataOutputStream(bout);
		l2wireNullable(value, out);
		return bout.toByteArray();
		} catch(IOException e) {
			throw new RuntimeException(e.toString());
		}
	}

	public static Long bytes2lNullable(byte[] bytes) {
		try {
		ByteArrayInputStream bin = new ByteArrayInputStream(bytes);
		DataInput in = new DataInputStream(bin);
		return wire2lNullable(in);
		} catch(IOException e) {
			throw new RuntimeException(e.toString());		
		}
	}

	public static byte[] x2bytes(boolean value) {
		try {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		DataOutput out = new DataOutputStream(bout);
		x2wire(value, out);
		return bout.toByteArray();
		} catch(IOException e) {
			throw new RuntimeException(e.toString());
		}
	}

	public static boolean bytes2x(byte[] bytes)  {
		try {
		ByteArrayInputStream bin = new ByteArrayInputStream(bytes);
		DataInput in = new DataInputStream(bin);
		return wire2x(in);
		} catch(IOException e) {	
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * Null maps to an empty array rather than a flagged byte, and bytes2u maps an empty array (per
	 * ArrayUtils.isEmpty) back to null. A non-null string gives the flag, the two-byte UTF length
	 * and the text.
	 */
	public static byte[] u2bytes(String value) {
		try {
		if (value == null) {
			return new byte[0];
		} else {
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			DataOutput out = new DataOutputStream(bout);
			u2wire(value, out);
			return bout.toByteArray();
		}
		} catch(IOException e) {
			throw new RuntimeException(e.toString());
		}
	}

	public static String bytes2u(byte[] bytes)  {
		try {
		if (ArrayUtils.isEmpty(bytes))
			return null;
		ByteArrayInputStream bin = new ByteArrayInputStream(bytes);
		DataInput in = new DataInputStream(bin);
		return wire2u(in);
		} catch(IOException e) {
			throw new RuntimeException(e.toString());
		}
	}
	

	/**
	 * Writes a tag byte, then the payload, recursing into containers. Hashtable entries come out
	 * in enumeration order, with each key written through toString as a para string. A count up to
	 * 65535 survives the short cast because the readers take it unsigned.
	 */
	public static void obj2wire(Object value, DataOutput out) throws IOException {
		if (value instanceof Hashtable) {
			Hashtable ht = (Hashtable)value;
			b2wire(TYPE_ARRAY, out);

			short count = (short)ht.size();
			s2wire (count, out);
			Enumeration keys = ht.keys();
			
			for (;keys.hasMoreElements();) {
				Object key = keys.nextElement();
				Object val = ht.get(key);
				uPara2wire(key.toString(), out);
				obj2wire(val, out);				
			}
		} else 	if (value instanceof Vector) {
			Vector vec = (Vector)value;
			b2wire(TYPE_VECTOR, out);
			short count = (short)vec.size();
			s2wire (count, out);
			for (int j=0;j<vec.size();j++) {
				obj2wire(vec.elementAt(j), out);
			}		
		} else 	if (value instanceof Boolean) {
			Boolean v = (Boolean)value;
			b2wire(TYPE_BOOLEAN, out);
			x2wire(v.booleanValue(), out);
		} else 	if (value instanceof Long) {
			Long v = (Long)value;
			b2wire(TYPE_LONG, out);
			l2wire(v.longValue(), out);	
		} else 	if (value instanceof Integer) {
			Integer v = (Integer)value;
			b2wire(TYPE_INTEGER, out);
			i2wire(v.intValue(), out);	
		} else 	if (value instanceof Double) {
			Double v = (Double)value;
			b2wire(TYPE_FLOAT, out);
			d2wire(v.doubleValue(), out);
		} else 	if (value instanceof byte[]) {
			// The form depends on length: 65535 bytes still fit the two-byte form, and 65536
			// switch to the four-byte TYPE_BINARY_LARGE form.
			byte[] val = (byte[])value;
			if (val.length > 65535) {
				b2wire(TYPE_BINARY_LARGE, out);
				ba2wireLarge(val, out);
			}
			else {
				b2wire(TYPE_BINARY, out);
				ba2wireNotNull(val, out);
			}
		} else 	if (value instanceof long[]) {
			b2wire(TYPE_IDLIST, out);
			ids2wireNotNull((long[])value, out);
		} else { // as String/default
			// Everything else, including String, Float or Short, is stored through toString and
			// decodes as a String. A null element of a Vector reaches this branch and throws
			// NullPointerException.
			b2wire(TYPE_STRING, out);
			uPara2wire(value.toString(), out);
		} 
	}
	
	/**
	 * Mirrors obj2wire tag by tag, rebuilding Hashtable and Vector at the read count as capacity.
	 * An unknown tag throws IllegalStateException after the stream is partly consumed.
	 */
	public static Object wire2obj(DataInput in) throws IOException {
		int len;
		int i;
		switch (wire2b(in)) {
		case TYPE_ARRAY:
			len = wire2sUnsigned(in);
			Hashtable ht = new Hashtable(len);
			for (i=0;i<len;i++) {
				String key = wire2uPara(in);
				Object val = wire2obj(in);
				ht.put(key, val);
			}
			return ht;
		case TYPE_VECTOR:
			len = wire2sUnsigned(in);
			Vector vec = new Vector(len);
			for (i=0;i<len;i++) {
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
		case TYPE_IDLIST:
			return wire2idsNotNull(in);
		case TYPE_BINARY:
			return wire2baNotNull(in);
		case TYPE_BINARY_LARGE:
			return wire2baLarge(in);
		case TYPE_STRING:
			return wire2uPara(in);
		default:
			throw new IllegalStateException();
		}
	}
	
	public static byte[] obj2bytes(Object value)  {
		try {
		// Null becomes an empty array, which bytes2obj maps back to null, while a non-null value
		// yields at least the tag byte.
		if (value == null) {
			return new byte[0];
		} else {
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			DataOutput out = new DataOutputStream(bout);
			obj2wire(value, out);
			return bout.toByteArray();
		} 
		} catch(IOException e) {
			throw new RuntimeException(e.toString());
		}
	}

	public static Object bytes2obj(byte[] bytes)  {
		try {
		if (ArrayUtils.isEmpty(bytes))
			return null;
		ByteArrayInputStream bin = new ByteArrayInputStream(bytes);
		DataInput in = new DataInputStream(bin);
		return wire2obj(in);
		} catch(IOException e) {		
			throw new RuntimeException(e.toString());
		}
	}
	

	public static void obj2encrypted(Object value, DataOutput out, CipherMode cipher, Encoder decoder, byte[] baseIV) throws IOException {
		// Each top-level call gets a fresh array, shared by all the recursive steps of that call.
		// Its state therefore advances across the whole tree and never carries over between calls.
		// The parameter named decoder turns strings into bytes before encryption.
		byte[] generatedIV = new byte[CONTAINER_GENERATEDIVSIZE]; // just local copy
		_obj2encrypted(value, out, cipher, decoder, baseIV, generatedIV);
	}
	
	public static Object encrypted2obj(DataInput in, CipherMode cipher, Encoder encoder, byte[] baseIV) throws IOException {
		// Decoding gets only the generated-IV size, not the state of the writer's array.
		return _encrypted2obj(in, cipher, encoder, baseIV, CONTAINER_GENERATEDIVSIZE);
	}
	
	private static void _obj2encrypted(Object value, DataOutput out, CipherMode cipher, Encoder decoder, byte[] baseIV
			, byte[] generatedIV
			) throws IOException {
		// Keys are encrypted as bytes behind a two-byte length. The array is advanced after each
		// key and after each leaf value, so it moves forward in the order items are written.
		if (value instanceof Hashtable) {
			Hashtable ht = (Hashtable)value;
			b2wire(TYPE_ARRAY, out);

			short count = (short)ht.size();
			s2wire (count, out);
			Enumeration keys = ht.keys();
			for (;keys.hasMoreElements();) {
				Object key = keys.nextElement();
				Object val = ht.get(key);
				ba2wireNotNull(cipher.encryptWithGeneratedIV(decoder.decode(key.toString()), baseIV, generatedIV), out);
				ArrayUtils.incrementArray(generatedIV);
				_obj2encrypted(val, out,cipher, decoder, baseIV, generatedIV);				
			}
		} else 	if (value instanceof Vector) {
			Vector vec = (Vector)value;
			b2wire(TYPE_VECTOR, out);
			short count = (short)vec.size();
			s2wire (count, out);
			for (int j=0;j<vec.size();j++) {
				_obj2encrypted(vec.elementAt(j), out,cipher, decoder, baseIV, generatedIV);
			}
		} 
		else 	if (value instanceof byte[]) {
			// The threshold is checked on the encrypted length, not on the plain one.
			byte[] encryptedValue = cipher.encryptWithGeneratedIV((byte[]) value, baseIV, generatedIV);
			if (encryptedValue.length > 65535) {
				b2wire(TYPE_BINARY_LARGE, out);
				ba2wireLarge(encryptedValue, out);
			}
			else {
				b2wire(TYPE_BINARY, out);
				ba2wireNotNull(encryptedValue, out);
			}		
			ArrayUtils.incrementArray(generatedIV);
		} 
		else	{		
			// Longs, booleans, strings and any other value pass through toString and the decoder,
			// so they decode back as Strings. Containers never advance the array themselves; only
			// keys and leaves do.
			b2wire(TYPE_ENCODEDSTRING, out);
			ba2wireNotNull(cipher.encryptWithGeneratedIV(decoder.decode(value.toString()), baseIV, generatedIV), out);
			ArrayUtils.incrementArray(generatedIV);
		}
	}
	

	/**
	 * Handles only the tags the encrypted writer produces, so TYPE_LONG and the other plain tags
	 * throw IllegalStateException. Nested values are read through encrypted2obj.
	 */
	private static Object _encrypted2obj(DataInput in, CipherMode cipher, Encoder encoder, byte[] baseIV, int generatedIVSize) throws IOException {
		int len;
		int i;
		switch (wire2b(in)) {
		case TYPE_BINARY:
			return cipher.decryptWithGeneratedIV(wire2baNotNull(in), baseIV, generatedIVSize);
		case TYPE_ENCODEDSTRING:
			// The encoder turns the decrypted bytes back into the String the writer passed to its
			// decoder.
			return encoder.encode(cipher.decryptWithGeneratedIV(wire2baNotNull(in), baseIV, generatedIVSize));
		case TYPE_BINARY_LARGE:
			return cipher.decryptWithGeneratedIV(wire2baLarge(in), baseIV, generatedIVSize);
		case TYPE_VECTOR:
			len = wire2sUnsigned(in);
			Vector vec = new Vector(len);
			for (i=0;i<len;i++) {
				Object val = encrypted2obj(in, cipher, encoder, baseIV);
				vec.addElement(val);
			}
			return vec;
		case TYPE_ARRAY:
			len = wire2sUnsigned(in);
			Hashtable ht = new Hashtable(len);
			for (i=0;i<len;i++) {
				String key = encoder.encode(cipher.decryptWithGeneratedIV(wire2baNotNull(in), baseIV, generatedIVSize));
				Object val = encrypted2obj(in, cipher, encoder, baseIV);
				ht.put(key, val);
			}
			return ht;
		default:			
			throw new IllegalStateException();
		}
	}
	

	public static byte[] obj2encryptedbytes(Object value, CipherMode cipher, Encoder decoder, byte[] baseIV)  {
		// Null becomes an empty array without touching the cipher, and encryptedbytes2obj maps an
		// empty array back to null.
		if (value == null) {
			return new byte[0];
		} else {
			try {
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			DataOutput out = new DataOutputStream(bout);
			obj2encrypted(value, out, cipher, decoder, baseIV);
			return bout.toByteArray();
			} catch(IOException e) {
				throw new RuntimeException(e.toString());
			}
		} 
	}

	public static Object encryptedbytes2obj(byte[] bytes, CipherMode cipher, Encoder encoder, byte[] baseIV)  {
		if (ArrayUtils.isEmpty(bytes))
			return null;
		try {
		ByteArrayInputStream bin = new ByteArrayInputStream(bytes);
		DataInput in = new DataInputStream(bin);
		return encrypted2obj(in, cipher, encoder, baseIV);
		} catch(IOException e) {		
			throw new RuntimeException(e.toString());
		}
	}

}
