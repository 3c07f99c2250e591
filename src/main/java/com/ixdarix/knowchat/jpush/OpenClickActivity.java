/*
 * Handles a tap on a push notification. It takes the payload from the intent's data URI, or from
 * the "JMessageExtra" extra when there is no URI text, and parses it as JSON. The extras, title
 * and content go to analytics, the app's SDKs and start-up helpers are started, and the open is
 * reported to JPush with the message id and ROM type. It then opens either fast login or the main
 * frame, chosen by a stored flag. onCreate runs this once and finishes the activity straight away,
 * and onNewIntent runs the same handling again.
 */
package com.ixdarix.knowchat.jpush;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.ixdarix.knowchat.activity.BaseFragmentActivity;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.activity.welcome.OpenInstallHelper;
import com.ixdarix.knowchat.activity.welcome.WelcomeHelper;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.AppSdkInitializer;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.net.AdvertSendRequest;
import com.ixdarix.knowchat.group.login.main.FastLoginActivity;

import org.json.JSONObject;

/**
 * 推送通知点击后的跳转处理
 */

public class OpenClickActivity extends BaseFragmentActivity {

    /**
     * JSON keys read from the notification payload: extras, title, content, message id and the ROM
     * type that delivered the notification.
     */
    private static final String extrasKey = "n_extras";
    private static final String titleKey = "n_title";
    private static final String contentKey = "n_content";
    private static final String msgIdKey = "msg_id";
    private static final String romTypeKey = "rom_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleOpenIntent();
        // The tap is handled at once, so this empty screen does not stay behind to come back to.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleOpenIntent();
    }

    /**
     * An empty payload returns early and every exception is caught and printed, so a bad payload
     * opens no screen and throws nothing out of this method.
     */
    private void handleOpenIntent() {
        try {
            if (getIntent() == null) {
                return;
            }
            String data = null;
            Uri uri = null;
            // The URI's whole string is used as the JSON text, so a URI payload must itself be a
            // JSON object for the parse below to succeed.
            if (getIntent().getData() != null) {
                uri = getIntent().getData();
                data = uri.toString();
            }
            // The extra is read only when there is no URI or its text is empty; a URI with text
            // always wins.
            if (TextUtils.isEmpty(data)) {
                if (getIntent().getExtras() != null) {
                    data = getIntent().getExtras().getString("JMessageExtra");
                }
            }
            Log.e("cccxfdsddss","" + data);
            if (TextUtils.isEmpty(data)) {
                return;
            }
            JSONObject object = null;
            try {
                // A payload that is not a JSON object throws here and goes to the inner catch,
                // which skips analytics, the JPush report and navigation.
                object = new JSONObject(data);
                String msgId = object.optString(msgIdKey);
                String notificationTitle = object.optString(titleKey);
                String notificationContent = object.optString(contentKey);
                String extras = object.optString(extrasKey);
                // optInt gives 0 for a missing or non-numeric value, and the byte cast keeps only
                // the low 8 bits, so 2 stays 2 while 258 also becomes 2.
                byte romType = (byte)object.optInt(romTypeKey);
                AnalyticsTracker.handlePushLandingType(extras);
                AnalyticsTracker.trackPushClick(extras, notificationTitle, notificationContent);
                // Runs before the JPush report and before navigation, so the SDKs are initialised
                // by the time either of them happens.
                initStartupServices();
                JPushInterface.reportNotificationOpened(this, msgId, romType);
                // 判断快速登录是否开启
                if(EncryptedPrefs.getBooleanWithDefault(ConfigKeys.FAST_LOGIN_KEY, true)) {
                    // The flag defaults to true, so fast login is chosen unless the key was stored
                    // as false.
                    Intent fastLoginIntent = new Intent(MyApplication.getInstance(), FastLoginActivity.class);
                    // With CLEAR_TOP, if the target activity is already in its task, the
                    // activities above it are cleared instead of a new copy being stacked on top.
                    fastLoginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(fastLoginIntent);
                }else{
                    Intent intent = new Intent(MyApplication.getInstance(), MainFrameActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts all SDKs, records an install event, starts the welcome helper, uploads the advert
     * request and fetches OpenInstall install and wake-up data, in that order, on every tap that
     * is handled.
     */
    private void initStartupServices() {
        AppSdkInitializer.initAll();
        AnalyticsTracker.trackAppInstall();
        new WelcomeHelper(this).start();
        new AdvertSendRequest(this).upload(this);
        OpenInstallHelper.fetchInstallData();
        OpenInstallHelper.fetchWakeUpData(this);
    }

    /**
     * Maps the ROM type to a push platform name. Values 1 to 6 and 8 each get a vendor name, and
     * 0, 7 or any other value falls back to "jpush". For example, 5 gives "vivo" and 7 gives
     * "jpush".
     */
    private String platformNameOf(byte romType) {
        String platformName;
        switch (romType) {
            case 1:
                platformName = "xiaomi";
                break;
            case 2:
                platformName = "huawei";
                break;
            case 3:
                platformName = "meizu";
                break;
            case 4:
                platformName = "oppo";
                break;
            case 5:
                platformName = "vivo";
                break;
            case 6:
                platformName = "asus";
                break;
            case 8:
                platformName = "fcm";
                break;
            case 0:
            default:
                platformName = "jpush";
        }
        return platformName;
    }
}
