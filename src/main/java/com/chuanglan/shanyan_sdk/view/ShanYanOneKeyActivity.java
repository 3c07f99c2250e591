package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.chuanglan.shanyan_sdk.login.AuthPageConfig;
import com.chuanglan.shanyan_sdk.login.CustomViewSetting;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The one-key login page of the SDK copy. It holds the views and state that its click listeners
 * use; its layout comes from the page config, which this copy does not build.
 */
public class ShanYanOneKeyActivity extends Activity {
    public static WeakReference<ShanYanOneKeyActivity> activityRef;

    Context context;
    AuthPageConfig uiConfig;
    ActivityViewConfig viewConfig;
    List<ClickItemConfig> clickItemConfigs = new ArrayList<>();
    List<CustomViewSetting> customViewSettings = new ArrayList<>();
    CheckBox privacyCheckBox;
    CheckBox protocolCheckBox;
    View privacyDialog;
    View loadingView;
    Button loginButton;
    View contentLayout;
    int loginClickCount;
    String operatorType;
    String loginChannel;
    String loginScene;
    boolean loginMode;
    long startTime;
    long startUptime;
    long authStartTime;
    long authStartUptime;
    long authUptime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        activityRef = new WeakReference<>(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activityRef != null && activityRef.get() == this) {
            activityRef = null;
        }
    }

    /** The privacy box was ticked: the login button may be used. */
    void onProtocolChecked() {
        if (this.loginButton != null) {
            this.loginButton.setEnabled(true);
        }
    }

    void onProtocolUnchecked() {
        if (this.privacyDialog != null) {
            this.privacyDialog.setVisibility(View.GONE);
        }
    }
}
