/*
 * Static helpers for transaction ids and date parsing.
 */
package com.sysavia.asura.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class UtilMisc {

	
	public static long getTranstionId() {
		// Two calls in the same millisecond get the same id.
		return System.currentTimeMillis();
	}
	public static Timestamp str2Timestamp(String date, String pattern) throws ParseException {
		// Locale.US fixes how month and day names parse.
		SimpleDateFormat   sf = new SimpleDateFormat(pattern,Locale.US);
	    return new Timestamp(sf.parse(date).getTime());
	}

}
