package com.bridelin.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * A container for static utility methods that allow array operations. This class
 * cannot be instantiated.
 */
public class ArrayUtils {
	/**
	 * Private constructor to ensure the class cannot be instantiated.
	 */
	private ArrayUtils() {
		// do nothing
	}

	/**
	 * Returns the byte array length, or 0 if the array is null.
	 *
	 * @param array
	 *            the byte array length to determine
	 * @return the byte array length, or 0 if the array is null.
	 */
	public static int arrayLength(byte[] array) {
		if (array == null) {
			return 0;
		} else {
			return array.length;
		}
	}

	/**
	 * Returns the byte array if not null or a zero-length byte array if the
	 * array is null.
	 *
	 * @param array
	 *            the array to ensure
	 * @return the byte array if not null or a zero-length byte array if the
	 *         array is null
	 */
	public static byte[] arrayNotNull(byte[] array) {
		if (array == null) {
			return new byte[0];
		} else {
			return array;
		}
	}

	/**
	 * Checks if an array contains elements. Returns false for null arrays and
	 * zero-length arrays.
	 *
	 * @param array
	 *            the array to check
	 * @return true if the array is not null and has at least 1 element
	 */
	public static boolean isNotEmpty(Object[] array) {
		return (array != null && array.length > 0);
	}

	/**
	 * Checks if an array contains elements. Returns false for null arrays and
	 * zero-length arrays.
	 *
	 * @param array
	 *            the array to check
	 * @return true if the array is not null and has at least 1 element
	 */
	public static boolean isNotEmpty(byte[] array) {
		return (array != null && array.length > 0);
	}

	/**
	 * Checks if an array doesn't contain elements. Returns true for null arrays
	 * and zero-length arrays.
	 *
	 * @param array
	 *            the array to check
	 * @return true if the array is null or has 0 elements
	 */
	public static boolean isEmpty(Object[] array) {
		return (array == null || array.length <= 0);
	}

	/**
	 * Checks if an array doesn't contain elements. Returns true for null arrays
	 * and zero-length arrays.
	 *
	 * @param array
	 *            the array to check
	 * @return true if the array is null or has 0 elements
	 */
	public static boolean isEmpty(byte[] array) {
		return (array == null || array.length <= 0);
	}

	/**
	 * Takes the enumeration and returns a detached enumeration in which changes
	 * to the original enumeration (e.g. vector/hashtable) will not affect the
	 * new enumeration.
	 *
	 * @param in
	 *            the original enumeration
	 * @return a detached enumeration
	 */
	public static Enumeration detachEnumeration(Enumeration in) {
		// Drains the source completely, so it is exhausted afterwards; the result walks the copied
		// Vector, not the original collection.
		Vector buf = new Vector();
		while (in.hasMoreElements()) {
			buf.addElement(in.nextElement());
		}
		return buf.elements();
	}

	/**
	 * Returns true if the hash table is empty, or if it only contains empty
	 * sub-hash tables
	 *
	 * @param val
	 *            the hash table to be checked
	 * @return true if the table is null, empty or holds only empty sub-tables
	 */
	public static boolean isEmptyHashtable(Hashtable val) {
		// Nested tables that are themselves empty count as empty, so {a={}, b={c={}}} gives true,
		// while any non-table value, even an empty Vector, gives false.
		boolean ret = true;

		if (val == null || val.isEmpty()) {
			return true;
		} else {
			Collection vals = val.values();
			Iterator it = vals.iterator();
			while (it.hasNext()) {
				Object obj = it.next();
				if(!(obj instanceof Hashtable)){
					// found a non-hash table
					return false;
				}

				ret = ret && isEmptyHashtable((Hashtable) obj);
				if (!ret) {
					// no need to continue - nonempty item found
					return ret;
				}
			}
		}
		return ret;
	}

