/*
 * Works out a whole-year age from the birth date held inside an ID card number, compared against
 * today's date.
 */
package com.seldelin.psbc.util;

import android.text.TextUtils;

import java.util.Calendar;

public class IdCardNumberUtils {

	/**
	 * 根据身份证号计算年龄
	 * 
	 * @param idCardNumber
	 * @return int
	 */
	public static int getAgeFromIdCard(String idCardNumber) {
		int age = -1;
		// Only 18-character input gets past this check. Anything else, including null, yields -1.
		if (TextUtils.isEmpty(idCardNumber) || idCardNumber.length() != 18) {
			return age;
		}

		String dateString = extractBirthString(idCardNumber);
		// The birth string is yyyyMMdd from characters 7 to 14. Non-digits there make parseInt
		// throw NumberFormatException.
		int year = Integer.parseInt(dateString.substring(0, 4));
		int month = Integer.parseInt(dateString.substring(4, 6));
		int day = Integer.parseInt(dateString.substring(6, 8));

		Calendar calendar = Calendar.getInstance();

		age = calendar.get(Calendar.YEAR) - year;
		boolean beforeBirth = (calendar.get(Calendar.MONTH) + 1 < month) ? true : false;
		boolean monthEquals = (calendar.get(Calendar.MONTH) + 1 == month) ? true : false;
		// || binds tighter than ?:, so this reads (a || b) ? true : false. For someone born on day
		// 10 of month 6, when today is day 9 of month 6 the result is true and the year difference
		// drops by one.
		beforeBirth = beforeBirth || (monthEquals && calendar.get(Calendar.DAY_OF_MONTH) < day) ? true : false;
		if (beforeBirth) {
			age--;
		}
		return age;
	}

	/**
	 * 获取出生日期字符串
	 * 
	 * @param idCardNumber
	 * @return String
	 */
	private static String extractBirthString(String idCardNumber) {
		String dateString = "";
		// A 15-character number holds yyMMdd at positions 6 to 12 and gets 19 prefixed. Other
		// lengths return an empty string.
		if (idCardNumber.length() == 15) {
			dateString = "19" + idCardNumber.substring(6, 12);
		} else if (idCardNumber.length() == 18) {
			dateString = idCardNumber.substring(6, 14);
		}
		return dateString;
	}

}
