/*
 * Finds a key in an array and returns the element just before or just after it, optionally
 * wrapping around at either end. The generic getLast and getNext do all the searching; the shorter
 * generic overloads pass null as the default value. The long and int overloads convert the
 * primitive array through ObjectUtils into an object array, call the generic version with the
 * boxed key and default, and unbox the result.
 */
package com.alrevo.ms.utils;

/**
 * 数组操作类
 */
public class ArrayUtils {
	// 判断数组有效性
	public static <V> boolean isEmpty(V[] src) {
		return (src == null || src.length == 0);
	}

	/**
	 * Linear search that keeps only the first element equal to key according to
	 * ObjectUtils.isEquals, so later duplicates never count. Example with {A,B,C}: key B gives A;
	 * key A gives C when isLoop is true and defValue otherwise; a missing key, or a null or empty
	 * array, gives defValue.
	 */
	public static <V> V getLast(V[] src, V key, V defValue, boolean isLoop) {
		if (isEmpty(src)) {
			return defValue;
		}

		int index = -1;
		for (int i = 0; i < src.length; ++i) {
			if (ObjectUtils.isEquals(key, src[i])) {
				index = i;
				break;
			}
		}

		// -1 stays only when the loop found no match, so this means the key is absent.
		if (index == -1) {
			return defValue;
		}
		if (index == 0) {
			return isLoop ? src[src.length - 1] : defValue;
		} else {
			return src[--index];
		}
	}

	/**
	 * Mirror of getLast with the same first-match search. Example with {A,B,C}: key B gives C; key
	 * C gives A when isLoop is true and defValue otherwise.
	 */
	public static <V> V getNext(V[] src, V key, V defValue, boolean isLoop) {
		if (isEmpty(src)) {
			return defValue;
		}

		int index = -1;
		for (int i = 0; i < src.length; ++i) {
			if (ObjectUtils.isEquals(key, src[i])) {
				index = i;
				break;
			}
		}

		if (index == -1) {
			return defValue;
		}
		if (index == src.length - 1) {
			return isLoop ? src[0] : defValue;
		} else {
			return src[++index];
		}
	}

	/**
	 * With this overload a missing key or an end without wrap returns null.
	 */
	public static <V> V getLast(V[] src, V key, boolean isLoop) {
		return getLast(src, key, null, isLoop);
	}

	public static <V> V getNext(V[] src, V key, boolean isLoop) {
		return getNext(src, key, null, isLoop);
	}

	/**
	 * 获得数组中给定值的前一个值
	 * 
	 * @param values
	 *            数组
	 * @param key
	 *            给定值
	 * @param defValue
	 *            没找到时返回的默认值
	 * @param isLoop
	 *            是否返回循环数据
	 * @return
	 */
	public static long getLast(long[] values, long key, long defValue,
			boolean isLoop) {
		// Unlike the generic versions, an empty primitive array throws instead of returning
		// defValue. A null array also fails here, because length is read on it. The boxed defValue
		// is never null, so the unboxing call does not fail.
		if (values.length == 0) {
			throw new IllegalArgumentException(
					"The length of source array must be greater than 0.");
		}
		return getLast(ObjectUtils.transformLongArray(values), key, defValue,
				isLoop).longValue();
	}

	/**
	 * 获得数组中给定值的后一个值
	 * 
	 * @param values
	 *            数组
	 * @param key
	 *            给定值
	 * @param defValue
	 *            没找到时返回的默认值
	 * @param isLoop
	 *            是否返回循环数据
	 * @return
	 */
	public static long getNext(long[] values, long key, long defValue,
			boolean isLoop) {
		if (values.length == 0) {
			throw new IllegalArgumentException(
					"The length of source array must be greater than 0.");
		}
		return getNext(ObjectUtils.transformLongArray(values), key, defValue,
				isLoop).longValue();
	}

	/**
	 * 获得数组中给定值的前一个值
	 * 
	 * @param values
	 *            数组
	 * @param key
	 *            给定值
	 * @param defValue
	 *            没找到时返回的默认值
	 * @param isLoop
	 *            是否返回循环数据
	 * @return
	 */
	public static int getLast(int[] values, int key, int defValue,
			boolean isLoop) {
		// Same contract as the long overload, but with a boxed int array and intValue() for the
		// result.
		if (values.length == 0) {
			throw new IllegalArgumentException(
					"The length of source array must be greater than 0.");
		}
		return getLast(ObjectUtils.transformIntArray(values), key, defValue,
				isLoop).intValue();
	}

	/**
	 * 获得数组中给定值的后一个值
	 * 
	 * @param values
	 *            数组
	 * @param key
	 *            给定值
	 * @param defValue
	 *            没找到时返回的默认值
	 * @param isLoop
	 *            是否返回循环数据
	 * @return
	 */
	public static int getNext(int[] values, int key, int defValue,
			boolean isLoop) {
		if (values.length == 0) {
			throw new IllegalArgumentException(
					"The length of source array must be greater than 0.");
		}
		return getNext(ObjectUtils.transformIntArray(values), key, defValue,
				isLoop).intValue();
	}
}