	/**
	 * Sorts the keys of the table. This is a somewhat unperformant sorting
	 * algorithm, however, it assumes that the table is only short. The keys of
	 * the table have to be strings (which can be compared alphabetically).
	 *
	 * @param table
	 *            a hashtable with string keys
	 * @param ascending
	 *            true if the values should be sorted in ascending order, false
	 *            otherwise
	 * @param minValue
	 *            lowest value to consider (filter smaller values). Can be null
	 *            in which case no lower bound will be applied.
	 * @param maxValue
	 *            highest value to consider (filter larger values). Can be null
	 *            in which case no upper bound will be applied.
	 * @return a string array of the table hashkeys in the requested order;
	 *         slots of filtered keys stay null at the end
	 */
	public static String[] sortHashTableKeys(Hashtable table, boolean ascending, String minValue,
			String maxValue) {
		// The result has one slot per key even when the bounds filter some out; filtered keys
		// leave trailing nulls, so readers must stop at the first null. E.g. keys b, a, c with
		// minValue "b", ascending, give [b, c, null].
		int len = table.size();

		String[] ret = new String[len];

		Enumeration keys = table.keys();

		while (keys.hasMoreElements()) {
			// A non-String key throws ClassCastException here. Both bounds are inclusive: a key
			// equal to minValue or maxValue is kept.
			String key = (String) keys.nextElement();

			// skip keys outside the min/max range
			if ((minValue != null && minValue.compareTo(key) > 0)
					|| (maxValue != null && maxValue.compareTo(key) < 0)) {
				continue;
			}

			// Insertion sort: the filled prefix of ret is always ordered and the first null marks
			// its end, so the whole sort is quadratic in the number of keys.
			for (int i = 0; i < len; i++) {
				String current = ret[i];

				// if next list element is null, then we have reached the end of
				// the filled part of the array
				if (current == null) {
					ret[i] = key;
					break;
				}

				// does the key sort before current? if yes, shift the rest of
				// the list right and insert the key here
				int comp;
				if (ascending) {
					comp = current.compareTo(key);
				} else {
					comp = key.compareTo(current);
				}
				// comp > 0 means current belongs after key in the requested order; Hashtable keys
				// are distinct, so comp is never 0 here.
				if (comp > 0) {
					// Shifts right from the end; the last slot is free because fewer than len keys
					// have been placed, so nothing is lost.
					for (int ii = len - 2; ii >= i; ii--) {
						ret[ii + 1] = ret[ii];
					}
					ret[i] = key;
					break;
				}
			}
		}
		return ret;
	}

	/**
	 * Copies all elements in the hashtable (values, not the keys) into the
	 * array. This copying will only work if the array is equally or larger
	 * sized than the hashtable.
	 *
	 * @param table
	 *            the hashtable with the elements
	 * @param array
	 *            the array to put the elements into
	 */
	public static void copyHashTableElementsIntoArray(Hashtable table, Object[] array) {
		// Fills from index 0 in the table's enumeration order; slots past the table size stay
		// untouched, and a shorter array throws ArrayIndexOutOfBoundsException after a partial
		// copy.
		Enumeration elements = table.elements();
		int i = 0;
		while (elements.hasMoreElements()) {
			array[i] = elements.nextElement();
			i++;
		}
	}

	/**
	 * Adds the input elements to the specified vector, but only if these were
	 * not already there.
	 *
	 * @param in
	 *            Elements to add
	 * @param out
	 *            Vector to add the elements to
	 */
	public static void addToVector(Object[] in, Vector out) {
		// Null input leaves out unchanged. Duplicates are found with equals via Vector.contains,
		// so repeats inside in are dropped too.
		if (in != null) {
			int num = in.length;
			for (int i = 0; i < num; i++) {
				Object obj = in[i];
				if (!out.contains(obj)) {
					out.addElement(obj);
				}
			}
		}
	}

	/**
	 * Converts a vector with string elements into an array. The vector order of
	 * the elements is also present in the array.
	 *
	 * @param in
	 *            the vector with the string elements
	 * @return the string array with the elements (order preserved)
	 */
	public static String[] vectorToStringArray(Vector in) {
		if (in == null) {
			return new String[0];
		} else {
			int len = in.size();
			String[] ret = new String[len];
			for (int i = 0; i < len; i++) {
				// Null elements stay null; a non-String element throws ClassCastException.
				ret[i] = (String) in.elementAt(i);
			}
			return ret;
		}
	}

	/**
	 * Converts a vector with Long elements into an array.
	 *
	 * @param in
	 *            the vector with the Long elements, can be null
	 * @return the long array, empty if the vector is null
	 */
	public static long[] vectorToLongArray(Vector in) {
		if (in == null) {
			return new long[0];
		} else {
			int len = in.size();
			long[] ret = new long[len];
			for (int i = 0; i < len; i++) {
				// A null element throws NullPointerException and a non-Long element
				// ClassCastException.
				ret[i] = ((Long) in.elementAt(i)).longValue();
			}
			return ret;
		}
	}

