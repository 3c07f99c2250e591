/*
 * Drives third-party login through UMShareAPI for Sina Weibo, QQ and WeChat. login checks its
 * inputs, maps the platform to a display name and asks for platform info with a ShareAuthListener
 * that is handed this helper. The package-private notify methods forward results to the optional
 * LoginCallback, and a success first starts deletion of the authorization through a
 * DeleteOauthListener. Static helpers pull a user name and icon URL from the returned info map and
 * check the open id format for each platform.
 */
package com.ixdarix.knowchat.activity.guard;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.Map;
import java.util.Set;

/**
 * 社交平台登录辅助类
 */
public class SocialLoginHelper {

	// platform names
	public static final String WECHAT_NAME = "WeChat";
	/**
	 * These display names are stored in platformName and compared by the static helpers below, so
	 * callers must pass these exact strings.
	 */
	public static final String QQ_NAME = "QQ";
	public static final String SINA_WEIBO_NAME = "SinaWeiBo";

	public static final String NICKNAME_KEY = "name";

	private static final String USER_ID_KEY = "uid";
	private static final String UID_KEY = "uid";

	/**
	 * All three icon keys hold the same value iconurl, so getIconUrl reads one key whatever the
	 * platform.
	 */
	private static final String AVATAR_URL_KEY = "iconurl";

	private static final String PICTURE_URL_KEY = "iconurl";

	private static final String ICON_URL_KEY = "iconurl";
	private static final String OPENID_KEY = "openid";

	private static final String TITLE_KEY = "name";

	/**
	 * TITLE_KEY, NAME_KEY and NICKNAME_KEY all hold name, so getUserName reads the same key for
	 * every platform.
	 */
	private static final String NAME_KEY = "name";

	/**
	 * Must be an Activity: requestPlatformInfo and deleteOauth cast it, so any other Context
	 * throws ClassCastException there.
	 */
	private Context context;
	private UMShareAPI shareApi;
	/**
	 * Set by login before the platform is matched, so an unsupported platform still replaces it;
	 * read by requestPlatformInfo and deleteOauth.
	 */
	private SHARE_MEDIA platform;
	private LoginCallback callback;

	String defaultText = "";
	/**
	 * platformName is set by login only for the three supported platforms and is what
	 * notifyLoginError reports; after an unsupported call it keeps its previous value.
	 */
	String pendingText = "", platformName = "";

	public interface LoginCallback {

		void onLoginStart();

		void onLoginSuccess(String token, String expire, String userStr, Map<String, String> userInfo);

		void onLoginError(String platformName, String errMessage, Throwable throwable);

		void onLoginUnsupported();

		void onOauthDeleted();
	}

	public SocialLoginHelper(Context context, UMShareAPI shareApi, LoginCallback callback) {
		this.context = context;
		this.shareApi = shareApi;
		this.callback = callback;
	}

	/**
	 * A null context, API or platform reports unsupported without storing anything. For example,
	 * login(SHARE_MEDIA.QQ) sets platformName to QQ and requests info, while any platform outside
	 * the three reports unsupported.
	 */
	public void login(SHARE_MEDIA platform) {
		if (context == null || shareApi == null || platform == null) {
			notifyUnsupported();
			return;
		}

		this.platform = platform;

		if(platform.equals(SHARE_MEDIA.SINA)) {
			platformName = SINA_WEIBO_NAME;
		} else if(platform.equals(SHARE_MEDIA.QQ)) {
			platformName = QQ_NAME;
		} else if(platform.equals(SHARE_MEDIA.WEIXIN)) {
			platformName = WECHAT_NAME;
		} else {
			notifyUnsupported();
			return;
		}

		requestPlatformInfo();
	}

	private void requestPlatformInfo() {
		shareApi.getPlatformInfo((Activity) context, platform, new ShareAuthListener(this));
	}

	/**
	 * Logs each entry of data as key=value between two marker lines; data must not be null.
	 */
	private void logPlatformInfo(Map<String, String> data) {
		Logger.info("==============================> PlatformInfo begin");
		Set<String> keySet = data.keySet();
		for (String key : keySet) {
			Logger.info(key + "=" + data.get(key));
		}
		Logger.info("==============================> PlatformInfo end");
	}

