/*
 * Exercises small helpers. It reads image type and size from file headers, converts colours,
 * compressed and localized numbers, hex and bit masks, formats numbers to a pattern, maps
 * customization keys, and escapes SQL strings. Each test feeds fixed inputs and compares with
 * exact expected values; unreadable or malformed input must yield null, a default or an exception,
 * as each case shows.
 */
package com.bridelin.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bridelin.customization.CustomizationKeyPropertyKeyMap;
import com.bridelin.melrunner.Mel;
import com.bridelin.melrunner.MELRunnerUtils;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class UtilsTest {

	/**
	 * Pads the header with zero bytes up to 40, the byte limit used by the constraint below.
	 */
	private static byte[] header(String hex) {
		return Arrays.copyOf(Mel.bytes(hex), 40);
	}

	@Test
	public void imageHeadersGiveTypeAndDimensions() {
		// PNG stores the IHDR size big-endian, so 00 00 01 40 is 320 and 00 00 00 F0 is 240.
		byte[] png = header("89 50 4E 47 0D 0A 1A 0A 00 00 00 0D 49 48 44 52 00 00 01 40 00 00 00 F0");
		// GIF stores the size little-endian: 40 01 is 320 and F0 00 is 240.
		byte[] gif = header("47 49 46 38 39 61 40 01 F0 00");
		// The reader must skip the four-byte APP0 segment to reach the FF C0 frame, whose height
		// 00 F0 comes before its width 01 40.
		byte[] jpg = header("FF D8 FF E0 00 04 00 00 FF C0 00 11 08 00 F0 01 40");
		assertEquals(ImageHeaderUtils.TYPE_PNG, ImageHeaderUtils.getImageType(png));
		assertEquals(ImageHeaderUtils.TYPE_GIF, ImageHeaderUtils.getImageType(gif));
		assertEquals(ImageHeaderUtils.TYPE_JPG, ImageHeaderUtils.getImageType(jpg));
		assertEquals(ImageHeaderUtils.TYPE_UNSUPPORTED, ImageHeaderUtils.getImageType(new byte[40]));
		IconConstraint limit = new IconConstraint(320, 240, 40);
		byte[][] images = { png, gif, jpg };
		for (int i = 0; i < images.length; i++) {
			IconConstraint size = ImageHeaderUtils.getImageDimension(images[i]);
			assertEquals(320, size.getWidth());
			assertEquals(240, size.getHeight());
			assertFalse(size.exceeds(limit));
		}
		assertNull(ImageHeaderUtils.getImageDimension(new byte[40]));
		assertTrue(new IconConstraint(321, 10, 1).exceeds(limit));
		assertTrue(new IconConstraint(1, 1, 41).exceeds(limit));
		// A limit of -1 in every place is never exceeded, even by 999.
		assertFalse(new IconConstraint(999, 999, 999).exceeds(new IconConstraint(-1, -1, -1)));
	}

	@Test
	public void colorsConvertBothWays() {
		assertEquals(0xFF8000, ColorUtils.getRGBFromString("#FF8000"));
		assertEquals("#FF8000", ColorUtils.toHexString(0xFF8000));
		assertFalse(ColorUtils.isColorStringValid("#FF80"));
		assertFalse(ColorUtils.isColorStringValid("#GG8000"));
		// Without the leading "#", the given default 7 is returned instead of an exception.
		assertEquals(7, ColorUtils.getRGBFromString("FF8000", 7));
		try {
			ColorUtils.getRGBFromString("#GG8000");
			fail();
		} catch (RuntimeException expected) {
		}
	}

	@Test
	public void numbersConvertAndCompute() {
		assertEquals("01", NumericUtils.convLong2Compr(34));
		assertEquals(34, NumericUtils.convCompr2Long("01"));
		assertEquals(123456789L, NumericUtils.convCompr2Long(NumericUtils.convLong2Compr(123456789L)));
		// The letters l and O read as 1 and 0, and a text with an invalid character such as "-"
		// gives -1.
		assertEquals(NumericUtils.convCompr2Long("10"), NumericUtils.convCompr2Long("lO"));
		assertEquals(-1, NumericUtils.convCompr2Long("a-b"));
		// The second argument is the decimal separator and the third the grouping one. So "1.234"
		// with "," as decimal reads as 1234, and with a null decimal separator "." still acts as
		// one.
		assertEquals(new Double(1234.5), NumericUtils.parseDouble("1.234,5", ",", "."));
		assertEquals(new Double(1234.5), NumericUtils.parseDouble("1,234.5", null, ","));
		assertEquals(new Double(1234), NumericUtils.parseDouble("1.234", ",", "."));
		assertNull(NumericUtils.parseDouble("1x", ".", ","));
		assertEquals(1024, NumericUtils.pow(2, 10), 0);
		assertEquals(0.25, NumericUtils.pow(2, -2), 0);
		assertEquals(Math.pow(0.5, -10.5), NumericUtils.pow(0.5, -10.5), 1e-6);
		assertEquals(Math.pow(1.5, 2.5), NumericUtils.pow(1.5, 2.5), 1e-9);
	}

	@Test
	public void stringsArraysAndBitmasks() {
		assertEquals("00ff10", StringUtils.bytearrayToHex(new byte[] { 0, -1, 16 }));
		assertArrayEquals(new byte[] { 0, -1, 16 }, StringUtils.hexToBytearray("00FF10"));
		assertEquals(0xabcL, StringUtils.hexToLong(StringUtils.longToHex(0xabcL)));
		assertArrayEquals(new byte[] { 1, 2, 3 }, ArrayUtils.mergeArray(new byte[] { 1 }, new byte[] { 2, 3 }));
		assertArrayEquals(new byte[] { 2, 3 }, ArrayUtils.subArray(new byte[] { 1, 2, 3, 4 }, 1, 2));
		Vector letters = new Vector(Arrays.asList("a", "a", "b"));
		assertEquals(letters, ArrayUtils.cloneVector(letters));
		// Increments as one big-endian number: FF wraps to 00 and carries into the byte before it.
		byte[] counter = { 0, (byte) 0xff };
		ArrayUtils.incrementArray(counter);
		assertArrayEquals(new byte[] { 1, 0 }, counter);
		boolean[] bits = { true, false, true, true, false, false, false, false, true };
		// Nine bits need two bytes; the decoder must be told the bit count to ignore the padding
		// in the second byte.
		byte[] encoded = new BitMask(bits).getEncodingBytes();
		assertEquals(2, encoded.length);
		BitMask decoded = new BitMask(encoded, bits.length);
		for (int i = 0; i < bits.length; i++) assertEquals(bits[i], decoded.getValue(i));
	}

	@Test
	public void numberFormatRoundsToThePattern() {
		// 2.675 is stored slightly below 2.675 as a double, yet it formats as 2.68. A "," pattern
		// uses the comma as decimal mark, and "*" lets extra digits through.
		assertEquals("2.68", MELRunnerUtils.numberFormat("0.00", 2.675, null));
		assertEquals("-1,5", MELRunnerUtils.numberFormat("0,0", -1.45, null));
		assertEquals("0.125", MELRunnerUtils.numberFormat("0.00*", 0.125, null));
		assertEquals("", MELRunnerUtils.numberFormat("0.00", Double.NaN, null));
		// The value comes out in plain notation, not the "1.0E12" of Double.toString.
		assertEquals("1000000000000.0", MELRunnerUtils.toStringNotNull(new Double(1e12)));
	}

	@Test
	public void customizationKeysMapToPropertyKeys() throws Exception {
		CustomizationKeyPropertyKeyMap map = new CustomizationKeyPropertyKeyMap();
		assertEquals("Language", map.getPropertyKey("option.language"));
		try {
			map.getPropertyKey("option.unknown");
			fail();
		} catch (Exception expected) {
		}
	}

	@Test
	public void sqlStringsAreEscaped() {
		// %, _, \ and ? each get a backslash before them.
		assertEquals("50\\%\\_x\\\\\\?", StringUtilsSQL.escapeLikeSearchCharacters("50%_x\\?"));
		assertEquals("'O''Brien'", StringUtilsSQL.quoteStringSQLH2("O'Brien", false));
		// Without decoding, only quotes are doubled, and newline and backslash stay literal. With
		// decoding, the text is wrapped in STRINGDECODE with escapes such as \n.
		assertEquals("'a\nb\\'", StringUtilsSQL.quoteStringSQLH2("a\nb\\", false));
		assertEquals("STRINGDECODE('a\\nb')", StringUtilsSQL.quoteStringSQLH2("a\nb", true));
	}
}
