package com.bridelin.sync;

/**
 * This class specifies the RegEx patterns used to perform basic validation for
 * entering data in the UI.
 */
public class ValidationConstants {
	/**
	 * Case-insensitive through (?i). The last label must be a two-letter code or one of the listed
	 * names, and the label before it needs at least two characters.
	 */
	public final static String PATTERN_EMAIL = "^(?i)[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)*(?:[a-z0-9-]{2,}?\\.)+(?:[a-z]{2}|aero|arpa|asia|biz|cat|com|coop|edu|gov|info|int|jobs|mil|mobi|museum|name|net|org|post|pro|tel|travel|xxx)$";

	/**
	 * Only the listed schemes pass, and everything after :// must come from the listed characters,
	 * so a space or # fails while an empty remainder passes.
	 */
	public final static String PATTERN_URL = "^(?i)(https?|ftp|telnet|file|btspp|socket|datagram|gps|comm|nokiacomm|exec|lib|crash|webapp)(://)[0-9a-zA-Z_!~\\*'\\.\\/:\\%\\@\\?\\=\\&\\+\\-$;|\\[\\]]*$";

	// here we consider it a phone number if:
	// - it optionally starts with a single + or with 0 or more *
	// - then 0-4 digits (not in parentheses)
	// - then an optional whitespace
	// - then an optional group of 1-6 digits in parentheses
	// - then at least 4 chars out of P p W w # N n , ; digits, spaces, ( ) / -
	// - then an optional # as the last char
	public final static String PATTERN_PHONE = "^([+]?|[*]{0,})[0-9]{0,4}[ ]?(\\([0-9]{1,6}\\))?[PpWw#Nn,;0-9 ()/-]{4,}[#]?$";

	// minus sign allowed only if not followed by space
	public final static String PATTERN_DECIMAL = "^(-([0-9]+|([0-9]*[%s][0-9]+)|([0-9]+[%s]))|([0-9]*[%s]?[0-9]+)|([0-9]+[%s]))$";
}