	/**
	 * Converts a vector with Integer elements into an array.
	 *
	 * @param in
	 *            the vector with the Integer elements, can be null
	 * @return the int array, empty if the vector is null
	 */
	public static int[] vectorToIntArray(Vector in) {
		if (in == null) {
			return new int[0];
		} else {
			int len = in.size();
			int[] ret = new int[len];
			for (int i = 0; i < len; i++) {
				// A null element throws NullPointerException and a non-Integer element
				// ClassCastException.
				ret[i] = ((Integer) in.elementAt(i)).intValue();
			}
			return ret;
		}
	}

	/**
	 * Converts a long[] into an equivalent vector of Long objects
	 *
	 * @param in
	 *            the values, can be null
	 * @return the vector with the distinct values
	 */
	public static Vector arrayToVector(long[] in) {
		// Duplicates are dropped and first occurrences keep their order: {3, 1, 3} gives [3, 1].
		Vector ret = new Vector();
		addToVector(in, ret);
		return ret;
	}

	/**
	 * Converts an int[] into an equivalent vector of Integer objects
	 *
	 * @param in
	 *            the values, can be null
	 * @return the vector with the distinct values
	 */
	public static Vector arrayToVector(int[] in) {
		Vector ret = new Vector();
		addToVector(in, ret);
		return ret;
	}

	/**
	 * Adds the input elements to the specified vector, but only if these were
	 * not already there.
	 *
	 * @param in
	 *            Elements to add
	 * @param out
	 *            Vector to add the elements to
	 */
	public static void addToVector(long[] in, Vector out) {
		if (in != null) {
			int num = in.length;
			for (int i = 0; i < num; i++) {
				// Boxing to Long makes contains compare by Long.equals, so an Integer of the same
				// value already in out does not count as present.
				Object obj = new Long(in[i]);
				if (!out.contains(obj)) {
					out.addElement(obj);
				}
			}
		}
	}

	/**
	 * Adds the input elements to the specified vector, but only if these were
	 * not already there.
	 *
	 * @param in
	 *            Elements to add
	 * @param out
	 *            Vector to add the elements to
	 */
	public static void addToVector(int[] in, Vector out) {
		if (in != null) {
			int num = in.length;
			for (int i = 0; i < num; i++) {
				// Boxed to Integer; a Long of the same value already in out does not count as
				// present.
				Object obj = new Integer(in[i]);
				if (!out.contains(obj)) {
					out.addElement(obj);
				}
			}
		}
	}

	/**
	 * Adds the input elements to the specified vector, but only if these were
	 * not already there.
	 *
	 * @param in
	 *            Elements to add
	 * @param out
	 *            Vector to add the elements to
	 * @see #addToVector(Object[], Vector)
	 */
	public static void mergeVector(Vector in, Vector out) {
		if (in != null) {
			int num = in.size();
			for (int i = 0; i < num; i++) {
				Object obj = in.elementAt(i);
				// If in and out are the same Vector, every element is found and nothing is added.
				if (!out.contains(obj)) {
					out.addElement(obj);
				}
			}
		}
	}

	/**
	 * Returns a shallow copy of a vector, e.g. elements are references (same as
	 * in java.util.Vector).
	 *
	 * @param in
	 *            Input vector to clone
	 * @return A new Vector with the same references
	 */
	public static Vector cloneVector(Vector in) {
		if (in == null) {
			return null;
		}

		// Every element is copied in order, repeated ones included: [a, a, b] gives [a, a, b].
		Vector out = new Vector(in.size());
		for (int i = 0; i < in.size(); i++) {
			out.addElement(in.elementAt(i));
		}
		return out;
	}

	/**
	 * Copies all key/value pairs from hashtable in into hashtable out,
	 * overwriting already existing entries with the same key.
	 *
	 * @param in
	 *            Elements to add
	 * @param out
	 *            Hashtable to add the elements to
	 * @see #cloneHashtable
	 */
	public static void mergeHashtable(Hashtable in, Hashtable out) {
		if (in != null) {
			Enumeration keys = in.keys();
			while (keys.hasMoreElements()) {
				Object key = keys.nextElement();
				// Values are shared, not copied. A null out throws NullPointerException once in
				// has an entry.
				out.put(key, in.get(key));
			}
		}
	}

