package com.bridelin.util;

/**
 * Value object which holds mandatory information from an icon that should be converted so that it fits to
 * the desired constraints
 */
public class IconConstraint {

	/**
	 * Byte.MIN_VALUE, apart from the 0 to 2 levels; the three-argument constructor uses it.
	 */
	public static final byte QUALITY_NONE = -128;

	public static final byte QUALITY_LOW = 0;
	public static final byte QUALITY_MEDIUM = 1;
	public static final byte QUALITY_HIGH = 2;

	private final int _width;
	private final int _height;
	private final int _filesize;
	private final byte _quality;

	/**
	 * Constructor
	 *
	 * @param width    the desired width. If <tt>-1</tt> this is not limiting
	 * @param height   the desired height. If <tt>-1</tt> this is not limiting
	 * @param filesize the desired filesize. If <tt>-1</tt> this is not limiting
	 */
	public IconConstraint(int width, int height, int filesize) {
		this(width, height, filesize, QUALITY_NONE);
	}

	/**
	 * Constructor
	 *
	 * @param width    the desired width. If <tt>-1</tt> this is not limiting
	 * @param height   the desired height. If <tt>-1</tt> this is not limiting
	 * @param filesize the desired filesize. If <tt>-1</tt> this is not limiting
	 * @param quality  the quality. See <tt>QUALITY_</tt> constants, or <tt>QUALITY_NONE</tt>
	 */
	public IconConstraint(int width, int height, int filesize, byte quality) {
		this._width = width;
		this._height = height;
		this._filesize = filesize;
		this._quality = quality;
	}

	/**
	 * @return the target width
	 */
	public int getWidth() {
		return _width;
	}

	/**
	 * @return the target height
	 */
	public int getHeight() {
		return _height;
	}

	/**
	 * @return the target filesize
	 */
	public int getFilesize() {
		return _filesize;
	}

	/**
	 * @return the quality level, see also <tt>QUALITY_</tt> constants
	 */
	public byte getQuality() {
		return _quality;
	}

	/**
	 * This is the number of pixels to be used without actually knowing the colors used, i.e. bpp or color palette size etc.
	 *
	 * @return the number of pixels, i.e. width multiplied by height
	 */
	public int getNumOfPixels() {
		// A -1 side is not treated specially, so an unlimited side gives a negative product: 100
		// by -1 gives -100, while 240 by 320 gives 76800.
		return _width * _height;
	}

	/**
	 * Compares this values with the given other dimension and returns <tt>true</tt> if any of their values are larger than the specified other dimension.
	 *
	 * @param maxDim the other target dimension to compare
	 * @return <tt>true</tt> if any of the values exceed the one of <tt>maxDim</tt>, or <tt>false</tt> otherwise
	 */
	public boolean exceeds(IconConstraint maxDim) {
		// Only limits other than -1 in maxDim are checked, and equal values do not exceed. This
		// object's own -1 is below any non-negative limit, so an unlimited side never exceeds.
		if ((maxDim.getWidth() != -1) && (this._width > maxDim._width)) {
			return true;
		}
		if ((maxDim.getHeight() != -1) && (this._height > maxDim._height)) {
			return true;
		}
		if ((maxDim.getFilesize() != -1) && (this._filesize > maxDim._filesize)) {
			return true;
		}
		return false;
	}


	/**
	 * @return dimension as string
	 */
	public String toString() {
		// Quality prints as its byte value, so QUALITY_NONE shows as -128.
		return new StringBuffer()
				.append("Width: ").append(_width)
				.append(", height: ").append(_height)
				.append(", filesize: ").append(_filesize)
				.append(", quality: ").append(_quality)
				.toString();
	}
}
