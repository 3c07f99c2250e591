/*
 * Shows the new-user first-charge popup and, when the user taps the offer, sends them to a screen
 * chosen by an optional jump type and URL before closing. Callers open it with start, or with
 * startWithJump to pass the two values as intent extras; onCreate reads them back and wires the
 * clickable views to onClick. Offer taps go to jumpByType when both values are present and to the
 * default first-charge web page otherwise, while close and background taps just finish. finish
 * adds its own exit animation, so every way out of the popup uses the same transition.
 */
package com.zalravan.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.activity.accompany.nearby.DynamicReleaseActivity;
import com.ixdarix.knowchat.activity.discover.leaderboard.CharmListActivity;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.activity.mine.MineVIPActivity;
import com.ixdarix.knowchat.activity.mine.accountbind.AccountBindActivity;
import com.ixdarix.knowchat.activity.mine.certification.PhotoCertificationActivity;
import com.ixdarix.knowchat.activity.mine.setup.FeedbackActivity;
import com.ixdarix.knowchat.activity.mine.wallet.WeiXinWithdrawActivity;
import com.ixdarix.knowchat.activity.provide.HonorQueryWebviewActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.event.TextHolder;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.group.wallet.recharge.RechargeActivity;
import com.ixdarix.knowchat.utils.AppHelper;
import com.ixdarix.knowchat.utils.ClickGuard;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.ShoppingAppOpener;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.meeu.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 新人首次充值弹窗页
 */
