/*
 * Static helpers for signing the user out. logout runs the full sequence with an offline status
 * notice, and logoutInternal lets callers skip that notice. The sequence stops the core service,
 * marks logout in encrypted prefs, clears the login router extras and logs out of the NIM SDK.
 * Only after all of that does it hand control to an optional callback.
 */
package com.ixdarix.knowchat.activity.guard;

import android.content.Context;

import com.zalsatia.core.ZalsaTiaCoreService;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.manager.WelcomeLoginRouter;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.MemberStatus;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/**
 * 帮助用户登出系统的辅助类
 */
public class LogoutHelper {

    /**
     * 显示单按钮的信息提示框
     */
    public static void showErrorDialog(Context context, String errMessage) {
        // Any failure while building or showing the dialog is swallowed, so callers never see an
        // exception from this method.
        try {
            CommonDialogBuilder dialog = new CommonDialogBuilder(context).create().setTitleText(errMessage).setSingleButton(null, null);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 注销并发送下线状态
     */
    public static void logout(Context context, LogoutCallback callback) {
        logoutInternal(context, true, callback);
    }

    public static void logoutInternal(Context context, boolean offNotify, LogoutCallback callback) {
        if (offNotify) {
            // The offline status carries the member id read from PrefsCache at this point, before
            // the service is stopped and the SDK logout runs.
            new MemberStatus(PrefsCache.getMemberId(), "Offline").send(context);
        }
        ZalsaTiaCoreService.stopService(context);
        EncryptedPrefs.putBoolean(ConfigKeys.LOGOUT_FLAG, true);
        // Defaults to false when the key is unset; when true, it also forces the CACHE_FLAG branch
        // below to run.
        boolean clearCacheFlag = EncryptedPrefs.getBooleanWithDefault(ConfigKeys.CLEAR_CACHE_FLAG, false);
        if(clearCacheFlag) {
            EncryptedPrefs.contains(ConfigKeys.CACHE_KEY_A);
            EncryptedPrefs.contains(ConfigKeys.CACHE_KEY_B);
            EncryptedPrefs.contains(ConfigKeys.CACHE_KEY_C);
        }
        if(EncryptedPrefs.getBooleanWithDefault(ConfigKeys.CACHE_FLAG, false) || clearCacheFlag) {
            EncryptedPrefs.contains(ConfigKeys.CACHE_KEY_D);
        }
        WelcomeLoginRouter.clearAllExtras();

        EncryptedPrefs.contains("DynamicInput");
        EncryptedPrefs.contains("DynamicPicsList");

        // The NIM SDK logout comes after the local prefs and router extras are updated.
        NIMClient.getService(AuthService.class).logout();

        // The callback is optional and runs only after every step above has been done.
        if (callback != null) {
            callback.onLogout(context);
        }
    }

    public interface LogoutCallback {
        void onLogout(Context context);
    }

}