	/**
	 * Appends a byte to an array of primitive bytes producing a new array.
	 *
	 * @param a
	 *            the input byte array, can be null
	 * @param b
	 *            the byte to append
	 * @return the merged array
	 * @see #mergeArray(byte[][])
	 */
	public static byte[] mergeArray(byte[] a, byte b) {
		// A null array counts as empty and the result is always new, of length inlen + 1: null and
		// 7 give {7}.
		int inlen = (a == null) ? 0 : a.length;
		byte[] ret = new byte[inlen + 1];
		if (inlen > 0) {
			System.arraycopy(a, 0, ret, 0, inlen);
		}
		ret[inlen] = b;
		return ret;
	}

	/**
	 * Merges two arrays of primitive bytes producing a new array. The elements
	 * of a and b are written into the new array in that order.
	 *
	 * @param a
	 *            the first byte array
	 * @param b
	 *            the second byte array
	 * @return the merged array
	 * @see #mergeArray(byte[][])
	 */
	public static byte[] mergeArray(byte[] a, byte[] b) {
		return mergeArray(new byte[][] { a, b });
	}

	/**
	 * Null arguments count as empty: {1}, null, {2, 3} gives {1, 2, 3}.
	 */
	public static byte[] mergeArray(byte[] a, byte[] b, byte[] c) {
		return mergeArray(new byte[][] { a, b, c });
	}

	/**
	 * Merges an array of arrays of primitive bytes into a single array. The
	 * order of the input arrays is written into the new array.
	 *
	 * @param in
	 *            the input byte arrays
	 * @return the merged array
	 */
	public static byte[] mergeArray(byte[][] in) {

		// detect the total array size
		int totallen = 0;
		// Null entries are skipped in both passes; only in itself must not be null.
		for (int i = 0; i < in.length; i++) {
			if (in[i] != null)
				totallen += in[i].length;
		}

		byte[] r = new byte[totallen];
		int offset = 0;
		for (int i = 0; i < in.length; i++) {
			byte[] inarr = in[i];
			if (inarr != null) {
				int len = inarr.length;
				// offset advances by each copied length, so the arrays land back to back in input
				// order.
				System.arraycopy(inarr, 0, r, offset, len);
				offset += len;
			}
		}
		return r;
	}

	/**
	 * Merges an array of primitive longs into an array producing a new array.
	 * The order of the elements in a and b is written into the new array.
	 *
	 * @param a
	 *            the first long array
	 * @param b
	 *            the second long array
	 * @return the merged array
	 * @see #mergeArray(long[][])
	 */
	public static long[] mergeArray(long[] a, long[] b) {
		return mergeArray(new long[][] { a, b });
	}

	/**
	 * Merges an array of primitive longs into an array producing a new array.
	 * The order of the elements in a,b and c is written into the new array.
	 *
	 * @param a
	 *            the first long array
	 * @param b
	 *            the second long array
	 * @param c
	 *            the third long array
	 * @return the merged array
	 * @see #mergeArray(long[][])
	 */
	public static long[] mergeArray(long[] a, long[] b, long[] c) {
		return mergeArray(new long[][] { a, b, c });
	}

	/**
	 * Merges an array of arrays of primitive longs into a single array. The
	 * order of the input arrays is written into the new array.
	 *
	 * @param in
	 *            the input long arrays
	 * @return the merged array
	 */
	public static long[] mergeArray(long[][] in) {

		// detect the total array size
		int totallen = 0;
		// Same rules as the byte version: null entries count as empty, in must not be null.
		for (int i = 0; i < in.length; i++) {
			if (in[i] != null)
				totallen += in[i].length;
		}

		long[] r = new long[totallen];
		int offset = 0;
		for (int i = 0; i < in.length; i++) {
			long[] inarr = in[i];
			if (inarr != null) {
				int len = inarr.length;
				System.arraycopy(inarr, 0, r, offset, len);
				offset += len;
			}
		}
		return r;
	}

	/**
	 * Adds a byte to an array producing a new array. The original array is not
	 * modified.
	 *
	 * @param in
	 *            the array to add the byte to, can be null
	 * @param b
	 *            the byte to add to the array
	 * @return the array with the element added, the element is placed at the
	 *         last position of the array
	 */
	public static byte[] addToArray(byte[] in, byte b) {
		// Always a new array; a null in gives a one-element array.
		return mergeArray(in, new byte[] { b });
	}

