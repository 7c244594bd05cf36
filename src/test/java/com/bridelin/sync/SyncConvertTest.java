/*
 * Checks the two wire formats of SyncConvertV11 and SyncConvertV10. It round-trips a nested table
 * holding a string, numbers, a boolean and a byte array, in plain form and through OFB encryption
 * with a fixed key and a fixed base IV. It also pins the V11 variable-length integer bytes for
 * small positive and negative values.
 */
package com.bridelin.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.bridelin.crypto.modes.OFBBlockCipherMode;
import com.bridelin.melrunner.Mel;
import com.bridelin.stubs.AESBlockCipher;
import com.bridelin.stubs.UTF8Encoder;
import com.bridelin.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;

import org.junit.Test;

public class SyncConvertTest {

	/**
	 * OFB over the AES stub with a 16-byte key, shared by every encryption in this class.
	 */
	private static final OFBBlockCipherMode CIPHER = new OFBBlockCipherMode(new AESBlockCipher(), StringUtils.getBytes("0123456789abcdef"));

	private static final byte[] BASE_IV = { 1, 2, 3, 4 };

	private static Hashtable table() {
		Hashtable nested = new Hashtable();
		nested.put("k", "v");
		Hashtable table = new Hashtable();
		table.put("s", "text é");
		table.put("n", nested);
		return table;
	}

	/** The table with a binary value, compared apart since byte[] has no value equality. */
	private static void assertRoundTrip(Hashtable in, Object out) {
		// Removes "x" from both tables, because byte[] compares by identity. Both the given and
		// the read table lose that entry.
		Hashtable read = (Hashtable) out;
		assertArrayEquals((byte[]) in.remove("x"), (byte[]) read.remove("x"));
		assertEquals(in, read);
	}

	private static Hashtable withBinary() {
		Hashtable table = table();
		table.put("l", new Long(-1234567890123L));
		table.put("d", new Double(2.5));
		table.put("b", Boolean.TRUE);
		table.put("x", new byte[] { 0, -1, 7 });
		return table;
	}

	@Test
	public void v11RoundTripsPlainAndEncryptedTables() {
		assertRoundTrip(withBinary(), SyncConvertV11.bytes2obj(SyncConvertV11.obj2bytes(withBinary())));
		// encrypted, scalars come back as their text
		Hashtable table = withBinary();
		byte[] encrypted = SyncConvertV11.obj2encryptedbytes(table, CIPHER, new UTF8Encoder(), BASE_IV);
		// Mel.hex puts a space before each byte, so this search only matches at byte boundaries.
		// The plain text must not appear in the ciphertext.
		assertEquals(-1, Mel.hex(encrypted).indexOf(Mel.hex(StringUtils.getBytes("text"))));
		Hashtable read = (Hashtable) SyncConvertV11.encryptedbytes2obj(encrypted, CIPHER, new UTF8Encoder(), BASE_IV);
		// After decryption the Long, Boolean and Double values come back as their Java string
		// forms.
		assertEquals("-1234567890123", read.remove("l"));
		assertEquals("true", read.remove("b"));
		assertEquals("2.5", read.remove("d"));
		table.remove("l");
		table.remove("b");
		table.remove("d");
		assertRoundTrip(table, read);
	}

	private static String i2wire(int value) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		SyncConvertV11.i2wire(value, new DataOutputStream(out));
		return Mel.hex(out.toByteArray()).trim();
	}

	@Test
	public void v11VarintsCarryTheSignInTheLastByte() throws Exception {
		// A byte ends the number when bit 0x80 is clear, and bit 0x40 of the last byte gives the
		// sign. So 64 needs "C0 00", because a lone 40 would read as negative. 300 is 0x2C | 0x80
		// = AC, then 300 >> 7 = 2. -65 is 0x3F | 0x80 = BF, then -1 as 7F.
		assertEquals("03", i2wire(3));
		assertEquals("7F", i2wire(-1));
		assertEquals("C0 00", i2wire(64));
		assertEquals("BF 7F", i2wire(-65));
		assertEquals("AC 02", i2wire(300));
	}

	@Test
	public void v10RoundTripsPlainAndEncryptedTables() {
		assertRoundTrip(withBinary(), SyncConvertV10.bytes2obj(SyncConvertV10.obj2bytes(withBinary())));
		// For V10 encryption only the string and nested table are used, so the result compares
		// equal directly.
		Hashtable table = table();
		byte[] encrypted = SyncConvertV10.obj2encryptedbytes(table, CIPHER, new UTF8Encoder(), BASE_IV);
		assertEquals(table, SyncConvertV10.encryptedbytes2obj(encrypted, CIPHER, new UTF8Encoder(), BASE_IV));
	}
}
