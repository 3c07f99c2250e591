/*
 * Outgoing screen for a collected call. It reads a CallInfo extra, shows the callee's avatar, name
 * and price with a dot animation, enables RTC, places an NIM audio or video call and arms a 15
 * second timeout. When the remote user joins, it passes the same CallInfo to the matching NIM call
 * activity and finishes, setting isCallConnected so onDestroy leaves RTC running. A missing
 * CallInfo and a local incoming call both end through finishCall, which reports idle status and
 * the failed pickup before finishing. The ack observer and the registry entry are released in
 * onDestroy.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.zalravan.audio.NimAcquireAudioActivity;
import com.zalravan.cacall.CallInfo;
import com.zalravan.cacall.NimAcquireVideoActivity;
import com.zalravan.common.AVChatBaseActivity;
import com.zalravan.common.CallManager;
import com.zalravan.common.CallTypeCode;
import com.zalravan.common.IncomingCallListener;
import com.zalravan.common.ObserverRegistry;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.AcquireChatCall;
import com.ixdarix.knowchat.entity.MemberStatus;
import com.ixdarix.knowchat.entity.NoticePickConnectErrorRequest;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.PointView;

/**
 * 描述：征集通话-接通成功.
 */
public class AcquireSuccessActivity extends AVChatBaseActivity implements IncomingCallListener {
    /**征集通话上下文*/
    Context context;
    /**征集通话信息*/
    private CallInfo callInfo;
    /**
     * Carries the timeout. onDestroy removes its pending callbacks and nulls it, so the timeout
     * cannot run after the screen is gone.
     */
    private Handler handler = new Handler();
    /**通话是否接通*/
    private boolean isCallConnected;
    //点动画
    private PointView pointView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before startCall because the failure toast and initViews read it.
        context = this;
        setContentView(R.layout.acquire_success_activity);
        startCall();
    }

    @Override
    protected void onDestroy() {
        Logger.info("AVChatManager AcquireSuccessActivity onDestory ");
        context = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Observers are removed before any RTC shutdown, so no ack or registry callback reaches
        // the destroyed activity.
        observeCalleeAck(false);
        ObserverRegistry.getInstance().unregister(this);
        if (pointView != null) {
            pointView.stop();
        }
        // Runs only when nobody joined. After onUserJoined the next call screen still uses RTC,
        // and disabling it here would cut that call.
        if(!isCallConnected) {
            AVChatManager.getInstance().disableRtc();
            LocationConfig.locationLog = "";
        }
        super.onDestroy();
    }

    /**
     * 开始拨打话务
     */
    private void startCall() {
        // This local shadows the field; the field is assigned only after the null check.
        CallInfo callInfo = getIntent().getParcelableExtra("callInfo");
        if (callInfo != null) {
            ObserverRegistry.getInstance().register(this);
            this.callInfo = callInfo;
            // Puts the call's endTime, which is also sent as the order ID, into the shared
            // LocationConfig.locationLog; onDestroy clears it if the call never connected.
            LocationConfig.locationLog=this.callInfo.endTime;
            this.initViews();
            // The ack observer and RTC are set up before call2 places the call, and the timeout is
            // armed last.
            this.observeCalleeAck(true);
            AVChatManager.getInstance().enableRtc();
            this.startAvChat();
            this.scheduleTimeout();
        } else {
            // With no CallInfo, finishCall skips the idle status and the failure report because
            // both check callInfo first, so it only finishes.
            ToastUtils.showToastText(context, "通话建立失败!");
            this.finishCall(false);
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        ImageView civIcon = findViewById(R.id.civAcquireSuccessIcon);
        TextView tvNickName = findViewById(R.id.tvAcquireSuccessNickName);
        TextView tvPrice = findViewById(R.id.tvAcquireSuccessPrice);
        pointView = findViewById(R.id.tvAcquireSuccessPoint);
        // The same pixel value is used for both width and height, so the avatar is loaded as a
        // square.
        int size = DisplayUtil.dipToPx(context, 70.0F);
        // callInfo.startTime is the value loaded as the avatar; the default head drawable shows
        // while loading and on error.
        mGlideManager.load(callInfo.startTime).placeholder(R.drawable.news_bg_head).error(R.drawable.news_bg_head)
                .override(size, size).into(civIcon);

        tvNickName.setText(callInfo.roomId);
        // The price shows only for a positive callType and a user who is not on the white list.
        // For example, callType 5 gives the price label, ":5" and the unit text; otherwise the
        // layout's own text stays.
        if(callInfo.callType>0 && !PrefsCache.isInWhiteList()) {
            tvPrice.setText(getString(R.string.kc_acquire_price) + ":" + callInfo.callType + getString(R.string.kc_consume_unit_price));
        }
        pointView.start();
    }

    /**
     * 设置通话超时时间为15s
     */
    private void scheduleTimeout() {
        // 15 * 1000 = 15000 ms. The runnable holds this activity and runs only if onDestroy has
        // not removed it first.
        handler.postDelayed(new CallTimeoutRunnable(this), 15 * 1000);
    }

    /**
     * 添加或删除征集通话接通监听
     */
    private void observeCalleeAck(boolean register) {
        // Registering and unregistering pass the same observer field, which the shown code never
        // reassigns, so the removal matches the registration.
        AVChatManager.getInstance().observeCalleeAckNotification(calleeAckObserver, register);
    }

    /**
     * 征集通话接通观察者
     */
    Observer<AVChatCalleeAckEvent> calleeAckObserver = new CallAckObserver(this);

    /**将网易云通信ID上传到服务器*/
    final void uploadNimId(String nimId) {
        // The order and user IDs come from the same CallInfo fields as in reportCallAccept; only
        // nimId is new.
        AcquireChatCall request = new AcquireChatCall(
                callInfo.endTime,//订单ID
                callInfo.userId,//用户ID
                callInfo.minutes,
                nimId);

        // Unlike reportCallAccept, this request passes null instead of RetryParams.
        SignedStringRequest stringRequest = new SignedStringRequest(1, request.buildRequestUrl(),
                new AcquireResponseListener(this), new AcquireSuccessErrorListener(this), null);
        Logger.info("上传网易云通过ID onPack : " + request.toXml());
        stringRequest.setBody(request.toXml());
        RequestManager.getInstance().addRequest(stringRequest);
    }

    @Override
    public void onBackPressed() {
        //退出对话框
        CommonDialogBuilder builder = new CommonDialogBuilder(this).create();
        // A touch outside cannot dismiss the dialog. Only the positive button gets a listener; the
        // negative one gets none.
        builder.setTitleText(getString(R.string.kc_hangup_confirm)).setCanceledOnTouchOutside(false);
        builder.setPositiveButton(null, new AcquireSuccessClickListener(this));
        builder.setNegativeButton(null, null);
        builder.show();
    }

    /**
     * Common exit: idle status first, then the failure report, then hangUpAll only when hangUp is
     * true, then finish, which leads to the onDestroy cleanup.
     */
    final void finishCall(boolean hangUp) {
        sendIdleStatus();
        reportCallAccept();//接单失败
        if(hangUp)
            CallManager.getInstance().hangUpAll();
        finish();
    }

    /**发送通话恢复通知*/
    private void sendIdleStatus() {
        if (callInfo != null) {
            final MemberStatus request = new MemberStatus(callInfo.minutes, "Idle");
            request.send(context);
        }
    }

    /**向服务器上报本次接单失败*/
    private void reportCallAccept(){
        if (callInfo == null) {
            return;
        }
        final NoticePickConnectErrorRequest request = new NoticePickConnectErrorRequest(
                callInfo.endTime,//订单ID
                callInfo.userId,//用户ID
                callInfo.minutes);

        // Unlike uploadNimId, this request sets explicit RetryParams.
        SignedStringRequest stringRequest = new SignedStringRequest(1, request.getUrl(),
                new EmptyResponseListener(this), new ErrorToastListener(this), new RetryParams(10000,1,0));
        stringRequest.setBody(request.toXml());
        RequestManager.getInstance().addRequest(stringRequest);
    }

    @Override
    public void isLocalIncoming(boolean isLocalIncoming) {
        // A local incoming call ends this outgoing attempt and hangs up all calls through
        // CallManager.
        if(isLocalIncoming){
            finishCall(true);
        }
    }

    /**
     * 打开网易云话务.
     */
    private void startAvChat() {
        // Only the exact string "Video" picks video; any other value, null included, places an
        // audio call. onUserJoined uses the same test to choose the next screen.
        AVChatType chatType = "Video".equals(callInfo.reportTime) ? AVChatType.VIDEO : AVChatType.AUDIO;
        // Parameters are set before call2, so the call uses CallManager's video parameters.
        AVChatManager.getInstance().setParameters(CallManager.getInstance().buildVideoParameters());
        AVChatManager.getInstance().call2(callInfo.userId, chatType, buildNotifyOption(), new AcquireSuccessCallback(this));
    }

    @Override
    public void onUserJoined(String account) {
        Logger.info("onUserJoined ");
        super.onUserJoined(account);
        Intent intent = new Intent();
        intent.putExtra("callInfo", callInfo);
        if ("Video".equals(callInfo.reportTime)) {
            intent.setClass(this, NimAcquireVideoActivity.class);
        } else {
            intent.setClass(this, NimAcquireAudioActivity.class);
        }
        startActivity(intent);
        // Both the ack and the AV chat state observation stop here, because this activity finishes
        // while the call goes on in the started screen.
        observeCalleeAck(false);
        AVChatManager.getInstance().observeAVChatState(this,false);
        // Set before finish, so onDestroy skips disableRtc and keeps LocationConfig.locationLog.
        isCallConnected=true;
        Logger.info("AVChatManager AcquireSuccessActivity finish ");
        finish();
    }

    /**构建征集通话通知选项*/
    private AVChatNotifyOption buildNotifyOption() {
        AVChatNotifyOption notifyOption = new AVChatNotifyOption();
        //扩展消息，该消息将发送给被叫方，格式可以有用户自行定制
        //构造匹配中对象扩展信息
        //拨出方昵称(PickerNickName)
        StringBuilder extendBuilder = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<Picker ")
                .append("PickerNickName = \"").append(XmlEscapeUtils.escapeXml(callInfo.earnedCoins))
                //拨出方图像URL地址
                .append("\" PickerIconImage = \"").append(XmlEscapeUtils.escapeXml(callInfo.minuteCount))
                //话务类型(CallType)
                .append("\" CallType =\"").append(CallTypeCode.CA_CALL.getValue())
                //话务ID(CallID)
                .append("\" CallID =\"").append(XmlEscapeUtils.escapeXml(callInfo.endTime))
                //拨出方等级(PickerTitleLevel)
                .append("\" PickerTitleLevel =\"").append(XmlEscapeUtils.escapeXml(callInfo.parentId))
                //系统消息开关(CallIdentifySwitch)
                .append("\" CallIdentifySwitch =\"").append(XmlEscapeUtils.escapeXml(callInfo.channel)).append("\" />");
        notifyOption.extendMessage = extendBuilder.toString();
        notifyOption.forceKeepCalling = false;
        return notifyOption;
    }
}
