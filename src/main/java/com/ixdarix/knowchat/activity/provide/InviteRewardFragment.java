/*
 * Fragment that shows a server-configured floating reward image and routes taps on it. When its
 * view is created, it wires the click listener and posts a floating-window query for the current
 * member. FloatWindowResponseListener then sets the view's visibility and image and writes
 * jumpType and jumpUrl back into this fragment. A tap reads those two fields and starts the
 * matching screen. A tap before a successful reply uses the defaults, 0 and empty, which start
 * nothing.
 */
package com.ixdarix.knowchat.activity.provide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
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
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.event.TextHolder;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.group.wallet.recharge.RechargeActivity;
import com.ixdarix.knowchat.network.onpack.FloatWinowQueryOnPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.AppHelper;
import com.ixdarix.knowchat.utils.ShoppingAppOpener;

import org.greenrobot.eventbus.EventBus;

public class InviteRewardFragment extends BaseProvideFragment implements View.OnClickListener {

    /**
     * Host activity captured in onCreate. The response listener casts it to Activity, and every
     * navigation below starts from it.
     */
    Context context2;

    /**
     * Factory that stores the provide type under the ProvideType argument key, the same key
     * RocketFragment and ProvideFragment use.
     */
    public static InviteRewardFragment newInstance(int provideType) {
        InviteRewardFragment fragment = new InviteRewardFragment();
        Bundle args = new Bundle();
        args.putSerializable("ProvideType", provideType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured before any view exists, so it is already set when the query reply or a tap
        // needs it.
        context2 = this.getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is attached before the query goes out, so the view responds to taps as soon
        // as the reply makes it visible.
        inviteRewardView.setOnClickListener(this);
        // Each newly created view sends one fresh query.
        reloadData();
    }

    /** Returns true when the activity is missing, finishing or destroyed. */
    public static boolean isActivityAlive(Activity activity){
        // Null is tested first, so isFinishing and isDestroyed are only called on an existing
        // activity.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Written by FloatWindowResponseListener. The starting value 0 matches no case in
     * updateTabName.
     */
    int jumpType = 0;
    /**
     * Read only by jump types 10001 and 10020.
     */
    String jumpUrl = "";

    private void reloadData() {
        // The query carries the current member id from PrefsCache. Its URL and XML body both come
        // from this one object.
        final FloatWinowQueryOnPack onPack = new FloatWinowQueryOnPack(PrefsCache.getMemberId());
        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(
                Request.Method.POST,
                onPack.getFloatWinowQueryUrl(),
                new FloatWindowResponseListener(this),
                new FloatWindowErrorListener(this));
        request.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the reward view is routed. Any other id goes straight to the analytics call.
        switch (v.getId()) {
            case R.id.ivProvideInviteReward:
                updateTabName();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Starts the screen selected by jumpType. The shared Intent is used only by the cases that set
     * a class on it. Unknown codes, including the default 0, do nothing.
     */
    private void updateTabName() {
        Intent intent = new Intent();
        switch (jumpType) {
            case 10001:
                // Opens the in-app browser on the URL taken from the reply.
                intent.setClass(context2, BaseBrowserH5Activity.class);
                intent.putExtra("webUrl", jumpUrl);
                context2.startActivity(intent);
                break;
            case 10002:
                // 4097 and the tab index are passed to MainFrameActivity as they stand.
                MainFrameActivity.start(context2, 4097, 1);
                break;
            case 10003:
                // Codes 10003 and 10004 open the same page.
                intent.setClass(context2, HonorQueryWebviewActivity.class);
                context2.startActivity(intent);
                break;
            case 10004:
                intent.setClass(context2, HonorQueryWebviewActivity.class);
                context2.startActivity(intent);
                break;
            case 10005:
                // Codes 10005 and 10006 both post the GoToAcquireFragment event and then open the
                // main frame at the same tab as 10002.
                EventBus.getDefault().post(new TextHolder("GoToAcquireFragment"));
                MainFrameActivity.start(context2, 4097, 1);
                break;
            case 10006:
                EventBus.getDefault().post(new TextHolder("GoToAcquireFragment"));
                MainFrameActivity.start(context2, 4097, 1);
                break;
            case 10007:
                // Codes 10007 and 10021 open the same invite page with identical title and tab
                // arguments.
                BaseBrowserH5Activity.startWithAccess(
                        context2,
                        "\u9080\u8bf7\u597d\u53cb",
                        ServerConfig.INVITE_URL,
                        "\u63a8\u8350"
                );
                break;
            case 10008:
                DynamicReleaseActivity.launch(context2);
                break;
            case 10009:
                intent.setClass(context2, CharmListActivity.class);
                context2.startActivity(intent);
                break;
            case 10010:
                MineVIPActivity.launch(context2, 9);
                break;
            case 10011:
                // Same main frame entry as 10002, but with tab index 4.
                MainFrameActivity.start(context2, 4097, 4);
                break;
            case 10012:
                intent.setClass(context2, RechargeActivity.class);
                context2.startActivity(intent);
                break;
            case 10013:
                intent.setClass(context2, FeedbackActivity.class);
                context2.startActivity(intent);
                break;
            case 10014:
                intent.setClass(context2, PhotoCertificationActivity.class);
                context2.startActivity(intent);
                break;
            case 10015:
                BaseBrowserH5Activity.start(context2, ServerConfig.HELP_URL);
                break;
            case 10016:
                intent.setClass(context2, AccountBindActivity.class);
                context2.startActivity(intent);
                break;
            case 10017:
                AppHelper.openAppMarket(context2);
                break;
            case 10018:
                // Opens the current member's own home page, taking the id from secure preferences
                // rather than PrefsCache.
                PersonHomeActivity.startWithEnterType(
                        context2,
                        PreferenceHelper.getSecureString(ConfigKeys.MEMBER_ID),
                        1
                );
                break;
            case 10019:
                WeiXinWithdrawActivity.start(context2);
                break;
            case 10020:
                // Hands the URL from the reply to ShoppingAppOpener.
                ShoppingAppOpener.openLink(context2, jumpUrl);
                break;
            case 10021:
                BaseBrowserH5Activity.startWithAccess(
                        context2,
                        "\u9080\u8bf7\u597d\u53cb",
                        ServerConfig.INVITE_URL,
                        "\u63a8\u8350"
                );
                break;
            default:
                break;
        }
    }

}
