/*
 * Builds MEL bytecode as hex text with Mel's static helpers and runs it through PlatformMELRunner
 * as a condition and as string expressions, then computes an HMAC directly and round-trips a table
 * through SyncConvertV11, printing each result.
 */
package com.bridelin.example;

import static com.bridelin.melrunner.Mel.*;

import com.bridelin.crypto.mac.HMACSHA256;
import com.bridelin.crypto.modes.SICBlockCipherMode;
import com.bridelin.stubs.AESBlockCipher;
import com.bridelin.stubs.PlatformMELRunner;
import com.bridelin.sync.SyncConvertV11;
import com.bridelin.util.StringUtils;

import java.util.Hashtable;

/**
 * Runs MEL bytecode, assembled here, through the platform stand-in, then an HMAC and a sync
 * round trip, and prints what they compute.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		PlatformMELRunner runner = new PlatformMELRunner(false, false);

		// 7 * 6 > 40
		System.out.println("condition 7 * 6 > 40: " + runner.runCondition(bytes("20 16 " + lit(7) + lit(6) + lit(40))));

		// sha1("abc") + " " + dateTimeFromTimestamp(1577836800000, "Europe/Berlin", false)
		String sha1 = "5A " + str("abc");
		String dateTime = "50 " + lit(1577836800000L) + str("Europe/Berlin") + " 07 00";
		// The two 6B joins nest in prefix order, giving (sha1 + " ") + dateTime.
		System.out.println("sha1 and date-time: " + runner.runStringExpression(bytes("6B 6B " + sha1 + str(" ") + dateTime)));

		// The encryption expressions need a cipher on the runner, so it is set before them; the
		// decrypted line feeds the printed ciphertext back in and should print the original text.
		runner.setCurrentMoveletCipher(new SICBlockCipherMode(new AESBlockCipher(), StringUtils.getBytes("0123456789abcdef")));
		String encrypted = runner.runStringExpression(bytes("54 " + str("secret text")));
		System.out.println("encrypted: " + encrypted);
		System.out.println("decrypted: " + runner.runStringExpression(bytes("53 " + str(encrypted))));

		HMACSHA256 mac = new HMACSHA256(32);
		mac.reset(StringUtils.getBytes("key"));
		mac.update(StringUtils.getBytes("The quick brown fox jumps over the lazy dog"));
		// Same key and message as CryptoTest's hmacSha256, so the same hex digest is printed.
		System.out.println("HMAC-SHA256: " + StringUtils.bytearrayToHex(mac.doFinal()));

		Hashtable table = new Hashtable();
		table.put("name", "item");
		table.put("count", new Long(3));
		table.put("price", new Double(9.5));
		byte[] wire = SyncConvertV11.obj2bytes(table);
		System.out.println("SyncConvertV11: " + table + " ->" + hex(wire) + " -> " + SyncConvertV11.bytes2obj(wire));
	}
}
