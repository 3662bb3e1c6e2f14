/*
 * Lists the selectable recording speed factors, from 0.5 up to 2.
 */
package com.alrevo.ms.shortvideo;

/**
 * 录制参数：可选的录制速度，下标2为正常速度
 */
public class RecordSettings {
    public static final double[] RECORD_SPEED_ARRAY = {0.5, 0.75, 1, 1.5, 2};
}
