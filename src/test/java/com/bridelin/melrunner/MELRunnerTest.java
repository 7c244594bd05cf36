/*
 * Drives PlatformMELRunner with hand-assembled bytecode, built as hex text by Mel's static
 * helpers, and checks the values, globals, commits and mappings it reports. JUnit makes a new
 * instance per test method, so each test starts with a fresh runner from the field initializer.
 */
package com.bridelin.melrunner;

import static com.bridelin.melrunner.Mel.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bridelin.crypto.modes.SICBlockCipherMode;
import com.bridelin.melrunner.sapconditionengine.ConditionEngineTest;
import com.bridelin.stubs.AESBlockCipher;
import com.bridelin.stubs.PlatformMELRunner;
import com.bridelin.util.StringUtils;

import java.util.Hashtable;

import org.junit.Test;

public class MELRunnerTest {

	private final PlatformMELRunner runner = new PlatformMELRunner(false, false);

	/**
	 * With Europe/Berlin this instant reads one hour later on the wall clock, as the +01:00
	 * strings in datesFormatAndParse expect.
	 */
	private static final String TS = lit(1577836800000L); // 2020-01-01T00:00:00Z

	private static final String BERLIN = str("Europe/Berlin");

	/**
	 * A two-argument function whose result is the sum: the tests below get 5 from 2 and 3 and a
	 * refusal for one argument.
	 */
	private static final String ADD_FUNCTION = "02 C0 07 13 14 0C 01 00 0C 02 00";

	private Object valueOf(String name) {
		return runner.getGlobalVariableValue(name).getValue();
	}

	private String string(String hex) throws Exception {
		return runner.runStringExpression(bytes(hex));
	}

	/** Runs an expression through a function, the entry point that returns an Object. */
	private Object object(String hex) throws Exception {
		return runner.runFunction(bytes("00 00 13 " + hex), new Object[0]);
	}

	/**
	 * Takes alternate keys and values; an odd number of arguments fails on kv[i + 1].
	 */
	private static Hashtable table(Object... kv) {
		Hashtable t = new Hashtable();
		for (int i = 0; i < kv.length; i += 2) t.put(kv[i], kv[i + 1]);
		return t;
	}

	@Test
	public void runConditionComparesAndCombines() throws Exception {
		assertTrue(runner.runCondition(bytes("20 06 03 06 02")));
		// (3 > 2) and not (1 == 2), then (1 > 2) or (1 == 2)
		assertTrue(runner.runCondition(bytes("1A 20 06 03 06 02 1F 1C 06 01 06 02")));
		assertFalse(runner.runCondition(bytes("1B 20 06 01 06 02 1C 06 01 06 02")));
		// a variable that holds no value is false
		assertFalse(MELRunnerUtils.toBoolean(new MELVariable(null)));
	}

	@Test
	public void runAssignmentBlockRunsIfWhileAndForeachThenCommits() throws Exception {
		// One run sets g to "yes" and leaves one commit with g among the changed variables.
		runner.runAssignmentBlock(bytes("10 21 06 01 06 02 0B 02 08 03 79 65 73 0D 01 67 00 00 0A 02 08 02 6E 6F 0D 01 67 00 00 00"));
		assertEquals("yes", valueOf("g"));
		assertEquals(1, runner.commitCount);
		assertTrue(runner.changedVariables.contains("g"));

		// i = 0; while (i < 3) i = i + 1
		String i = global("i");
		runner.runAssignmentBlock(bytes(assign(lit(0), i) + " 24 " + sized("21 " + i + " " + lit(3)) + " "
				+ sized(assign("14 " + i + " " + lit(1), i) + " 00") + " 00"));
		assertEquals(new Long(3), valueOf("i"));

		// s = ""; foreach (k in {"a":1,"b":2}) s = s + k
		String s = global("s");
		runner.runAssignmentBlock(bytes(assign(str(""), s) + " 0F 01 " + array(str("a"), lit(1), str("b"), lit(2))
				+ " 00 " + sized(assign("6B " + s + " 0C 01 00", s) + " 00") + " 00"));
		// Only the length and both keys are checked, leaving the visiting order open.
		String keys = (String) valueOf("s");
		assertEquals(2, keys.length());
		assertTrue(keys.indexOf('a') >= 0 && keys.indexOf('b') >= 0);
		assertEquals(3, runner.commitCount);

		// A null or empty block runs nothing and adds no commit, so the count stays at 3.
		runner.runAssignmentBlock(null);
		runner.runAssignmentBlock(new byte[0]);
		assertEquals(3, runner.commitCount);
	}

