/*
 * Maps each character of a string to a pinyin initial. ASCII characters are lowercased, a small
 * table covers listed characters first, and other characters are looked up by their GB2312
 * zone-position code against a table of range starts.
 */
package com.alrevo.ms.citylist;

import java.io.UnsupportedEncodingException;

/** 汉字转拼音首字母 (GB2312 一级汉字按拼音排列的区位码区间), e.g. 北京 → "bj" */
public class CharacterParser {
	/**
	 * There are 24 range starts for 23 letters, so CODES[k + 1] always exists while k indexes
	 * LETTERS, and each letter covers [CODES[k], CODES[k + 1]).
	 */
	private static final int[] CODES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472,
			3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
	private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
	/** 二级汉字及多音字 (地名常用) */
	private static final String EXTRA = "重c亳b衢q漯l儋d濮p泸l圳z莞g邳p婺w睢s沭s盱x眙y溧l浏l醴l耒l阆l郫p邛q崃l歙s黟y岚l湄m"
			+ "澧l嵊s鄞y缙j崂l岱d泾j濉s颍y枞z岢k";
	private static CharacterParser instance;

	public static CharacterParser getInstance() {
		if (instance == null) {
			instance = new CharacterParser();
		}
		return instance;
	}

	/** 每个汉字取拼音首字母 (小写), 其他字符原样保留 */
	public String getSelling(String chs) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < chs.length(); i++) {
			sb.append(getInitial(chs.charAt(i)));
		}
		return sb.toString();
	}

	private char getInitial(char c) {
		if (c < 0x80) {
			return Character.toLowerCase(c);
		}
		// c is non-ASCII here, so it can only match a character slot and never one of the ASCII
		// letters, and the letter stored after it is the result.
		int i = EXTRA.indexOf(c);
		if (i >= 0) {
			return EXTRA.charAt(i + 1);
		}
		try {
			byte[] b = String.valueOf(c).getBytes("GB2312");
			if (b.length == 2) {
				// Example: code 1700 lies in [1637, 1833), so k = 1 gives 'b'. Codes below 1601 or
				// from 5590 up match no range, and the character is returned unchanged.
				int code = ((b[0] & 0xff) - 0xa0) * 100 + (b[1] & 0xff) - 0xa0;
				for (int k = 0; k < LETTERS.length(); k++) {
					if (code >= CODES[k] && code < CODES[k + 1]) {
						return LETTERS.charAt(k);
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			// 不支持 GB2312 时原样返回
		}
		return c;
	}
}
