/*
 * Formats a date by a pattern, building a new SimpleDateFormat on each call, so no formatter is
 * shared.
 */
package cn.com.selsator.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	/**
	 * 按格式返回日期文本，如 yyyy-MM-dd HH:mm:ss
	 */
	public static String getDateFormat(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
