/*
 * Converts between strings and Date values with SimpleDateFormat, and builds or reads a Date's
 * year, month and day through the Date methods that take a year offset from 1900 and a 0-based
 * month. Parsing and formatting return null instead of throwing.
 */
package com.cyralor.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间处理辅助工具类
 * 
 * 
 */
public class DateUtil {
	/**
	 * 将字符串数据按默认格式转换成标准时间
	 * 
	 * @param param 要转换的数据
	 * @return 字符串被解析成时间，如果输入为空或无效的时间则返回空
	 */
	public static Date parseDate(String param) {
		// The default pattern expects text such as four-digit year, then month, day, hour, minute
		// and second.
		return parseDate(param, "yyyy-MM-dd HH:mm:ss");

	}

	/**
	 * 将字符串数据按指定格式转换成标准时间
	 * 
	 * @param param 要转换的数据
	 * @param format 转换的格式
	 * @return 字符串被解析成时间，如果输入为空或无效的时间则返回空
	 */
	public static Date parseDate(String param, String format) {
		Date date = null;
		// Null input, text that does not match, or an invalid pattern all give null. A new
		// formatter is built on every call, so no formatter is shared.
		if (param != null) {
			try {
				SimpleDateFormat dateFormat = new SimpleDateFormat(format);
				date = dateFormat.parse(param);
			} catch (Exception ex) {

			}
		}
		return date;
	}

	/**
	 * 将时间按照指定格式转换成字符串
	 * 
	 * @param param 要转换的数据
	 * @param format 转换的格式
	 * @return 时间被解析成字符串<p/>
	 * 		1. 如果输入为null，则返回值为null<br/>
	 * 		2. 格式定义错误：格式定义并不是有效的时间格式的时候，返回为null<br/>
	 */
	public static String formatDate(Date param, String format) {
		String date = null;
		if (param != null) {
			try {
				// An invalid pattern throws when the formatter is built; that is caught here and
				// the method returns null.
				SimpleDateFormat dateFormat = new SimpleDateFormat(format);
				date = dateFormat.format(param);
			} catch (Exception ex) {

			}
		}
		return date;
	}

	/**
	 * 创建日期
	 * 
	 * @param year 年
	 * @param month 月
	 * @param day 日
	 * @return 时间
	 */
	public static Date createDate(int year, int month, int day) {
		// The Date constructor counts years from 1900 and months from 0, so year 1900 and month 1
		// become 0 and 0. The date is read in the default time zone.
		return new Date(year - 1900, month - 1, day);
	}

	/**
	 * 时间的年分
	 * 
	 * @param param 时间
	 * @return 年份
	 */
	public static int getYear(Date param) {
		// Reverses the offsets: stored year 0 gives 1900, and stored month 0 gives 1.
		return param.getYear() + 1900;
	}

	/**
	 * 时间的月份
	 * 
	 * @param param 时间
	 * @return 从 1 到 12
	 */
	public static int getMonth(Date param) {
		return param.getMonth() + 1;
	}

	/**
	 * 时间所在月日
	 * 
	 * @param param 时间
	 * @return 从 1 到 最大日期（每个月的最大日期可能不同）
	 */
	public static int getDayOfMonth(Date param) {
		return param.getDate();
	}
}
