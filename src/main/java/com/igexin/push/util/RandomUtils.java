/*
 * Static helpers that draw random values, each call creating its own java.util.Random.
 */
package com.igexin.push.util;

import java.util.Random;

public class RandomUtils {

	/**
	 * Random interval of 2 to 7 whole minutes, in milliseconds.
	 */
	public static long randomIntervalMillis(){
		
		// nextInt(6) yields 0 to 5, so a draw of 3 gives 5 * 60 * 1000 = 300000 ms.
		return (new Random().nextInt(6) + 2) * 60 * 1000l;
	}

	public static String randomString(int len) {

		Random random = new Random();
		StringBuilder sb = new StringBuilder();
		String alba = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
		// A len of zero or less skips the loop and returns an empty string.
		for (int i = 0; i < len; i++) {
			// Each character is picked uniformly from the 62 digits and letters.
			char alba_char = alba.charAt(random.nextInt(alba.length()));
			sb.append(alba_char);
		}
		return sb.toString();
	}
	
	private static char[] symbols = ("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz`~!@#$%^&*()-_=+[{}];:'/?.>,<").toCharArray();
}
