/*
 * Shows a full-screen ad whose image is loaded with Glide, runs a countdown, and sends the user to
 * a screen chosen by a numeric code when they tap. The constructor runs its steps in a fixed
 * order: views, then image loading, which also sets skipSeconds, then click listeners, then the
 * timer built from skipSeconds, and finally the timer starts. The skip row, the image and the
 * timer each get helper objects that are given this dialog. Dismissing notifies the optional
 * GuideDismissListener and cancels the timer.
 */
package com.ixdarix.knowchat.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdarix.knowchat.R;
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
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.Advertisement;
import com.ixdarix.knowchat.event.TextHolder;
import com.ixdarix.knowchat.group.guide.GuideDismissListener;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.group.wallet.recharge.RechargeActivity;
import com.ixdarix.knowchat.utils.AppHelper;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.ShoppingAppOpener;
import com.ixdarix.knowchat.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 广告弹窗
 */
public class AdvertisementDialog extends Dialog implements View.OnClickListener {

    private GuideDismissListener dismissCallback;//内部关闭监听
    private ImageView adImage;//广告图片
    private LinearLayout countDownLayout;//跳过布局
    TextView countDownText;//跳过倒计时文本
    /**
     * This holds the countdown length as text. loadAdImage overwrites it before initTimer parses
     * it.
     */
    private String skipSeconds = "3";//跳过时间，单位：秒
    /**
     * This stays null until initTimer runs. That is why dismiss checks it before cancelling.
     */
    private CountDownTimer countDownTimer;

    /**
     * This is used for Glide, for starting every target screen, and for the cast to Activity in
     * loadAdImage. That cast makes an Activity context a requirement.
     */
    private Context context;
    Advertisement advertisement;//广告对象

