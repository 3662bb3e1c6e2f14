/*
 * Equality and boxing helpers. isEquals treats two nulls as equal and a null against a non-null as
 * unequal.
 */
package com.alrevo.ms.utils;

/** Object helpers for ArrayUtils. */
public class ObjectUtils {

	public static boolean isEquals(Object actual, Object expected) {
		return actual == expected || (actual != null && actual.equals(expected));
	}

	/**
	 * Boxes each element in order. An empty source gives an empty array.
	 */
	public static Long[] transformLongArray(long[] source) {
		Long[] dest = new Long[source.length];
		for (int i = 0; i < source.length; i++) {
			dest[i] = source[i];
		}
		return dest;
	}

	public static Integer[] transformIntArray(int[] source) {
		Integer[] dest = new Integer[source.length];
		for (int i = 0; i < source.length; i++) {
			dest[i] = source[i];
		}
		return dest;
	}
}