	@Test
	public void expressionsGiveNumbersStringsAndBinaries() throws Exception {
		// 1 + 2 * 3, with the product nested as the second operand, gives 7.
		assertEquals(7, runner.runNumericExpression(bytes("14 06 01 16 06 02 06 03")));
		assertEquals("abcd", string("6B 08 02 61 62 08 02 63 64"));
		assertArrayEquals(new byte[] { 1, 2, (byte) 0xff }, runner.runBinaryDataExpression(bytes(bin(new byte[] { 1, 2, (byte) 0xff }))));
		// Splitting keeps empty parts, so "a,,b" gives a middle ""; an empty separator leaves the
		// whole string as element "0".
		assertEquals(table("0", "a", "1", "", "2", "b"), object(op(-37) + str("a,,b") + " " + str(",")));
		assertEquals(table("0", "a,b"), object(op(-37) + str("a,b") + " " + str("")));
	}

	@Test
	public void runFunctionReturnsItsResultAndChecksArguments() throws Exception {
		assertEquals(new Long(5), runner.runFunction(bytes(ADD_FUNCTION), new Object[] { new Long(2), new Long(3) }));
		// The same function passed as binary data inside an expression gives the same 5.
		assertEquals(5, runner.runNumericExpression(bytes("11 02 " + bin(bytes(ADD_FUNCTION)) + " 06 02 06 03")));
		try {
			runner.runFunction(bytes(ADD_FUNCTION), new Object[] { new Long(2) });
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void registerConditionRecordsTheGlobalsItReads() throws Exception {
		runner.setGlobalVariableValue("g", "x");
		runner.registerCondition(bytes("1C " + global("g") + " " + str("x")), 7);
		// The condition is mapped to the number passed, and the globals it reads are recorded with
		// each name mapping to itself.
		assertEquals(7, runner.mappedMoveletUID);
		Hashtable recorded = runner.mappedVariables;
		assertEquals(table("g", "g"), recorded);
		// recorded keeps the table taken before this call; a plain runCondition reading h leaves
		// that table without h.
		runner.runCondition(bytes("1C " + global("h") + " " + str("x")));
		assertEquals(table("g", "g"), recorded);
	}

	@Test
	public void datesFormatAndParse() throws Exception {
		// The last operand turns the offset suffix on or off: with 07 00 the Berlin time ends in
		// +01:00, with 07 01 it has none.
		assertEquals("2020-01-01T01:00:00.000+01:00", string("50 " + TS + BERLIN + " 07 00"));
		assertEquals("2020-01-01T01:00:00.000", string("50 " + TS + BERLIN + " 07 01"));
		assertEquals("01:00:00.000+01:00", string("4F " + TS + BERLIN + " 07 00"));
		// UTC comes out as +00:00, not Z.
		assertEquals("2020-01-01+00:00", string("52 " + TS + str("UTC") + " 07 00"));
		// Each string names the same instant: 01:00 at +01:00, 19:00 the evening before at -05:00,
		// and text without an offset read as UTC.
		assertEquals(1577836800000L, runner.runNumericExpression(bytes("51 " + str("2020-01-01T01:00:00.000+01:00"))));
		assertEquals(1577836800000L, runner.runNumericExpression(bytes("51 " + str("2019-12-31T19:00:00-05:00"))));
		assertEquals(1577836800000L, runner.runNumericExpression(bytes("51 " + str("2020-01-01T00:00:00"))));
		assertEquals(1577836800000L, runner.runNumericExpression(bytes("51 " + str("2020-01-01"))));
		assertEquals(3600000L, runner.runNumericExpression(bytes("51 " + str("01:00:00.000"))));
		assertEquals(4, runner.runNumericExpression(bytes("77 " + TS))); // a Wednesday
		// With 07 01 the +01:00 moves the result one hour earlier than TS; with 07 00 it yields TS
		// itself.
		assertEquals(1577836800000L - 3600000L, runner.runNumericExpression(bytes(op(173) + str("2020-01-01+01:00") + " 07 01")));
		assertEquals(1577836800000L, runner.runNumericExpression(bytes(op(173) + str("2020-01-01+01:00") + " 07 00")));
		try {
			runner.runNumericExpression(bytes("51 " + str("2020-13-01T00:00:00")));
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	/**
	 * Writes an opcode through varint and adds a space, which lets codes such as 173 and -37 be
	 * spliced into the hex.
	 */
	private static String op(int code) {
		return varint(code) + " ";
	}

	@Test
	public void hashesGiveStandardValues() throws Exception {
		// Standard SHA-1, MD5 and SHA-512 values of "abc", written as lower-case hex.
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", string("5A " + str("abc")));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", string("59 " + str("abc")));
		assertEquals("ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a2192992a274fc1a836ba3c23a3feebbd"
				+ "454d4423643ce80e2a9ac94fa54ca49f", string("58 " + str("abc")));
	}

	@Test
	public void encryptDecryptRoundTripsInTheCurrentMoveletOnly() throws Exception {
		runner.setCurrentMoveletCipher(new SICBlockCipherMode(new AESBlockCipher(), StringUtils.getBytes("0123456789abcdef")));
		String encrypted = string("54 " + str("hello"));
		// An 8-digit hex prefix, '#', then 10 hex digits for the 5 bytes of "hello", so the
		// ciphertext is as long as the text.
		assertTrue(encrypted.matches("[0-9a-f]{8}#[0-9a-f]{10}"));
		assertEquals("hello", string("53 " + str(encrypted)));
		// A prefix with no separator or ciphertext decrypts to the empty string.
		assertEquals("", string("53 " + str("00000000")));

		// a function of movelet 5, while movelet 0 is current
		String encrypt = "54 " + str("hi");
		assertCipherRefused("00 05 13 " + encrypt);
		// the same, as the argument of a call to a function of movelet 0 that returns it
		assertCipherRefused("00 05 13 11 01 " + bin(bytes("01 80 00 13 0C 01 00")) + " " + encrypt);
	}

	private void assertCipherRefused(String function) throws Exception {
		try {
			runner.runFunction(bytes(function), new Object[0]);
			fail();
		} catch (IllegalStateException e) {
			assertEquals("Cipher call from wrong Movelet", e.getMessage());
		}
	}

	@Test
	public void jsonOpcodesWriteAndReadTables() throws Exception {
		// Members come out with a before b although b was given first, the nested table as a
		// nested object and lit(1) as 1.
		assertEquals("{\"a\":1,\"b\":{\"c\":\"x\"}}", string(op(149) + array(str("b"), array(str("c"), str("x")), str("a"), lit(1))));
		assertEquals(table("a", new Long(1), "b", new Double(2.5), "c", "x"), object(op(150) + str("{\"a\":1,\"b\":2.5,\"c\":\"x\"}")));
	}

	@Test
	public void conditionEngineRunsFromBytecodeUntilCleared() throws Exception {
		ConditionEngineTest.pricing(runner, null);
		runner.setGlobalVariableValue("komk", table("KUNNR", "CUST1"));
		runner.setGlobalVariableValue("tkomp", ConditionEngineTest.pricingItems());
		runner.setGlobalVariableValue("tkomv", new Hashtable());
		String keys = str("A") + " " + str("V") + " " + str("ZPRC01");
		runner.runAssignmentBlock(bytes(op(119) + keys + " 09 00 " + array(str("PR00"), lit(1), str("K007"), lit(2)) + " 09 00 09 00"));
		String run = op(122) + str("4711") + " " + keys + " " + global("komk") + " " + global("tkomp") + " " + global("tkomv") + " 09 00";
		assertTrue(runner.runCondition(bytes(run)));
		// The run writes its result into the tkomp global: item 000010 gets NETWR 47.5.
		assertEquals(new Double(47.5), ((Hashtable) ((Hashtable) valueOf("tkomp")).get("000010")).get("NETWR"));

		// Once this block has run, the same condition is false.
		runner.runAssignmentBlock(bytes(op(123) + "0A 0A 0A"));
		assertFalse(runner.runCondition(bytes(run)));
	}
}
