package com.ixdarix.knowchat.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils3 {
	/**
	 * 时间加1秒
	 * @param dateStr String
	 * @return String
	 */
	public static String addOneSecond(String dateStr) {
		// On any parse failure the input is returned unchanged. A time of 23:59:59 rolls over to
		// 00:00:00 of the next day.
		String dateTimeStr = dateStr;
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			long millisecond = formatter.parse(dateStr).getTime() + 1000;

			Date dateTime = new Date();
			dateTime.setTime(millisecond);
			dateTimeStr = formatter.format(dateTime);
		} catch (Exception e) {

		}
		return dateTimeStr;
	}

}
