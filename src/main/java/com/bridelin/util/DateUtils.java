package com.bridelin.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Dates as text: a date is yyyy-MM-dd, a time HH:mm:ss.SSS (read with or without .SSS), a
 * date-time the two joined by "T", each followed by an offset +hh:mm or -hh:mm ("Z" is also
 * read) unless the timezone is ignored.
 */
public class DateUtils {

	public static final TimeZone UTC = TimeZone.getTimeZone("UTC");

	/**
	 * With toUTCFields false the date is returned as it is, since the writers below apply the
	 * zone themselves. With true the instant is shifted by tz's offset, so that its UTC fields
	 * show tz's wall-clock time.
	 */
	public static Date moveToCorrectDate(Date date, TimeZone tz, boolean toUTCFields) {
		if (!toUTCFields) return date;
		return new Date(date.getTime() + tz.getOffset(date.getTime()));
	}

	public static String convertDateTime2String(Date date, TimeZone tz, boolean ignoreTimezone) {
		final Calendar cal = Calendar.getInstance(tz);
		cal.setTime(date);
		final StringBuffer ret = new StringBuffer();
		appendDate(cal, ret);
		ret.append('T');
		appendNumber(ret, cal.get(Calendar.HOUR_OF_DAY), 2).append(':');
		appendNumber(ret, cal.get(Calendar.MINUTE), 2).append(':');
		appendNumber(ret, cal.get(Calendar.SECOND), 2).append('.');
		appendNumber(ret, cal.get(Calendar.MILLISECOND), 3);
		return appendOffset(date, tz, ignoreTimezone, ret);
	}

	public static String convertDate2String(Date date, TimeZone tz, boolean ignoreTimezone) {
		final Calendar cal = Calendar.getInstance(tz);
		cal.setTime(date);
		final StringBuffer ret = new StringBuffer();
		appendDate(cal, ret);
		return appendOffset(date, tz, ignoreTimezone, ret);
	}

	/**
	 * Reads yyyy-MM-ddTHH:mm:ss[.SSS][offset]. The fields are read as UTC; the offset is applied
	 * unless ignoreTimezone.
	 */
	public static Date convertString2DateTime(String str, boolean ignoreTimezone) {
		if (str.length() < 11 || str.charAt(10) != 'T') throw new IllegalArgumentException("Invalid date-time: " + str);
		final long date = convertString2Date(str, true).getTime();
		return new Date(date + convertString2Time(str.substring(11), ignoreTimezone).getTime());
	}

	/**
	 * Reads the yyyy-MM-dd at the start of str as midnight UTC, whatever follows it.
	 */
	public static Date convertString2Date(String str, boolean ignoreTimezone) {
		if (str.length() < 10 || str.charAt(4) != '-' || str.charAt(7) != '-') throw new IllegalArgumentException("Invalid date: " + str);
		return toDate(str, parseNumber(str, 0, 4), parseNumber(str, 5, 2), parseNumber(str, 8, 2), 0, 0, 0, 0);
	}

	/**
	 * Reads HH:mm:ss[.SSS][offset] as milliseconds from 1970-01-01T00:00 UTC; the offset is
	 * applied unless ignoreTimezone.
	 */
	public static Date convertString2Time(String str, boolean ignoreTimezone) {
		if (str.length() < 8 || str.charAt(2) != ':' || str.charAt(5) != ':') throw new IllegalArgumentException("Invalid time: " + str);
		int pos = 8;
		int millis = 0;
		if (str.length() >= 12 && str.charAt(8) == '.') {
			millis = parseNumber(str, 9, 3);
			pos = 12;
		}
		final Date time = toDate(str, 1970, 1, 1, parseNumber(str, 0, 2), parseNumber(str, 3, 2), parseNumber(str, 6, 2), millis);
		final long offset = parseOffset(str, pos);
		return new Date(time.getTime() - (ignoreTimezone ? 0 : offset));
	}

	private static Date toDate(String str, int year, int month, int day, int hour, int minute, int second, int millis) {
		final Calendar cal = Calendar.getInstance(UTC);
		cal.clear();
		cal.setLenient(false);
		cal.set(year, month - 1, day, hour, minute, second);
		cal.set(Calendar.MILLISECOND, millis);
		try {
			return cal.getTime();
		} catch (IllegalArgumentException e) {
			throw new IllegalArgumentException("Invalid date: " + str);
		}
	}

	/**
	 * The offset at pos in milliseconds: none or "Z" is 0, else +hh:mm or -hh:mm.
	 */
	private static long parseOffset(String str, int pos) {
		final String offset = str.substring(pos);
		if (offset.length() == 0 || offset.equals("Z")) return 0;
		if (offset.length() != 6 || "+-".indexOf(offset.charAt(0)) < 0 || offset.charAt(3) != ':') throw new IllegalArgumentException("Invalid offset: " + str);
		final long millis = (parseNumber(offset, 1, 2) * 60L + parseNumber(offset, 4, 2)) * 60000L;
		return offset.charAt(0) == '-' ? -millis : millis;
	}

	private static int parseNumber(String str, int start, int len) {
		if (start + len > str.length()) throw new IllegalArgumentException("Invalid date: " + str);
		int ret = 0;
		for (int i = start; i < start + len; i++) {
			final char c = str.charAt(i);
			if (c < '0' || c > '9') throw new IllegalArgumentException("Invalid date: " + str);
			ret = ret * 10 + (c - '0');
		}
		return ret;
	}

	private static void appendDate(Calendar cal, StringBuffer ret) {
		appendNumber(ret, cal.get(Calendar.YEAR), 4).append('-');
		appendNumber(ret, cal.get(Calendar.MONTH) + 1, 2).append('-');
		appendNumber(ret, cal.get(Calendar.DAY_OF_MONTH), 2);
	}

	private static String appendOffset(Date date, TimeZone tz, boolean ignoreTimezone, StringBuffer ret) {
		if (!ignoreTimezone) {
			int minutes = tz.getOffset(date.getTime()) / 60000;
			ret.append(minutes < 0 ? '-' : '+');
			minutes = Math.abs(minutes);
			appendNumber(ret, minutes / 60, 2).append(':');
			appendNumber(ret, minutes % 60, 2);
		}
		return ret.toString();
	}

	private static StringBuffer appendNumber(StringBuffer ret, int value, int digits) {
		return ret.append(StringUtils.addLeadingZeros(digits, Integer.toString(value)));
	}
}
