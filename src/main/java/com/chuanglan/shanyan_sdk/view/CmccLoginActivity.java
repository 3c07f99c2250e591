package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.chuanglan.shanyan_sdk.login.AuthPageConfig;
import com.chuanglan.shanyan_sdk.login.CustomViewSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * The China Mobile login page of the SDK copy. It holds the views and state that its click
 * listeners use; its layout comes from the page config, which this copy does not build.
 */
public class CmccLoginActivity extends Activity {
    Context context;
    AuthPageConfig uiConfig;
    ActivityViewConfig viewConfig;
    List<ClickItemConfig> clickItemConfigs = new ArrayList<>();
    List<CustomViewSetting> customViewSettings = new ArrayList<>();
    CheckBox privacyCheckBox;
    CheckBox protocolCheckBox;
    View checkedView;
    View uncheckedView;
    View privacyDialog;
    View loadingView;
    Button loginButton;
    View authButton;
    View contentLayout;
    int loginClickCount;
    long startTime;
    long startUptime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
    }

    void onPrivacyChecked() {
        if (this.checkedView != null) {
            this.checkedView.setVisibility(View.VISIBLE);
        }
        if (this.uncheckedView != null) {
            this.uncheckedView.setVisibility(View.GONE);
        }
    }

    void onPrivacyUnchecked() {
        if (this.checkedView != null) {
            this.checkedView.setVisibility(View.GONE);
        }
        if (this.uncheckedView != null) {
            this.uncheckedView.setVisibility(View.VISIBLE);
        }
    }
}