	/**
	 * Sub array which extract a subarray from a byte array. This operation is
	 * like copying the elements from the original array.
	 *
	 * @param in
	 *            the input array to copy data from
	 * @param start
	 *            the start position inside the in array to start copying the
	 *            elements from.
	 * @param length
	 *            the number of elements to copy. If the number of elements
	 *            exceeds the size of the array, then the size of the array will
	 *            be limited to the it's length. That is, the result subarray can
	 *            be smaller than the specified length.
	 * @return a new array containing the specified elements from the original
	 *         array, or null if the start position or the length are invalid.
	 * @see #mergeArray(byte[][])
	 */
	public static byte[] subArray(byte[] in, int start, int length) {
		// in must not be null. A start equal to in.length returns null even for length 0, while a
		// valid start with length 0 gives an empty array. A 4-byte array with start 2 and length
		// 10 gives 2 bytes.
		if (start >= in.length || start < 0 || length < 0) {
			return null;
		} else {
			int verifiedLength = Math.min(length, in.length - start);
			byte[] ret = new byte[verifiedLength];
			System.arraycopy(in, start, ret, 0, verifiedLength);
			return ret;
		}
	}

	/**
	 * Returns a shallow copy of a hashtable, e.g. keys and references are the
	 * same as in java.util.Hashtable
	 *
	 * @param in
	 *            Hashtable to clone
	 * @return A new Hashtable with the same keys and references
	 * @see #mergeHashtable
	 */
	public static Hashtable cloneHashtable(Hashtable in) {
		// Unlike deepCloneHashtable, null input returns null rather than an empty table.
		if (in == null) {
			return null;
		}

		Hashtable out = new Hashtable();
		mergeHashtable(in, out);
		return out;
	}

	/**
	 * Returns a deep copy of a hashtable. Keys keep their reference, but values
	 * contained in hashtables in the source hashtable are also re-created. If
	 * the source hashtable is {@code null} a new empty hash table is returned.
	 *
	 * @param in
	 *            the source hashtable
	 * @return A new Hashtable with the same keys and new hashtables created for
	 *         subentities
	 */
	public static Hashtable deepCloneHashtable(Hashtable in) {
		Hashtable out = new Hashtable();
		if (in != null) {
			Enumeration keys = in.keys();
			while (keys.hasMoreElements()) {
				Object key = keys.nextElement();
				Object val = in.get(key);
				// Only Hashtable values are copied recursively; Vectors, arrays and other values
				// stay shared with the source.
				if (val instanceof Hashtable) {
					val = deepCloneHashtable((Hashtable) val);
				}
				out.put(key, val);
			}
		}
		return out;
	}

	/**
	 * Returns the number of key-value pairs in the hash table, including all
	 * key-value pairs from subhashtables inside the hashtable.
	 *
	 * @param in
	 *            the source hashtable
	 * @return the number of keys in the hashtable including subhashtables.
	 */
	public static int deepCountHashtable(Hashtable in) {
		int out = 0;
		if (in != null) {
			Enumeration keys = in.keys();
			while (keys.hasMoreElements()) {
				// Counts the key holding a sub-table as well as the sub-table's entries: {a=1,
				// b={c=2, d=3}} gives 4.
				out++;
				Object key = keys.nextElement();
				Object val = in.get(key);
				if (val instanceof Hashtable) {
					out += deepCountHashtable((Hashtable) val);
				}
			}
		}
		return out;
	}

