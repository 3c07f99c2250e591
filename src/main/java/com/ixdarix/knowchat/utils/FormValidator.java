/*
 * Checks phone numbers, passwords and auth codes, returning false on bad input and, when a Context
 * is given, showing a toast that names the problem. isValidPhone runs the phone check without any
 * toast.
 */
package com.ixdarix.knowchat.utils;

import android.content.Context;

import com.ixdarix.knowchat.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormValidator {

	public static final String COUNTRY_CODE = "86";

	/**
	 * Matches eleven digits with a leading 1, such as "1" followed by ten digits. Spaces, a plus
	 * sign or a country code prefix make it fail, because the whole string must match.
	 */
	public static final String PHONE_REGEX = "^[1][0-9]{10}$";

	public static boolean validatePhone(Context context, String phone) {
		if (StringUtils.isBlank(phone)) {
			if (context != null) {
				ToastUtils.showToast(context, R.string.kc_alert_phonenumber_empty);
			}
			return false;
		} else {
			Pattern pPattern = Pattern.compile(PHONE_REGEX);
			Matcher mMatcher = pPattern.matcher(phone);
			if (!mMatcher.matches()) {
				if (context != null) {
					ToastUtils.showToast(context, R.string.kc_alert_phonenumber_format_error);
				}
				return false;
			}
		}
		return true;
	}

	public static boolean isValidPhone(String phone) {
		if (StringUtils.isBlank(phone)) {
			return false;
		} else {
			Pattern pPattern = Pattern.compile(PHONE_REGEX);
			Matcher mMatcher = pPattern.matcher(phone);
			if (!mMatcher.matches()) {
				return false;
			}
		}
		return true;
	}

	public static boolean validatePassword(Context context, String password) {
		if (StringUtils.isBlank(password)) {
			if (context != null) {
				ToastUtils.showToast(context, R.string.kc_alert_password_empty);
			}
			return false;
		} else {
			// Length is checked first so it gets its own message. The regex then repeats the 6 to
			// 20 bound and allows only ASCII letters and digits, and the two finds require at
			// least one of each. So "abc123" passes, while "abcdef" and "abc 12" fail.
			if (password.length() < 6 || password.length() > 20) {
				if (context != null) {
					ToastUtils.showToast(context, R.string.kc_alert_password_format_error);
				}
				return false;
			} else if (!(password.matches("[a-zA-Z0-9]{6,20}") && matchesPattern(password, "[a-zA-Z]") && matchesPattern(password, "[0-9]"))) {
				if (context != null) {
					ToastUtils.showToast(context, R.string.kc_alert_password_format_error);
				}
				return false;
			}
		}
		return true;
	}

	/**
	 * Rejects only blank input, and the parameter named password holds the auth code.
	 */
	public static boolean validateAuthCode(Context context, String password) {
		if (StringUtils.isBlank(password)) {
			if (context != null) {
				ToastUtils.showToast(context, R.string.kc_alert_authcode_empty);
			}
			return false;
		}
		return true;
	}

	/**
	 * Uses find, so a match anywhere in the string counts.
	 */
	private static boolean matchesPattern(String string, String pattern1) {
		Pattern pPattern = Pattern.compile(pattern1);
		Matcher mMatcher = pPattern.matcher(string);
		return mMatcher.find();
	}

}
