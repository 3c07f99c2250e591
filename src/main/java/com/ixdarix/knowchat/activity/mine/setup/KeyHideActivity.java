package com.ixdarix.knowchat.activity.mine.setup;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.MemberVisibleModify;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.SlideSwitch;

/**
 * 隐身设置: one switch that hides the member from the lists (MemberIsVisibleModify "Hide" or
 * "Visible"). Non-VIP members get the VIP purchase offer instead.
 */
public class KeyHideActivity extends BaseActivity {

    View progressRing;
    SlideSwitch hideSwitch;
    /** The switch position last chosen: SlideSwitch.PROGRESS_ON (100) hidden, PROGRESS_OFF (0) visible. */
    int hideState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_key_hide_activity);
        StatusBarUtil.setStatusBarStyle(this, (LinearLayout) findViewById(R.id.statusbar), "black");
        findViewById(R.id.ivCommonBack).setOnClickListener(this);
        progressRing = findViewById(R.id.fmProgressRing);
        progressRing.setVisibility(View.GONE);
        hideSwitch = (SlideSwitch) findViewById(R.id.ssKeyHide);
        // The switch starts on; it shows the stored setting (before the listener is set)
        if ("Hide".equals(PreferenceHelper.getString(ConfigKeys.KEY_HIDE))) {
            hideSwitch.open();
        } else {
            hideSwitch.close();
        }
        hideState = hideSwitch.getCurrentStatus();
        hideSwitch.setSwitchChangeListener(new KeyHideSwitchListener(this));
    }

    /** Sends "Hide" or "Visible"; the answer is stored under KEY_HIDE. */
    final void uploadHideSetting(String isVisible) {
        progressRing.setVisibility(View.VISIBLE);
        MemberVisibleModify modify = new MemberVisibleModify();
        modify.memberId = PrefsCache.getMemberId();
        modify.isVisible = isVisible;
        SignedStringRequest request = new SignedStringRequest(1, modify.getUrl(),
                new KeyHideResponseListener(this, isVisible), new KeyHideErrorListener(this), null);
        request.setBody(modify.toXml());
        RequestManager.getInstance().addRequest(request);
    }

    /** Invisible mode is for VIP members: offers the VIP packages. */
    final void showUpgradeDialog(String message) {
        new CommonDialogBuilder(this).create()
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("开通", new VipPayClickListener(this))
                .show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCommonBack) {
            finish();
        }
    }
}
