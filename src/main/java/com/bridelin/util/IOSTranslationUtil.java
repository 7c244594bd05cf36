package com.bridelin.util;

/**
 * Special support methods that are balancing the difference between Java and iPhone, which are not building up
 * an automatic translation
 */
public class IOSTranslationUtil {

	/**
	 * Marks the start of an auto-release pool. Does nothing in this implementation.
	 */
	public static final void autoreleasepoolStart() {

	}

	/**
	 * Marks the end of an auto-release pool. Does nothing in this implementation.
	 */
	public static final void autoreleasepoolEnd() {

	}

}
