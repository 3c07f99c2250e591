/*
 * Lenient string-to-number parsing that falls back to zero, plus display formatting for counts in
 * 万 and 亿 units, cents to yuan, and two-digit padding.
 */
package com.ixdarix.knowchat.utils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberUtils {

    /**
     * Returns 0 for any unparseable text, including null, since Integer.parseInt(null) throws
     * NumberFormatException; a real 0 and a failure look the same.
     */
    public static int toInt(String num) {
    	int tmp = 0;
		try {
			tmp = Integer.parseInt(num);
		} catch (NumberFormatException e) {
		
		}
		return tmp;
    }
    
    public static float toFloat(String num) {
    	float tmp = 0f;
		try {
			tmp = Float.parseFloat(num);
		} catch (NumberFormatException e) {
		
		}
		return tmp;
    }
    
    public static long toLong(String num) {
    	long tmp = 0;
		try {
			tmp = Long.parseLong(num);
		} catch (NumberFormatException e) {
		
		}
		return tmp;
    }
    
	public static double toDouble(String num) {
		double tmp = 0.0;
		try {
			tmp = Double.parseDouble(num);
		} catch (NumberFormatException e) {

		}
		return tmp;
	}
	
	/**
	 * Catches every exception, so null or malformed text yields zero after the stack trace is
	 * printed.
	 */
	public static BigDecimal toBigDecimal(String num) {
    	BigDecimal tmp = new BigDecimal("0");
		try {
			tmp = new BigDecimal(num);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tmp;
	}

    
    public static boolean isNumeric(String str){
    	// The * quantifier lets the empty string match, so "" counts as numeric while "-1" and
    	// "1.5" do not.
    	Pattern pattern = Pattern.compile("[0-9]*"); 
    	Matcher isNum = pattern.matcher(str);
    	if( !isNum.matches() ){
    		return false; 
    	} 
    	return true; 
    }
    
	public static String formatCountString(String number) {
		try {
			int length = number.length();
			// Length is counted in characters, e.g. "12345" gives 1.2345 floored to "1万" and
			// "123456789" gives "1亿"; text that Long.valueOf cannot parse is returned unchanged.
			if (length < 5) {
				return number;
			} else if (length >= 5 && length < 9) {
				double valD = Long.valueOf(number) * 1.0 / 10000.0;
				return floorToString(valD) + "万";
			} else {
				double valD = Long.valueOf(number) * 1.0 / 100000000.0;
				return floorToString(valD) + "亿";
			}
		} catch (Exception e) {
			return number;
		}
	}
	
	public static String formatCount(long val) {
		String number = "";
		try {
			number = String.valueOf(val);
			int length = number.length();
			if (length < 5) {
				return number;
			} else if (length >= 5 && length < 9) {
				double valD = val * 1.0 / 10000.0;
				return floorToString(valD) + "万";
			} else {
				double valD = val * 1.0 / 100000000.0;
				return floorToString(valD) + "亿";
			}
		} catch (Exception e) {
			return number;
		}
	}
	
	public static String formatCountRounded(long val) {
		String number = "0";
		try {
			number = String.valueOf(val);
			int length = number.length();
			float valF;
			if (length < 5) {
				return number;
			} else if (length >= 5 && length < 9) {
				// Rounds to one decimal of the unit, e.g. 12345 gives round(12.345)=12, then 1.2万;
				// 99999 gives 10.0万, and float concatenation keeps the .0.
				valF = 1.0f * Math.round(val / 1000.0) / 10;
				return valF + "万";
			} else {
				valF = 1.0f * Math.round(val / 10000000.0) / 10;
				return valF + "亿";
			}
		} catch (Exception e) {
			return number;
		}
	}
	
	private static String floorToString(double val) {
		return "" + (int)Math.floor(val);
	}
	
	public static String formatOneDecimal(double val) {
		NumberFormat format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(1);
		// Divides by 1000 before formatting, e.g. 12345 becomes 12.3; grouping and decimal
		// separators follow the default locale.
		val = 1.0 * val / 1000.0;
		return format.format(val);
	}
	
	public static String formatFenToYuan(String fen) {
		try {
			Float.parseFloat(fen);
		} catch (Exception e) {
			return "0.01";
		}
		// Scaled by 100 and floored at "0.01": "150" → "1.5", "1500" → "15", "0" → "0.01".
		float priceF = Float.parseFloat(fen) / 100;
		if(priceF < 0.01){
			return "0.01";
		}
		// Rounds to two decimals through an integer, e.g. "12345" becomes 123.45.
		String priceStr = String.valueOf(Math.round(priceF * 100) / 100F);
		if (priceStr.indexOf(".") > 0) {
			priceStr = priceStr.replaceAll("0+?$", ""); // 去掉多余的0
			priceStr = priceStr.replaceAll("[.]$", "");
		}
		return priceStr;
	}

	public static String formatTwoDigits(int dulation){
		String dulationStr;
		if (dulation < 10) {
			// Pads only values below 10, e.g. 7 gives "07" while 125 stays "125".
			dulationStr = "0" + dulation;
		}else{
			dulationStr = String.valueOf(dulation);
		}
		return dulationStr;
	}

	public static double parseRoundedDouble(String number) {
		// The int cast truncates toward zero, e.g. "3.789" gives 3.78 and "-1.239" gives -1.23;
		// unparseable text gives 0.0.
		return ((int) (NumberUtils.toDouble(number) * 100)) / 100d;
	}
}
