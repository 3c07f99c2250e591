/*
 * Turns a carrier access code and token into an encrypted login token and reports it through the
 * PageChangeListener singleton. getOneKeyLoginStatus picks a login type from the operator and the
 * woSwitch config value. requestToken then builds a JSON payload from config values, AES-encrypts
 * it with a key and IV taken from encryptKey, and Base64-encodes the result. It prefixes the
 * token, optionally closes the login page, and reports code 1000 on success or 1014 on any
 * exception.
 */
package com.chuanglan.shanyan_sdk.login;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import com.chuanglan.shanyan_sdk.utils.AesUtil;
import com.chuanglan.shanyan_sdk.utils.ConfigReader;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.StringUtils;
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;
import com.sdk.base.api.ToolUtils;

import org.json.JSONObject;

/**
 * Singleton that builds the one-key login token from the carrier result and reports it through
 * PageChangeListener. init must run before getOneKeyLoginStatus, or context and encryptKey are still
 * null.
 */
public class TokenTask {

    /**
     * Set only by init and shared by every caller of the singleton. A later init call replaces
     * both values.
     */
    private Context context;
    /**
     * volatile makes the fully built instance visible to threads that pass the unsynchronized
     * first check.
     */
    private static volatile TokenTask instance;
    private String encryptKey;

    /**
     * 初始化上下文和加密密钥
     *
     * @param context
     * @param encryptKey
     */
    public void init(Context context, String encryptKey) {
        this.context = context;
        this.encryptKey = encryptKey;
    }

    /**
     * 获取单例对象
     *
     * @return TokenTask
     */
    public static TokenTask getInstance() {
        if (instance == null) {
            // The lock is PageChangeListener's class object, not TokenTask's, so it is shared with
            // any code locking that class.
            synchronized (PageChangeListener.class) {
                // Second check: when two threads both see null, only the first one inside the lock
                // creates the instance.
                if (instance == null) {
                    instance = new TokenTask();
                }
            }
        }
        return instance;
    }


    /**
     * 根据APPID+EncryptKEY生成token
     *
     * @param loginType
     * @param operator
     * @param accessCode
     * @param token
     */
    private void requestToken(final String loginType, final String operator, final String accessCode, final String token
            , boolean isFinish, long startRequestTime, long timeOnResponse) {
        // Taken before any work and passed to both report calls, next to the caller's
        // startRequestTime and timeOnResponse.
        long timeRequest = SystemClock.uptimeMillis();
        try {
            final String appId = ConfigReader.getString(context, "appId", "");
            String accountFlag = ConfigReader.getString(context, "accountFlag", "");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ap", appId);
            jsonObject.put("tk", accessCode);
            jsonObject.put("au", token);
            jsonObject.put("dd", ConfigReader.getString(context, "DID", ""));
            jsonObject.put("ud", ConfigReader.getString(context, "uuid", ""));
            // The SDK version string and "tp" are fixed in the payload. "nlt" is only added for
            // login type "2".
            jsonObject.put("vs", "2.3.2.6");
            jsonObject.put("tp", "0");
            if ("2".equals(loginType)) {
                jsonObject.put("nlt", "1");
            }

            String mResultTranID = jsonObject.toString();
            //加密使用
            String strWithKey = AesUtil.deriveKey(encryptKey);
            // The first 16 characters of the derived string become the key and the rest the IV. A
            // shorter string makes substring throw, which ends in the 1014 failure report.
            String aeskey = strWithKey.substring(0, 16);
            String aesIv = strWithKey.substring(16);
            byte[] cypherbyte = AesUtil.encrypt(mResultTranID.getBytes("utf-8"), aeskey, aesIv);
            // The flags give a single-line token that uses - and _ and has no trailing =.
            String Token = Base64.encodeToString(cypherbyte, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            JSONObject tokenJson = new JSONObject();
            // For example, type "3" with appId "abc" and accountFlag "1" gives "A3abc-<cipher>".
            // Otherwise it gives "A3-<cipher>".
            if (StringUtils.isNotEmpty(accountFlag) && "1".equals(accountFlag)) {
                tokenJson.put("token", "A" + loginType + appId + "-" + Token);
            } else {
                tokenJson.put("token", "A" + loginType + "-" + Token);
            }
            // The page is closed before the success report is sent.
            if (isFinish) {
                finishActivity();
            }

            String tokenResult = tokenJson.toString();
            // "timeend" is reset only on success. The failure path leaves it as it was.
            ConfigReader.putLong(context, "timeend", 0L);
            PageChangeListener.getInstance().reportSuccess(1000, operator, tokenResult, accessCode, timeRequest, startRequestTime, timeOnResponse);

        } catch (Exception e) {
            e.printStackTrace();
            // The failure path also closes the page when isFinish is true, so the page closes in
            // both cases.
            if (isFinish) {
                finishActivity();
            }
            LogUtils.logError("ExceptionShanYanTask", "getMobileNum Exception_e=", e);
            PageChangeListener.getInstance().reportFailure(1014, operator,
                    StringUtils.buildErrorMessage(1014, e.getClass().getSimpleName(),
                            "getMobileNum--Exception_e=" + e.toString()),
                    3, "1014",
                    e.getClass().getSimpleName(), timeRequest, startRequestTime, timeOnResponse);
        }
    }


    /**
     * 关闭一键登录页面
     */
    private void finishActivity() {
        // The reference can be unset or already cleared, so finish is only called on a live
        // activity.
        if (ShanYanOneKeyActivity.activityRef != null && ShanYanOneKeyActivity.activityRef.get() != null) {
            ShanYanOneKeyActivity.activityRef.get().finish();
        }
    }

    /**
     * 获取取号登录的状态
     *
     * @param operator
     * @param accessCode
     * @param token
     * @param isFinish
     */
    public void getOneKeyLoginStatus(String operator, String accessCode, String token, boolean isFinish, long startRequestTime
            , long timeOnResponse) {
        LogUtils.logStatus("ProcessShanYanLogger", "getOneKeyLoginStatus isFinish", isFinish);
        // Defaults to 1 when absent, which selects type "4" for CUCC.
        int woSwitch = ConfigReader.getInt(context, "woSwitch", 1);
        // CUCC with woSwitch other than 1 gives type "2", CUCC with 1 gives "4", and any other
        // operator, null included, gives "3".
        if ("CUCC".equals(operator)) {
            // 联通在woSwitch不为1时使用类型"2"并清除缓存
            if (1 != woSwitch) {
                requestToken("2", operator, accessCode, token, isFinish, startRequestTime, timeOnResponse);
                // Runs after requestToken returns, so after the success or failure has already
                // been reported.
                ToolUtils.clearCache(context);
            } else {
                requestToken("4", operator, accessCode, token, isFinish, startRequestTime, timeOnResponse);
            }
        } else {
            requestToken("3", operator, accessCode, token, isFinish, startRequestTime, timeOnResponse);
        }
    }
}
