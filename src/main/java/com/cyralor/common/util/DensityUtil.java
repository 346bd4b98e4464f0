/*
 * Turns dp sizes into pixels using the display density of the application context.
 */
package com.cyralor.common.util;

import android.content.Context;

import com.cyralor.common.core.AppContext;

/**
 * 屏幕密度像素间转换辅助工具类
 * 
 * 
 */
public class DensityUtil {

	/**
	 * 根据给定的像素值和密度刻度来换算出所需的像素值
	 * 
	 * @param px 像素值
	 * @param scale 密度刻度
	 * @return 对应的尺寸
	 */
	public static int scaleToPx(float px, float scale) {
		// Adding 0.5 before truncation rounds positive results half up. For example, 10 × 1.5 =
		// 15.0 becomes 15, and 10.3 × 1.5 = 15.45 becomes 15.
		return (int) (px * scale + 0.5f);
	}

	/**
	 * 将DP值转为对应的像素值
	 * 
	 * @param dp dp单位的尺寸值
	 * @return 对应的尺寸
	 */
	public static int dpToPx(float dp) {
		Context context = AppContext.getInstance().getContext();
		return scaleToPx(dp, context.getResources().getDisplayMetrics().density);
	}
}
