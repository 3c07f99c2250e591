/*
 * Reads this app's package name and the MD5 of its first signing certificate through
 * PackageManager, returning "-1" when the context is null or the lookup fails. Both public methods
 * query with GET_SIGNATURES. The signature path hashes through md5Hex and upper-cases the result.
 */
package com.chuanglan.shanyan_sdk.login;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * 包名信息工具类
 */
public class PackageInfoUtils {

	/**
	 * 获取包名
	 * 
	 * @param context 上下文
	 * @return 包名
	 */
	public static String getPackageName(Context context) {
		String packageName = "-1";
		if (context != null) {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = null;
			try {
				// NameNotFoundException is swallowed, leaving packageInfo null so the "-1" default
				// is returned.
				packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			} catch (PackageManager.NameNotFoundException e) {

			}
			if (packageInfo != null) {
				packageName = packageInfo.packageName;
			}
		}
		return packageName;
	}

	/**
	 * Builds lowercase hex of the MD5 digest, two characters per byte, so a full result is 32
	 * characters; if hashing throws, whatever was appended so far is returned.
	 */
	private static String md5Hex(byte[] data) {
		StringBuffer hexValue = new StringBuffer();
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.reset();
			md.update(data);
			byte[] digest = md.digest();
			for (byte aDigest : digest) {
				// Masking turns the signed byte into 0 to 255. For example, byte -1 becomes 255
				// and gives "ff", while 10 gives "a" and is padded to "0a".
				int val = aDigest & 0xFF;
				if (Integer.toHexString(val).length() == 1) {
					hexValue.append("0");
					hexValue.append(Integer.toHexString(val));
				} else {
					hexValue.append(Integer.toHexString(val));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hexValue.toString();
	}

	/**
	 * 获取app签名md5值
	 * 
	 * @param context 上下文
	 * @return 大写的签名MD5，获取失败时为 "-1"
	 */
	public static String getSignatureMd5(Context context) {
		String strMd5 = "-1";
		if (context != null) {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = null;
			try {
				packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			} catch (PackageManager.NameNotFoundException e) {

			}
			if (packageInfo != null) {
				Signature[] signatures = packageInfo.signatures;
				if (signatures != null && signatures.length > 0) {
					// Only the first signature is hashed; any further certificates are ignored.
					byte[] w = signatures[0].toByteArray();
					strMd5 = md5Hex(w).toUpperCase();
				}
			}
		}

		return strMd5;
	}

}
