/*
 * Shows an advertisement image in a dialog that back presses and outside touches cannot cancel,
 * and turns a tap on the image into navigation. The constructor sizes the image and loads it from
 * advertisement.jumpUrl. A tap on the image goes to handleAdClick, which parses
 * advertisement.remark as an action code, opens the matching screen and dismisses the dialog.
 * Every dismissal runs ProvideAdDismissListener, which reads this dialog's context and
 * advertisement fields to record the showing.
 */
package com.ixdarix.knowchat.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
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
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.Advertisement;
import com.ixdarix.knowchat.event.TextHolder;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.group.wallet.recharge.RechargeActivity;
import com.ixdarix.knowchat.utils.AppHelper;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.utils.ShoppingAppOpener;

import org.greenrobot.eventbus.EventBus;

/**
 * 广告信息对话框
 */

public class ProvideAdDialog extends Dialog implements View.OnClickListener
{
    Context context;
    Advertisement advertisement = null;
    private ImageView closeButton;
    private ImageView adImage;

    public ProvideAdDialog(Context context,Advertisement advertisement) {
        super(context, R.style.custom_dialog);
        this.context = context;
        this.advertisement = advertisement;
        setContentView(R.layout.provide_ad_dialog_layout);

        closeButton = (ImageView) findViewById(R.id.ivProvideAdClose);
        adImage = (ImageView) findViewById(R.id.ivProvideAd);
        closeButton.setOnClickListener(this);
        adImage.setOnClickListener(this);

        // Back presses and outside touches no longer close the dialog, which leaves the close
        // button and the image tap.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        resizeAdImage();
        // The picture comes from jumpUrl, and the dialog background shape is shown while it loads
        // and if loading fails.
        GlideHelper.withContext(this.context).load(advertisement.jumpUrl)
                .placeholder(R.drawable.general_dialog_bg_shape)
                .error(R.drawable.general_dialog_bg_shape)
                .into(adImage);

        setOnDismissListener(new ProvideAdDismissListener(this));
    }

    private void resizeAdImage()
    {
        // Width is 67/75 of the screen and height keeps a 67:90 ratio. Multiplying before dividing
        // keeps integer precision, so a 1080-pixel-wide screen gives 964 by 1294.
        int dialogWidth = DisplayUtil.getScreenWidth(context)*67/75;
        int dialogHeight = dialogWidth*90/67;
        adImage.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth,dialogHeight));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivProvideAdClose:
                dismiss();
                break;
            case R.id.ivProvideAd:
                handleAdClick();
                break;
            default:
                break;
        }

        // Recorded after the switch, so it also runs for taps that have already dismissed the
        // dialog.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);  // 神策插入代码
    }

    /**
     * Maps the numeric action code in remark to a destination. remark must hold a decimal integer;
     * otherwise parseInt throws NumberFormatException, and nothing opens or closes. Codes with no
     * case open nothing but still dismiss; only 10000 leaves the dialog open.
     */
    private void handleAdClick() {
        int actionType = Integer.parseInt(advertisement.remark);
        // One Intent serves the cases that start an activity by class; the other cases use their
        // own launch helpers and leave it unused.
        Intent intent = new Intent();
        switch (actionType)
        {
            case 10001:
            {
                intent.setClass(context, BaseBrowserH5Activity.class);
                // The web page address comes from imageUrl, while the constructor loaded the
                // picture from jumpUrl.
                intent.putExtra("webUrl", advertisement.imageUrl);
                context.startActivity(intent);
                break;
            }
            case 10002:
                MainFrameActivity.start(context, 4097, 1);
                break;
            case 10003:
            {
                intent.setClass(context, HonorQueryWebviewActivity.class);
                context.startActivity(intent);
                break;
            }
            case 10004:
            {
                intent.setClass(context, HonorQueryWebviewActivity.class);
                context.startActivity(intent);
                break;
            }
            case 10005:
                // In both 10005 and 10006, the event is posted before the main screen starts.
                EventBus.getDefault().post(new TextHolder("GoToAcquireFragment"));
                MainFrameActivity.start(context, 4097, 1);
                break;
            case 10006:
                EventBus.getDefault().post(new TextHolder("GoToAcquireFragment"));
                MainFrameActivity.start(context, 4097, 1);
                break;
            case 10007:         // 邀请好友
                BaseBrowserH5Activity.startWithAccess(context,"邀请好友", ServerConfig.INVITE_FRIENDS_URL,"banner");
                break;
            case 10008:         // 发动态
                DynamicReleaseActivity.launch(context);
                break;
            case 10009:
                intent.setClass(context, CharmListActivity.class);
                context.startActivity(intent);
                break;
            case 10010:         // 开通VIP
                MineVIPActivity.launch(context,9);
                break;
            case 10011:
                MainFrameActivity.start(context, 4097, 4);
                break;
            case 10012:        // 充值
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
            case 10015:
                BaseBrowserH5Activity.start(context, com.ixdarix.knowchat.config.ServerConfig.AD_PAGE_URL);
                break;
            case 10016:
                intent.setClass(context, AccountBindActivity.class);
                context.startActivity(intent);
                break;
            case 10017:
                AppHelper.openAppMarket(context);
                break;
            case 10018:
                // Opens the member home page for the id stored in encrypted preferences under
                // ConfigKeys.MEMBER_ID.
                PersonHomeActivity.startWithEnterType(context,
                        EncryptedPrefs.getSecureString(ConfigKeys.MEMBER_ID),
                        1);
                break;
            case 10019:       // 提现
                WeiXinWithdrawActivity.start(context);
                break;
            case 10020:
                // Hands imageUrl to ShoppingAppOpener instead of the in-app browser.
                ShoppingAppOpener.openLink(context, advertisement.imageUrl);
                break;
            default:
                break;
        }
        // Dismissal fires ProvideAdDismissListener, which records the showing.
        if (actionType != 10000) {
            dismiss();
        }
    }
}
