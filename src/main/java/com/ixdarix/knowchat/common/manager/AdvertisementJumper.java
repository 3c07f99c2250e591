/*
 * Routes a tapped advertisement to a screen chosen by its numeric jump type. The jump type string
 * is converted with NumberUtils.toInt and switched over the codes 10001 to 10020. Each case does
 * one of four things: starts an activity through a shared Intent, calls a screen's own static
 * launcher, opens the app market, or hands the advertisement URL to ShoppingAppOpener. Only codes
 * 10001 and 10020 read the advertisement URL; the rest go to fixed destinations.
 */
package com.ixdarix.knowchat.common.manager;

import android.content.Context;
import android.content.Intent;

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
import com.ixdarix.knowchat.bean.AdvertisementBean;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.event.TextHolder;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.group.wallet.recharge.RechargeActivity;
import com.ixdarix.knowchat.utils.AppHelper;
import com.ixdarix.knowchat.utils.ClickGuard;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.ShoppingAppOpener;

import org.greenrobot.eventbus.EventBus;

public class AdvertisementJumper {

    public static void jumpToAdvertisement(Context context, AdvertisementBean advertisement) {
        // When ClickGuard.isSlowClick() reports true, the call returns before any other check, so
        // that tap opens nothing.
        if (ClickGuard.isSlowClick()) return;

        // A null context or advertisement is ignored silently, and a jump type that matches no
        // case also starts nothing.
        if (advertisement != null && context != null) {
            int actionType = NumberUtils.toInt(advertisement.getAdvJumpType());
            // One Intent is built up front, but only the cases that call setClass use it; the
            // others start their screens through their own helpers.
            Intent intent = new Intent();
            switch (actionType) {
                case 10001:
                    intent.setClass(context, BaseBrowserH5Activity.class);
                    intent.putExtra("webUrl", advertisement.getAdvURL());
                    context.startActivity(intent);
                    break;
                case 10002:
                    // MainFrameActivity.start gets 4097 with 1 here and for 10005 and 10006; 10011
                    // passes 4 instead.
                    MainFrameActivity.start(context, 4097, 1);
                    break;
                // 10003 and 10004 both open the same screen, with no extras.
                case 10003:
                    intent.setClass(context, HonorQueryWebviewActivity.class);
                    context.startActivity(intent);
                    break;
                case 10004:
                    intent.setClass(context, HonorQueryWebviewActivity.class);
                    context.startActivity(intent);
                    break;
                case 10005:
                    // The TextHolder event is posted before the main frame is started; 10006
                    // repeats this case exactly.
                    EventBus.getDefault().post(new TextHolder("GoToAcquireFragment"));
                    MainFrameActivity.start(context, 4097, 1);
                    break;
                case 10006:
                    EventBus.getDefault().post(new TextHolder("GoToAcquireFragment"));
                    MainFrameActivity.start(context, 4097, 1);
                    break;
                case 10007:
                    // Opens the invite page with the title 邀请好友 and the source tag "banner".
                    BaseBrowserH5Activity.startWithAccess(context,
                            "邀请好友", ServerConfig.INVITE_FRIENDS_URL, "banner");
                    break;
                case 10008:
                    DynamicReleaseActivity.launch(context);
                    break;
                case 10009:
                    intent.setClass(context, CharmListActivity.class);
                    context.startActivity(intent);
                    break;
                case 10010:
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
                case 10015:
                    BaseBrowserH5Activity.start(context, ServerConfig.AD_PAGE_URL);
                    break;
                case 10016:
                    intent.setClass(context, AccountBindActivity.class);
                    context.startActivity(intent);
                    break;
                case 10017:
                    AppHelper.openAppMarket(context);
                    break;
                case 10018:
                    // Opens the current member's own home page, using the member ID stored in
                    // PrefsCache.
                    PersonHomeActivity.start(context, PrefsCache.getMemberId());
                    break;
                case 10019:
                    WeiXinWithdrawActivity.start(context);
                    break;
                case 10020:
                    // The advertisement URL goes to ShoppingAppOpener instead of the in-app
                    // browser that 10001 uses.
                    ShoppingAppOpener.openLink(context, advertisement.getAdvURL());
                    break;
            }
        }
    }

}
