/*
 * Derives the start of a query range one calendar month before its end date.
 */
package com.evvinia.EvviniaClient.util;

import java.util.Calendar;
import java.util.Date;

public final class DateUtils {
	/** 查询区间的开始日期：结束日期前一个月 */
	public static Date getStartDate(Date end) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(end);
		// Calendar keeps the day in range, so March 31 becomes the last day of February.
		calendar.add(Calendar.MONTH, -1);
		return calendar.getTime();
	}
}