	/**
	 * Each notify method checks for a null callback, so the helper works without one.
	 */
	final void notifyLoginStart() {
		if (callback != null) {
			callback.onLoginStart();
		}
	}

	/**
	 * Deletion of the authorization is started before the callback hears of success, and the four
	 * arguments are forwarded in the same positions.
	 */
	final void notifyLoginSuccess(String platformName, String openId, String uid, Map<String, String> userInfo) {
		deleteOauth(userInfo);
		if (callback != null) {
			callback.onLoginSuccess(platformName, openId, uid, userInfo);
		}
	}

	final void notifyOauthDeleted() {
		if (callback != null) {
			callback.onOauthDeleted();
		}
	}

	final void notifyLoginError(String errMessage, Throwable throwable) {
		// The stack trace is printed before the callback runs; a null throwable just skips the
		// printing.
		if(throwable != null) {
			throwable.printStackTrace();
		}
		if (callback != null) {
			callback.onLoginError(this.platformName, errMessage, throwable);
		}
	}

	private void notifyUnsupported() {
		if (callback != null) {
			callback.onLoginUnsupported();
		}
	}

	private void deleteOauth(Map<String, String> userInfo) {
		// If any of these is unset, deletion is skipped silently and no DeleteOauthListener is
		// created.
		if (context == null || shareApi == null || platform == null) {
			return;
		}

		shareApi.deleteOauth((Activity) context, platform, new DeleteOauthListener(this));
	}

	/**
	 * Every supported platform reads the name key, and an unknown platform name returns the
	 * starting value. A missing key makes toString throw; the exception is caught, so the starting
	 * value is returned there too.
	 */
	public static String getUserName(String platformName, Map<String, String> userInfo) {
		String userName = "";

		try {
			if (SocialLoginHelper.SINA_WEIBO_NAME.equals(platformName)) {
				userName = userInfo.get(NAME_KEY).toString();
			} else {
				if (SocialLoginHelper.QQ_NAME.equals(platformName)) {
					userName = userInfo.get(NICKNAME_KEY).toString();
				} else if (SocialLoginHelper.WECHAT_NAME.equals(platformName)) {
					userName = userInfo.get(NICKNAME_KEY).toString();
				}
			}
		} catch (Exception e) {
		}

		return userName;
	}

	public static String getIconUrl(String platformName, Map<String, String> userInfo) {
		String iconUrl = "";

		try {
			if (SocialLoginHelper.SINA_WEIBO_NAME.equals(platformName)) {
				iconUrl = userInfo.get(ICON_URL_KEY).toString();
			} else {
				if (SocialLoginHelper.QQ_NAME.equals(platformName)) {
					iconUrl = userInfo.get(AVATAR_URL_KEY).toString();
				} else if (SocialLoginHelper.WECHAT_NAME.equals(platformName)) {
					iconUrl = userInfo.get(PICTURE_URL_KEY).toString();
				}
			}

			if(!iconUrl.startsWith("http://") && !iconUrl.startsWith("https://")) {
				iconUrl = "";
			}
		} catch (Exception e) {
		}
		
		return iconUrl;
	}

	/**
	 * A blank id or platform name fails, and each platform has its own format. QQ needs exactly 32
	 * characters of 0-9 or uppercase A-F, so a lowercase hex id fails. WeChat needs length 28 with
	 * any characters. Sina Weibo needs exactly ten digits, such as 1234567890. Any other platform
	 * name fails.
	 */
	public static boolean isValidOpenId(String openId, String platformName) {
		if (StringUtils.isBlank(openId) || StringUtils.isBlank(platformName)) {
			return false;
		}

		if (SocialLoginHelper.QQ_NAME.equals(platformName)) {
			return openId.matches("^([0-9A-F]{32})$");
		} else if (SocialLoginHelper.WECHAT_NAME.equals(platformName)) {
			return openId.length() == 28;
		} else if (SocialLoginHelper.SINA_WEIBO_NAME.equals(platformName)) {
			return openId.matches("[0-9]{10}");
		}

		return false;
	}

}
