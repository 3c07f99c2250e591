package com.ixdarix.knowchat.utils;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public class CollectionChecks {

	/**
	 * Null counts as empty for both maps and lists.
	 */
	public static boolean isMapEmpty(Map map) {
		return !isMapNotEmpty(map);
	}

	public static boolean isMapNotEmpty(Map map) {
		return map != null && map.size() > 0;
	}

	public static boolean isListEmpty(List list) {
		return !isListNotEmpty(list);
	}

	public static boolean isListNotEmpty(List list) {
		return list != null && list.size() > 0;
	}

	public static boolean isStringNotEmpty(String str) {
		return !isStringEmpty(str);
	}

	/**
	 * TextUtils.isEmpty treats null and "" as empty; a whitespace-only string is not empty.
	 */
	public static boolean isStringEmpty(String str) {
		return TextUtils.isEmpty(str);
	}

	/**
	 * Unlike Objects.equals, two nulls compare as not equal. The result is false whenever either
	 * side is null.
	 */
	public static boolean isEqual(String string1, String string2) {
		return null != string1 && null != string2 && string1.equals(string2);
	}

	/**
	 * Checks that the specified object reference is not {@code null}. 校验不为null
	 *
	 * @param obj - the object reference to check for nullity
	 * @param <T> - the type of the reference
	 * @return {@code obj} if not {@code null}
	 */
	public static <T> T requireNonNull(T obj) {
		// Throws a NullPointerException with no message.
		if (obj == null)
			throw new NullPointerException();
		return obj;
	}

	/**
	 * Checks that the specified object reference is not {@code null}. 校验不为null
	 *
	 * @param obj     - the object reference to check for nullity
	 * @param message - detail message to be used in the event that a
	 *                  {@code NullPointerException} is thrown
	 * @param <T>     - the type of the reference
	 * @return {@code obj} if not {@code null}
	 */
	public static <T> T requireNonNull(T obj, @androidx.annotation.Nullable Object message) {
		// The message becomes text through String.valueOf, so a null message reads "null".
		if (obj == null)
			throw new NullPointerException(String.valueOf(message));
		return obj;
	}

	/**
	 * Checks that the specified object reference is not {@code null}. 校验不为null
	 *
	 * @param obj     - the object reference to check for nullity
	 * @param message - detail message to be used in the event that a
	 *                  {@code NullPointerException} is thrown
	 * @param <T>     - the type of the reference
	 * @return {@code obj} if not {@code null}
	 */
	public static <T> T requireNonNull(String location, T obj, @androidx.annotation.Nullable Object message) {
		// Example: location "A" and message "m" give "location : Ahappen error ------info : m",
		// with no space after the location.
		if (obj == null)
			throw new NullPointerException("location : " + location + "happen error ------" + "info : " + message);
		return obj;
	}
}
