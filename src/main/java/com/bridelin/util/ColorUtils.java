package com.bridelin.util;

/**
 * Special utility methods to work on colors and their conversions.
 */
public class ColorUtils {

	/**
	 * Adds an alpha channel to a color in RGB format and returns the result in
	 * ARGB format.
	 *
	 * @param rgbColorValue
	 *            the color in RGB format, e.g. the return value of default
	 *            ColorUtils.convertRGB methods
	 * @return the color in ARGB format
	 * @see #convertRGB(int)
	 */
	public static int convertToARGB(int rgbColorValue) {
		// all alpha bits high to make opaque
		return 0xff000000
				| (getRed(rgbColorValue) << 16)
				| (getGreen(rgbColorValue) << 8)
				| getBlue(rgbColorValue);
	}

	/**
	 * Converts three color components to an int representing the RGB color.
	 *
	 * @param rgb
	 *            the array of color components
	 * @return the RGB converted value
	 */
	public static int convertRGB(int[] rgb) {
		// No range check: each component should be 0 to 255, or it spills into the next channel,
		// so r = 256 sets bit 24. rgb needs at least three entries.
		return (rgb[0] << 16) | (rgb[1] << 8) | rgb[2];
	}

	/**
	 * Converts three color components to an RGB coded integer.
	 *
	 * @param r
	 *            red concentration
	 * @param g
	 *            green concentration
	 * @param b
	 *            blue concentration
	 * @return an int value containing the converted color
	 */
	public static int convertRGB(int r, int g, int b) {
		// Same packing without range checks: 0x12, 0x34, 0x56 give 0x123456.
		return (r << 16) | (g << 8) | b;
	}

	/**
	 * Converts an RGB coded int into an array containing the three color
	 * components.
	 *
	 * @param rgb
	 *            the RGB coded value
	 * @return an array of the three components
	 */
	public static int[] convertRGB(int rgb) {
		int[] ret = new int[3];
		ret[0] = getRed(rgb);
		ret[1] = getGreen(rgb);
		ret[2] = getBlue(rgb);
		return ret;
	}

	/**
	 * Retrieves the red channel value from the RGB int.
	 *
	 * @param rgb
	 *            the RGB coded int value
	 * @return the color of the red channel located in the highest order byte
	 *         value
	 */
	public static int getRed(int rgb) {
		// The mask drops anything above the red byte, so an alpha byte is ignored: 0xFF112233
		// gives 0x11.
		return rgb >> 16 & 0xFF;
	}

	/**
	 * Retrieves the green channel value from the RGB int.
	 *
	 * @param rgb
	 *            the RGB coded int value
	 * @return the color of the green channel located in the middle order byte
	 *         value
	 */
	public static int getGreen(int rgb) {
		return rgb >> 8 & 0xFF;
	}

	/**
	 * Retrieves the blue channel value from the RGB int.
	 *
	 * @param rgb
	 *            the RGB coded int value
	 * @return the color of the blue channel located in the lowest order byte
	 *         value
	 */
	public static int getBlue(int rgb) {
		return rgb >> 0 & 0xFF;
	}

	/**
	 * Extracts and RGB color from a string formatted as #RRGGBB where every
	 * subscript represents an hexadecimal value of the color component.
	 *
	 * @param color
	 *            the color in String-RGB hexadecimal format, NOT null!
	 * @return the color as integer
	 * @throws RuntimeException
	 */
	public static int getRGBFromString(String color)
			throws RuntimeException {
		// get value for R, G, B
		try {
			// Only NumberFormatException is converted; a null or too-short string throws its own
			// exception, and the first character is skipped without being checked.
			int hexR = Integer.parseInt(color.substring(1, 3), 16);
			int hexG = Integer.parseInt(color.substring(3, 5), 16);
			int hexB = Integer.parseInt(color.substring(5), 16);
			// OR them
			return hexR << 16 | hexG << 8 | hexB;
		} catch (NumberFormatException nfe) {
			throw new RuntimeException("The specified color format is not correct ("+color+"). Colors must be defined in the format #RRGGBB");
		}
	}

	/**
	 * This is a special method that returns the color value specified in the
	 * String-RGB format #RRGGBB (R=red, G=green, B=blue hex value among 00 and
	 * FF). If the color is null or the format is incorrect, the result will be
	 * the default color passed as second argument.
	 *
	 * @param color
	 *            the color in String-RGB hexadecimal value format, can be null.
	 * @param defaultColor
	 *            the color returned for null or invalid input
	 * @return the int representation of the RGB color
	 * @throws RuntimeException
	 * @see ColorUtils#getRGBFromString(String)
	 */
	public static int getRGBFromString(String color, int defaultColor)
			throws RuntimeException {
		// The null check cannot be left to isColorStringValid, which accepts null.
		if (color != null && isColorStringValid(color)) {
			return getRGBFromString(color);
		} else {
			return defaultColor;
		}
	}

	/**
	 * Validates the format for colors expressed in #RRGGBB format, where each
	 * section RR (red), GG (green) and BB (blue) is an hexadecimal value among
	 * 00 and FF.
	 * <p>
	 * All NULL color settings are considered valid.
	 *
	 * @param color
	 *            the color string to verify
	 * @return semantic value to judge whether the color number is ok or not
	 */
	public static boolean isColorStringValid(String color) {
		// Null counts as valid here, so callers must check for null before parsing, as
		// getRGBFromString(String, int) does.
		if (color == null) {
			return true;
		}

		else if (color.length() != 7) {
			return false;
		} else if (!color.startsWith("#")) {
			return false;
		} else {
			try {
				// check that the part after the # parses as a hex number
				Integer.parseInt(color.substring(1), 16);
				return true;
			} catch (Exception e) {
				return false;
			}
		}
	}

	/**
	 * This is a special method to output RGB color int values as a hex-string
	 * representation. The output has the format #RRGGBB (R=red, G=green,
	 * B=blue hex value among 00 and FF) and results from an integer coded
	 * RGB-color by OR'ing the bytes.
	 *
	 * @param rgb
	 *            the color coded as integer
	 * @return the color as #RRGGBB string
	 * @see ColorUtils#getRGBFromString(String)
	 */
	public static String toHexString(int rgb) {
		// Alpha is dropped and each channel is padded to two upper-case digits: 0x0A0BFF gives
		// #0A0BFF.
		return new StringBuffer()
				.append("#")
				.append(_toStringHexValue(ColorUtils.getRed(rgb)))
				.append(_toStringHexValue(ColorUtils.getGreen(rgb)))
				.append(_toStringHexValue(ColorUtils.getBlue(rgb)))
				.toString();
	}

	private static String _toStringHexValue(int number) {
		// Pads single hex digits: 5 gives 05, 171 gives AB.
		StringBuilder builder = new StringBuilder(Integer.toHexString(number & 0xFF));
		while (builder.length() < 2) {
			builder.insert(0, "0");
		}
		return builder.toString().toUpperCase();
	}
}
