/*
 * Treats null, empty and whitespace-only strings as empty; for example "  " trims to length 0.
 */
package com.alrevo.ms.jpush;

/**
 * 推送相关的工具方法
 */
public class ExampleUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
