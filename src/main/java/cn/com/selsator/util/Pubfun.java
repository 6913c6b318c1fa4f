/*
 * Two instance helpers: a digits-only check that rejects null and empty text, and the current time
 * as text.
 */
package cn.com.selsator.util;

import java.util.Date;

public class Pubfun {

	/**
	 * 文本是否全为十进制数字
	 */
	public boolean isnumber(String as_str) {
		return as_str != null && as_str.matches("[0-9]+");
	}

	/**
	 * 当前日期时间 yyyy-MM-dd HH:mm:ss
	 */
	public String getdatetime() {
		return DateUtil.getDateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
	}
}