    public AdvertisementDialog(Context context, Advertisement ad) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.holder_launcher_advertisement);

        this.context = context;
        this.advertisement = ad;

        // loadAdImage has to run before initTimer, because it sets the skipSeconds value that
        // initTimer turns into the countdown length. initListeners needs the views that initViews
        // looks up.
        initViews();
        loadAdImage();
        initListeners();
        initTimer();

        countDownTimer.start();
    }

    public void setDismissCallback(GuideDismissListener dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    private void initViews() {

        countDownLayout = (LinearLayout) findViewById(R.id.ll_count_down);
        countDownText = (TextView) findViewById(R.id.tv_count_down);
        adImage = (ImageView) findViewById(R.id.iv_advertisement_img);
    }

    private void loadAdImage() {

        if (advertisement != null) {

            // A non-empty adType is used as the skip duration in seconds. Any other value falls
            // back to 3.
            if (StringUtils.isNotEmpty(advertisement.adType)){
                skipSeconds = advertisement.adType;
            }else {
                skipSeconds = "3";
            }

            // The image loads only when jumpUrl is non-empty and the host activity is not
            // finishing or destroyed. Otherwise the ImageView keeps whatever the layout gives it.
            if (StringUtils.isNotEmpty(advertisement.jumpUrl)
                    && !isActivityInvalid((Activity)context)) {

                // A URL ending in "gif" is loaded as an animated GIF, and any other URL uses
                // Glide's normal load. For example, ".../a.gif" animates and ".../a.png" is shown
                // as a still image.
                if (advertisement.jumpUrl.endsWith("gif")){

                    Glide.with(context)
                            .asGif()
                            .load(advertisement.jumpUrl)
                            .into(adImage);
                }else {
                    Glide.with(context)
                            .load(advertisement.jumpUrl)
                            .into(adImage);
                }
            }
        }
    }

    /**
     * This returns true for a null, finishing or destroyed activity, so no Glide request is
     * started for such a host.
     */
    private static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    private void initListeners() {
        countDownLayout.setOnClickListener(new DefaultDismissClickListener(this));
        adImage.setOnClickListener(new SendGreetingClickListener(this));
    }

    private void initTimer() {
        // skipSeconds "5" gives 5000 ms in total with a tick every 1000 ms. The default "3" gives
        // 3000 ms.
        long totalTime = 1000L * NumberUtils.toLong(skipSeconds);
        countDownTimer = new DismissCountdownTimer(this, totalTime, 1000L);
    }

    /**
     * This routes by the numeric remark code and then usually closes the dialog. Integer.parseInt
     * throws NumberFormatException when remark is null or not a decimal integer, so remark must
     * hold a code.
     */
    final void jumpToTarget() {
        int remarkInt = Integer.parseInt(advertisement.remark);
        Intent intent = new Intent();

        switch (remarkInt) {
            // Codes 10001 and 10020 open imageUrl as their link. Codes 10003 and 10004 do the same
            // thing, and so do 10005 and 10006.
            case 10001:
                intent.setClass(context, BaseBrowserH5Activity.class);
                intent.putExtra("webUrl", advertisement.imageUrl);
                context.startActivity(intent);
                break;
            case 10002:
                MainFrameActivity.start(context, 4097, 1);
                break;
            case 10003:
                intent.setClass(context, HonorQueryWebviewActivity.class);
                context.startActivity(intent);
                break;
            case 10004:
                intent.setClass(context, HonorQueryWebviewActivity.class);
                context.startActivity(intent);
                break;
            case 10005:
                EventBus.getDefault().post(new TextHolder("GoToAcquireFragment"));
                MainFrameActivity.start(context, 4097, 1);
                break;
            case 10006:
                EventBus.getDefault().post(new TextHolder("GoToAcquireFragment"));
                MainFrameActivity.start(context, 4097, 1);
                break;
            case 10007:         //邀请好友
                BaseBrowserH5Activity.startWithAccess(context, "邀请好友", ServerConfig.INVITE_FRIEND_URL, "banner");
                break;
            case 10008:         //动态
                DynamicReleaseActivity.launch(context);
                break;
            case 10009:         //魅力榜
                intent.setClass(context, CharmListActivity.class);
                context.startActivity(intent);
                break;
            case 10010:         //会员
                MineVIPActivity.launch(context, 9);
                break;
            case 10011:
                MainFrameActivity.start(context, 4097, 4);
                break;
            case 10012:
                intent.setClass(context, RechargeActivity.class);
                context.startActivity(intent);
                break;
            case 10013:
                intent.setClass(context, FeedbackActivity.class);
                context.startActivity(intent);
                break;
            case 10014:
                intent.setClass(context, PhotoCertificationActivity.class);
                context.startActivity(intent);
                break;
            case 10015:         //H5
                BaseBrowserH5Activity.start(context, ServerConfig.H5_PAGE_URL);
                break;
            case 10016:         //账号绑定
                intent.setClass(context, AccountBindActivity.class);
                context.startActivity(intent);
                break;
            case 10017:
                AppHelper.openAppMarket(context);
                break;

            case 10018://自己的个人中心
                PersonHomeActivity.startWithEnterType(context,
                        PreferenceHelper.getSecureString(ConfigKeys.MEMBER_ID),
                        1);

                break;

            case 10019://提现页面
                WeiXinWithdrawActivity.start(context);

                break;

            case 10020:
                ShoppingAppOpener.openLink(context, advertisement.imageUrl);
                break;
            // An unknown code starts nothing, but it still reaches the dismiss below.
            default:
                break;
        }

        // 10000 is the only code that keeps the dialog open. For example, remark "10009" opens the
        // charm list and dismisses the dialog, while "10000" does nothing visible.
        if (remarkInt != 10000) dismiss();
    }

    @Override
    public void show() {
        super.show();
        // The size is set to fill the screen after super.show(), so it replaces whatever size the
        // window had when it was shown.
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wl);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The listener runs after the dialog has closed. The timer is then cancelled so that no
        // more countdown ticks arrive after dismissal.
        if (dismissCallback != null) dismissCallback.onDismissed();
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public void onClick(View v) {

    }
}