	/**
	 * Compares two byte arrays and returns true if the array content is the
	 * same.
	 *
	 * @param a
	 *            the array a
	 * @param b
	 *            the array b
	 * @return if both array have the same content
	 */
	public static boolean arrayEquals(byte[] a, byte[] b) {
		// Two nulls are equal; a null and a non-null array are not.
		if (a == null || b == null) {
			return (a == b);
		}
		if (a.length != b.length) {
			return false;
		}

		for (int i = 0; i < a.length; i++) {
			byte ao = a[i];
			byte bo = b[i];
			if (ao != bo) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Compares two 2 dim byte arrays and returns true if the array content is
	 * the same.
	 *
	 * @param a
	 *            the array a
	 * @param b
	 *            the array b
	 * @return if both array have the same content
	 */
	public static boolean arrayEquals2Dim(byte[][] a, byte[][] b) {
		if (a == null || b == null) {
			return (a == b);
		}
		if (a.length != b.length) {
			return false;
		}

		for (int i = 0; i < a.length; i++) {
			byte[] ao = a[i];
			byte[] bo = b[i];
			// Null rows match only null rows, through arrayEquals.
			if (!arrayEquals(ao, bo)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Compares two long arrays and returns true if the array content is the
	 * same.
	 *
	 * @param a
	 *            the array a
	 * @param b
	 *            the array b
	 * @return if both array have the same content
	 */
	public static boolean arrayEquals(long[] a, long[] b) {
		if (a == null || b == null) {
			return (a == b);
		}
		if (a.length != b.length) {
			return false;
		}

		for (int i = 0; i < a.length; i++) {
			long ao = a[i];
			long bo = b[i];
			if (ao != bo) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Compares two int arrays and returns true if the array content is the
	 * same.
	 *
	 * @param a
	 *            the array a
	 * @param b
	 *            the array b
	 * @return if both array have the same content
	 */
	public static boolean arrayEquals(int[] a, int[] b) {
		if (a == null || b == null) {
			return (a == b);
		}
		if (a.length != b.length) {
			return false;
		}

		for (int i = 0; i < a.length; i++) {
			long ao = a[i];
			long bo = b[i];
			if (ao != bo) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Compares two string arrays and returns true if the array content is the
	 * same.
	 *
	 * @param a
	 *            the array a
	 * @param b
	 *            the array b
	 * @return if both array have the same content
	 */
	public static boolean arrayEquals(String[] a, String[] b) {
		if (a == null || b == null) {
			return (a == b);
		}
		if (a.length != b.length) {
			return false;
		}

		for (int i = 0; i < a.length; i++) {
			Object ao = a[i];
			Object bo = b[i];
			// Null elements match only null elements; others use String.equals.
			if (ao == null || bo == null) {
				if (ao != bo) {
					return false;
				}
			} else {
				if (!(ao.equals(bo))) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * An incrementer for big endian byte arrays. That is, this is an
	 * increment implementation for integer byte[] values.
	 *
	 * @param arr
	 *            the byte array to be incremented by +1
	 */
	public static void incrementArray(byte[] arr) {
		// Increments in place, carrying from the last byte toward index 0: {0x00, 0xFF} becomes
		// {0x01, 0x00}. All-0xFF wraps to all zeros with the final carry dropped; an empty array
		// is unchanged.
		int carry = 1;
		for (int i = arr.length - 1; i >= 0; i--) {
			// The mask reads the byte as 0 to 255; without it 0xFF would read as -1, giving 0 and
			// no carry.
			int x = ((arr[i]) & 0xff) + carry;
			carry = x > 0xff ? 1 : 0;
			arr[i] = (byte) x;
		}
	}

	/**
	 * Interpret two byte values of a byte array at the specified offset position
	 * as big endian and return it as a short.
	 *
	 * @param bs
	 *            the byte array to read from
	 * @param off
	 *            the offset within the byte array
	 *
	 * @return the short interpreted as big endian
	 */
	public static short bigEndianToShort(byte[] bs, int off) {
		// Reads bs[off] and bs[off + 1]; the masks stop sign extension and the cast keeps the low
		// 16 bits, so {0xFF, 0xFE} gives -2.
		int n = (bs[off] & 0xff) << 8;
		n |= bs[++off] & 0xff;
		return (short) n;
	}

	/**
	 * Writes the short value as big endian into the byte array at the specified
	 * offset.
	 *
	 * @param n
	 *            the value to write as big endian
	 * @param bs
	 *            the byte array
	 * @param off
	 *            the offset to place the 2 bytes of the short
	 */
	public static void shortToBigEndian(short n, byte[] bs, int off) {
		// The cast keeps only bits 8 to 15, so sign bits brought in for a negative short do not
		// matter: -2 writes 0xFF, 0xFE.
		bs[off] = (byte) (n >>> 8);
		bs[++off] = (byte) n;
	}

	/**
	 * Interpret four byte values of a byte array at the specified offset
	 * position as big endian and return it as a integer.
	 *
	 * @param bs
	 *            the byte array to read from
	 * @param off
	 *            the offset within the byte array
	 *
	 * @return the integer interpreted as big endian
	 */
	public static int bigEndianToInt(byte[] bs, int off) {
		// No mask needed: shifting by 24 pushes the sign-extended bits out. Reads bytes off to off
		// + 3.
		int n = bs[off] << 24;
		// The lower bytes need the mask, or a negative byte would set every bit above it.
		n |= (bs[++off] & 0xff) << 16;
		n |= (bs[++off] & 0xff) << 8;
		n |= (bs[++off] & 0xff);
		return n;
	}

	/**
	 * Writes the integer as big endian into the byte array at the specified
	 * offset.
	 *
	 * @param n
	 *            the value to write as big endian
	 * @param bs
	 *            the byte array
	 * @param off
	 *            the offset to place the 4 bytes of the integer
	 */
	public static void intToBigEndian(int n, byte[] bs, int off) {
		bs[off] = (byte) (n >>> 24);
		bs[++off] = (byte) (n >>> 16);
		bs[++off] = (byte) (n >>> 8);
		bs[++off] = (byte) n;
	}

	/**
	 * Interprets 8 bytes from the array, starting at offset off, as two's
	 * complement high-order-byte-first long. Returns the long.
	 *
	 * @param bs
	 *            the byte array to read from
	 * @param off
	 *            the offset within the byte array
	 *
	 * @return the long interpreted as two's complement.
	 */
	public static long bigEndianToLong(byte[] bs, int off) {
		int hi = bigEndianToInt(bs, off);
		int lo = bigEndianToInt(bs, off + 4);
		// Masking lo stops a negative low word from sign-extending over the high 32 bits: hi 0 and
		// lo -1 give 0xFFFFFFFFL, not -1.
		return ((hi & 0xffffffffL) << 32) | (lo & 0xffffffffL);
	}

	/**
	 * Stores a long as two's complement high-order-byte-first long. The long
	 * is stored in 8 bytes in the array.
	 *
	 * @param n
	 *            the value
	 * @param bs
	 *            the byte array to store into
	 * @param off
	 *            the offset within the byte array
	 */
	public static void longToBigEndian(long n, byte[] bs, int off) {
		// High word first, so bytes off to off + 7 hold the value in big-endian order.
		intToBigEndian((int) (n >>> 32), bs, off);
		intToBigEndian((int) (n & 0xffffffffL), bs, off + 4);
	}

	/**
	 * Fills the whole array with the specified value.
	 *
	 * @param array
	 *            the array to write to
	 * @param b
	 *            the value to write
	 */
	public static void fill(byte[] array, byte b) {
		for (int i = 0; i < array.length; i++) {
			array[i] = b;
		}
	}

	/**
	 * Returns a string array from a vector of string elements.
	 *
	 * @param elements
	 *            the vector with the string elements
	 * @return the string array with the elements (order preserved)
	 */
	public static String[] toStringArray(Vector elements) {
		// Unlike vectorToStringArray, a null vector throws NullPointerException here.
		String[] ret = new String[elements.size()];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = (String) elements.elementAt(i);
		}
		return ret;
	}

	/**
	 * Extracts the elements specified in the substring.
	 *
	 * @param charArr
	 *            The array from which an elements is to be extracted
	 * @param offset
	 *            The first element of the substring to be extracted from the
	 *            given array
	 * @param count
	 *            Number of elements to be extracted starting from the offset.
	 * @return An array with elements, or null if offset or count are invalid.
	 */
	public static char[] subArray(char[] charArr, int offset, int count) {
		// Same rules as the byte version: charArr must not be null, an offset equal to the length
		// returns null, and count is clipped to the remaining elements.
		if (offset >= charArr.length || offset < 0 || count < 0) {
			return null;
		} else {
			int verifiedLength = Math.min(count, charArr.length - offset);
			char[] ret = new char[verifiedLength];
			System.arraycopy(charArr, offset, ret, 0, verifiedLength);
			return ret;
		}
	}

	/**
	 * Separates the the given arraysList into chunks
	 *
	 * @param list
	 *            The list to be separated into chunks
	 * @param chunkSize
	 *            the max number of elements in one chunk
	 * @return An array of lists containing the chunk of arrays
	 */
	public static ArrayList[] separateArray(ArrayList list, int chunkSize) {

		int total = list.size();

		// Ceiling division: 10 elements with chunkSize 4 give 3 chunks of 4, 4 and 2. A chunkSize
		// of 0 throws ArithmeticException; an empty list gives no chunks.
		int countChunks = (total / chunkSize) + ((total % chunkSize) > 0 ? 1 : 0);

		ArrayList[] lists = new ArrayList[countChunks];

		for (int i = 0; i < countChunks; i++) {
			lists[i] = new ArrayList();
			int chunkStart = i * chunkSize;
			// Only the last chunk can be short; when total is a multiple of chunkSize this
			// condition never holds and every chunk is full.
			int rest = ((i + 1) * chunkSize) > total ? total % chunkSize : chunkSize;
			int chunkEnd = i * chunkSize + rest;
			for (int idx = chunkStart; idx < chunkEnd; idx++) {
				lists[i].add(list.get(idx));
			}
		}
		return lists;
	}

	/**
	 * Checks if an int array contains an element.
	 *
	 * @param arr
	 *            the int array to loop through
	 * @param element
	 *            the int to check
	 * @return true iff the element is present in the int array.
	 */
	public static boolean arrayContains(int[] arr, int element) {
		if (arr == null) {
			return false;
		}
		for (int i = 0; i < arr.length; i++) {
			if (arr[i] == element) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns a Object array containing the elements of the given int array.
	 * @param intArray
	 *            the int values
	 * @return the boxed values
	 */
	public static Object[] toObjectArray(int[] intArray) {
		int len = intArray.length;
		Object[] ret = new Object[len];

		for (int i = 0; i < len; i++) {
			// Autoboxing stores Integer objects; intArray must not be null.
			ret[i] = intArray[i];
		}
		return ret;
	}

	/**
	 * Converts a given int[] into an Integer[] element
	 *
	 * @param intArray
	 *            the int values
	 * @return the Integer[] element
	 */
	public static Integer[] toIntegerArray(int[] intArray) {
		int len = intArray.length;
		Integer[] ret = new Integer[len];

		for (int i = 0; i < len; i++) {
			ret[i] = intArray[i];
		}
		return ret;
	}

	/**
	 * A null array gives an empty one; a null element throws NullPointerException on unboxing.
	 */
	public static int[] toPrimitive(Integer[] integerArray) {
		if (integerArray == null) {
			return new int[0];
		}
		int len = integerArray.length;
		int[] ret = new int[len];

		for (int i = 0; i < len; i++) {
			ret[i] = integerArray[i];
		}
		return ret;
	}

	/**
	 * Converts a given byte[] into an Byte[] element
	 *
	 * @param byteArray
	 *            the byte values
	 * @return the Byte[] element
	 */
	public static Byte[] toObject(byte[] byteArray) {
		// byteArray must not be null, unlike in toPrimitive(Byte[]).
		int len = byteArray.length;
		Byte[] ret = new Byte[len];

		for (int i = 0; i < len; i++) {
			ret[i] = byteArray[i];
		}
		return ret;
	}

	/**
	 * Converts a given Byte[] into an byte[] element
	 *
	 * @param byteArray
	 *            the Byte values, can be null
	 * @return the byte[] element
	 */
	public static byte[] toPrimitive(Byte[] byteArray) {
		if (byteArray == null) {
			return new byte[0];
		}
		int len = byteArray.length;
		byte[] ret = new byte[len];

		for (int i = 0; i < len; i++) {
			// A null element throws NullPointerException on unboxing.
			ret[i] = byteArray[i];
		}
		return ret;
	}

	/**
	 * Splits a hashtable in multiple Hashtables, each containing a set of a
	 * certain number of key/value pairs. This is useful to split a table into
	 * chunks of ca. same length.
	 * @param input The hash table which needs to be splitted
	 * @param count the max number of elements in one chunk/split Hashtable
	 *
	 * @return the chunks
	 */
	public static Hashtable[] splitInChunks(Hashtable input, int count) {
		ArrayList retList = new ArrayList();
		// Chunks follow the key set's iteration order, which is not insertion order.
		Set keySet = input.keySet();

		// i counts keys already placed; a full chunk is closed only when another key arrives, so
		// no empty chunk is added. 5 keys with count 2 give chunks of 2, 2 and 1. count must be at
		// least 1: with 0 the modulo throws once a second key is reached.
		int i = 0;

		Hashtable currList = new Hashtable();
		Iterator it = keySet.iterator();
		while (it.hasNext()) {
			// current chunk is full: add it to retList and start a new one
			if (i > 0 && i % count == 0) {
				retList.add(currList);
				currList = new Hashtable();
			}
			Object key = it.next();

			// copy the key/value pair into the current chunk
			currList.put(key, input.get(key));
			i++;
		}
		// add leftover chunk (if not empty)
		if (currList.keySet().size() > 0) {
			retList.add(currList);
		}

		// An empty input yields an empty array.
		Hashtable[] ret = new Hashtable[retList.size()];
		for (int j = 0; j < ret.length; j++) {
			ret[j] = (Hashtable) retList.get(j);
		}

		return ret;
	}
}