public class FirstChargeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound once in initViews and used only to attach click listeners; onClick tells them apart by
     * view id.
     */
    private ImageView closeView, redPackageBgView, receiveView;
    private View redPackageView;
    private Context context;
    /**
     * Read from the JumpType and JumpUrl extras in onCreate; start() sets no extras, so
     * getStringExtra leaves both null in that case.
     */
    private String jumpType = "", jumpUrl = "";

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FirstChargeActivity.class);
        activity.startActivity(intent);
        // Fades the popup in and gives the calling activity no exit animation.
        activity.overridePendingTransition(android.R.anim.fade_in, 0);
    }

    public static void startWithJump(Activity activity, String jumpType, String jumpUrl) {
        Intent intent = new Intent(activity, FirstChargeActivity.class);
        // These keys must match the ones onCreate reads; jumpType is a numeric code kept as a
        // string, e.g. "10012".
        intent.putExtra("JumpType", jumpType);
        intent.putExtra("JumpUrl", jumpUrl);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_charge);
        StatusBarUtil.setTranslucentStatus(this);
        context = this;
        jumpType = getIntent().getStringExtra("JumpType");
        jumpUrl = getIntent().getStringExtra("JumpUrl");
        // Views must be found before setListeners attaches handlers to them.
        initViews();
        setListeners();
    }

    private void initViews() {
        closeView = (ImageView) findViewById(R.id.ivFirstRedRackageClose);
        redPackageBgView = (ImageView) findViewById(R.id.ivFirstRedRackageBg);
        receiveView = (ImageView) findViewById(R.id.iv_first_red_immediately_to_receive);
        redPackageView = findViewById(R.id.vGetRedPackage);

    }

    private void setListeners() {
        closeView.setOnClickListener(this);
        redPackageBgView.setOnClickListener(this);
        receiveView.setOnClickListener(this);
        redPackageView.setOnClickListener(this);
        // The full-screen background also gets a listener, so a tap outside the card closes the
        // popup.
        findView(R.id.rlFirstChargePackageBg).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivFirstRedRackageBg:
            case R.id.iv_first_red_immediately_to_receive://立即领取
            case R.id.vGetRedPackage:
                // Both values must pass StringUtils.isNotEmpty for a typed jump; otherwise the
                // default first-charge page opens.
                if (StringUtils.isNotEmpty(jumpType) && StringUtils.isNotEmpty(jumpUrl)) {
                    jumpByType(jumpType, jumpUrl);
                } else {
                    BaseBrowserH5Activity.start(this, ServerConfig.FIRST_CHARGE_URL);
                }
                // Finishing after the launch closes the popup whether or not jumpByType actually
                // started anything.
                finish();
                break;
            case R.id.ivFirstRedRackageClose:
            case R.id.rlFirstChargePackageBg:
                finish();
                break;
        }
        // Tracking runs after the switch, so it records every click, including the ones that
        // closed the activity.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void jumpByType(String jumpType, String jumpUrl) {
        // When ClickGuard.isSlowClick() reports true, no screen opens, yet onClick still finishes,
        // so the popup closes without a jump.
        if (ClickGuard.isSlowClick()) {
            return;
        }
        // The code string becomes an int for the switch; e.g. "10012" gives 10012 and opens
        // RechargeActivity, while a code with no matching case starts nothing.
        final int JUMP_TYPE = NumberUtils.toInt(jumpType);
        // This intent is used only by the cases that call setClass; the other cases build their
        // own intent or call a helper.
        Intent intent = new Intent();
        switch (JUMP_TYPE) {
            case 10001://H5跳转
                intent.setClass(context, BaseBrowserH5Activity.class);
                // Only this case and 10020 use jumpUrl; every other code ignores it.
                intent.putExtra("webUrl", jumpUrl);
                startActivity(intent);
                break;
            case 10002:
                MainFrameActivity.start(context, 4097, 1);
                break;
            case 10003:
                intent.setClass(context, HonorQueryWebviewActivity.class);
                startActivity(intent);
                break;
            case 10004:
                intent.setClass(context, HonorQueryWebviewActivity.class);
                startActivity(intent);
                break;
            case 10005:
                // The event is posted before MainFrameActivity.start is called; 10006 repeats the
                // same two steps.
                EventBus.getDefault().post(new TextHolder("GoToAcquireFragment"));
                MainFrameActivity.start(context, 4097, 1);
                break;
            case 10006:
                EventBus.getDefault().post(new TextHolder("GoToAcquireFragment"));
                MainFrameActivity.start(context, 4097, 1);
                break;
            case 10007://邀请好友
                BaseBrowserH5Activity.startWithAccess(context, "邀请好友", ServerConfig.INVITE_FRIEND_URL, "banner");
                break;
            case 10008://发动态
                DynamicReleaseActivity.launch(context);
                break;
            case 10009://魅力榜
                intent.setClass(context, CharmListActivity.class);
                startActivity(intent);
                break;
            case 10010://开通会员
                MineVIPActivity.launch(context, 9);
                break;
            case 10011:
                // Same start call as 10002, but with 4 as the last argument instead of 1.
                MainFrameActivity.start(context, 4097, 4);
                break;
            case 10012://充值
                intent = new Intent(context, RechargeActivity.class);
                startActivity(intent);
                break;
            case 10013://客服与帮助
                intent = new Intent(context, FeedbackActivity.class);
                startActivity(intent);
                break;
            case 10014://实名认证
                intent = new Intent(context, PhotoCertificationActivity.class);
                startActivity(intent);
                break;
            case 10015:
                BaseBrowserH5Activity.start(context, ServerConfig.FIRST_CHARGE_URL);
                break;
            case 10016://账号绑定
                intent = new Intent(context, AccountBindActivity.class);
                startActivity(intent);
                break;
            case 10017:
                AppHelper.openAppMarket(context);
                break;
            case 10018://我的个人资料
                PersonHomeActivity.start(context, PrefsCache.getMemberId());
                break;
            case 10019://绑定微信
                WeiXinWithdrawActivity.start(context);
                break;
            case 10020://商品跳转
                ShoppingAppOpener.openLink(context, jumpUrl);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish on every exit path, replacing the default close transition with
        // a slide-in and a fade-out.
        overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);
    }
}
