// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk, sign-in, not served): the entry point. There is no carrier here: init and the number pre-fetch
// answer success, and the one-key login opens the login page (OneKeyLoginPage), whose sign-in button answers with a token made from the app id and device.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.login.OneKeyLoginPage;
import com.chuanglan.shanyan_sdk.login.ShanYanUIConfig;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private String appId = "";
    private ShanYanUIConfig uiConfig;

    OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /** Initializes with the app id; the listener hears 1022 (success). */
    public void init(Context context, String appId, final InitListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId == null ? "" : appId;
        post(new Runnable() {
            @Override
            public void run() {
                listener.getInitStatus(1022, result(1022, "初始化成功"));
            }
        });
    }

    /** Pre-fetches the number; the listener hears 1022 (success), or 1014 before init. */
    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        final boolean ready = this.context != null;
        post(new Runnable() {
            @Override
            public void run() {
                listener.getPhoneInfoStatus(ready ? 1022 : 1014, ready ? result(1022, "预取号成功") : result(1014, "未初始化"));
            }
        });
    }

    /** Sets the look of the login page. */
    public void setAuthThemeConfig(ShanYanUIConfig config) {
        this.uiConfig = config;
    }

    /** Sets the listener for actions on the login page. */
    public void setActionListener(ActionListener listener) {
        OneKeyLoginPage.setActionListener(listener);
    }

    /**
     * Opens the login page: the page listener hears 1000 when it shows, the login listener hears 1000 with
     * {"token":...} when the user signs in there. Before init the page listener hears 1014.
     */
    public void openLoginAuth(boolean finishOnLogin, final OpenLoginAuthListener openListener, final OneKeyLoginListener loginListener) {
        if (this.context == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    openListener.getOpenLoginAuthStatus(1014, result(1014, "未初始化"));
                }
            });
            return;
        }
        OneKeyLoginPage.open(this.context, this.uiConfig, finishOnLogin, openListener, loginListener, makeToken());
    }

    /** Closes the login page. */
    public void finishAuthActivity() {
        OneKeyLoginPage.close();
    }

    /** Shows or hides the page's loading view. */
    public void setLoadingVisibility(boolean visible) {
        OneKeyLoginPage.setLoadingVisibility(visible);
    }

    private void post(Runnable task) {
        this.mainHandler.post(task);
    }

    public static String result(int code, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("message", message);
        } catch (Exception e) {
            // org.json only throws for non-finite numbers
        }
        return json.toString();
    }

    private String makeToken() {
        String androidId = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = this.appId + "/" + androidId + "/" + this.context.getPackageName() + "/" + System.nanoTime();
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder("A1-");
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
