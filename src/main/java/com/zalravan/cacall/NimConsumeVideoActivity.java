package com.zalravan.cacall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.zalravan.common.AVChatBaseActivity;
import com.zalravan.common.CallEndDialogActivity;
import com.zalravan.common.CallEndInfo;
import com.zalravan.common.CallManager;
import com.zalravan.common.CallType;
import com.zalravan.common.CallingParameter;
import com.zalravan.common.IncomingCallListener;
import com.zalravan.common.ObserverRegistry;
import com.zalravan.common.VideoCallingFragment;
import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.activity.notice.NoticeSender;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.manager.SurveillanceUploader;
import com.ixdarix.knowchat.database.CaCallTollDb;
import com.ixdarix.knowchat.entity.ChatCallHangRequest;
import com.ixdarix.knowchat.entity.ConsumeChatCallTollRequest;
import com.ixdarix.knowchat.entity.MemberStatus;
import com.ixdarix.knowchat.entity.OptionGroup;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.event.NamedValue;
import com.ixdarix.knowchat.event.NoticeHandler;
import com.ixdarix.knowchat.group.app.Identify.CallImageIdentifyOnPack;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.network.onpack.ChargeStatusQueryOnPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.upload.RetryLogUploadTask;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.FlingView;
import com.ixdarix.knowchat.view.dialog.GeneralSelfDialog;
import com.ixdarix.meeu.R;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Video call screen of the paying side of a quick match (征集): it charges callPrice a minute
 * from the balance that the wait screen passed in callInfo, reports each minute with
 * ConsumeChatCallToll, and ends the call when the balance runs out, the peer leaves or the
 * server hangs up. The per-second work is in ConsumeTickHandler.
 */
public class NimConsumeVideoActivity extends AVChatBaseActivity implements IncomingCallListener {

    Context context;
    public CallInfo callInfo;
    VideoCallingFragment videoProcessor;
    SurveillanceUploader picker;
    NoticeSender callDialog;
    CaCallTollDb callRecordManager;
    OptionGroup callLog;
    TextView forbidTipsView;
    private Timer tickTimer;

    int callDuration = 0;       // 通话时长（秒）
    int callSeq = 0;            // 已计费分钟数
    int callPrice = 0;          // 每分钟价格
    int callConsumeAmount = 0;  // 已消费
    int accountBalance = 0;     // 余额
    String callTag = "";        // 首次计费时间
    boolean isHangingUp = false;
    String dialogMessage = "";
    int tipsShowTime = 3000;

    Handler mainHandler = new ConsumeTickHandler(this, Looper.getMainLooper());
    Observer<AVChatCommonEvent> hangUpObserver = new CallEndObserver(this);
    Observer<AVChatControlEvent> controlObserver = new ConsumeAudioControlObserver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        callInfo = getIntent().getParcelableExtra(CallInfo.EXTRA_CALL_INFO);
        if (callInfo == null || savedInstanceState != null) {
            ToastUtils.showToastText(this, "参数丢失");
            finish();
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager
                .LayoutParams.FLAG_SECURE | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.nim_consume_video_activity);
        StatusBarUtil.setTranslucentStatus(this);
        LocationConfig.locationLog = callInfo.endTime;

        // callType carries the price a minute and durationSeconds the balance at the start.
        callPrice = callInfo.callType;
        accountBalance = callInfo.durationSeconds;
        callRecordManager = CaCallTollDb.getInstance(this);
        picker = new SurveillanceUploader(callInfo.endTime, "A_" + callInfo.endTime + "_Picker");
        callDialog = new NoticeSender(callInfo.minutes, callInfo.roomId, callInfo.startTime);

        forbidTipsView = (TextView) findViewById(R.id.tvForbidTips);
        forbidTipsView.setOnClickListener(new TrackingClickListener(this));
        FlingView flingView = (FlingView) findViewById(R.id.dim_fling_view);
        flingView.setOnDirectionListener(new VideoToggleFlingListener(this));
        flingView.setOnClickListener(new FlingRefreshListener(this));

        showCallingFragment();
        createCallLog();
        ObserverRegistry.getInstance().register(this);
        registerObservers(true);
        tickTimer = new Timer();
        tickTimer.schedule(new ConsumeTickTimerTask(this), 0, 1000);
    }

    private void showCallingFragment() {
        CallingParameter parameter = new CallingParameter();
        parameter.sessionId = callInfo.endTime;
        parameter.userSig = callInfo.minutes;
        parameter.calleeId = callInfo.startTime;
        parameter.callerId = callInfo.roomId;
        parameter.roomId = callInfo.mode;
        parameter.level = callInfo.legacyCount;
        parameter.extra = callInfo.defaultValue;
        parameter.mode = 0;
        videoProcessor = VideoCallingFragment.newInstance(parameter, true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flConsumeVideoContainer, videoProcessor)
                .commit();
    }

    private void registerObservers(boolean register) {
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, register);
        AVChatManager.getInstance().observeControlNotification(controlObserver, register);
        if (register) {
            EventBus.getDefault().register(this);
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    /** 创建本地计费记录 */
    private void createCallLog() {
        callLog = new OptionGroup();
        callLog.text01 = callInfo.endTime;
        callLog.text02 = "Dialer";
        callLog.text03 = callInfo.userId;
        callLog.text04 = callInfo.minutes;
        callLog.text05 = DateUtils.currentTimeFormatted("yyyy-MM-dd HH:mm:ss.SSS");
        callLog.text11 = "Calling";
        callLog.text12 = callLog.text05;
        callRecordManager.insertRecord(callLog);
    }

    /**
     * Runs after a minute is taken from the balance. A negative balance ends the call (true);
     * a balance that will not cover the next minute shows the recharge prompt.
     */
    final boolean checkBalance() {
        if (accountBalance < 0) {
            callInfo.state = CallInfo.BALANCE_INSUFFICIENT_ACTION;
            ToastUtils.showToastText(context, "余额不足，通话已结束");
            hangUp();
            return true;
        }
        if (accountBalance < callPrice && videoProcessor != null) {
            videoProcessor.showRechargePrompt();
        }
        return false;
    }

    /** 每分钟向服务端上报计费 */
    final void requestCallSetup() {
        ConsumeChatCallTollRequest toll = new ConsumeChatCallTollRequest(callInfo.endTime, callInfo.userId, callInfo.minutes);
        SignedStringRequest request = new SignedStringRequest(1, toll.getUrl(),
                new ConsumeBalanceListener(this), new ConsumeErrorListener(this), null);
        request.setBody(toll.buildXml());
        RequestManager.getInstance().addRequest(request);
    }

    final void takeSnapshot() {
        AVChatManager.getInstance().takeSnapshot(callInfo.minutes);
    }

    @Override
    public void onTakeSnapshotResult(String account, boolean success, String file) {
        super.onTakeSnapshotResult(account, success, file);
        if (success && StringUtils.isNotEmpty(file)) {
            FileUploader.uploadMaterialFile(file, 16, new ConsumeOssListener(this));
        }
    }

    final void identifyImage(String imageUrl) {
        CallImageIdentifyOnPack onPack = new CallImageIdentifyOnPack(callInfo.endTime,
                PrefsCache.getMemberId(), "A", "Picker", imageUrl);
        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(1, onPack.getCallImageIdentifyUrl(),
                new ConsumeImageIdentifyListener(this), new ConsumeErrorResponder(this));
        request.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    /** Shows dialogMessage (the identify warning) in a one-button dialog. */
    final void showBalanceWarning() {
        new GeneralSelfDialog(context).create()
                .setTitle("提醒")
                .setMessage(dialogMessage)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setOneButton("我知道了", new TrackingClickListener(this))
                .show();
    }

    /** A recharge made during the call names its order; the result is queried after a delay. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NamedValue event) {
        long interval = 3000L;
        if (StringUtils.isNotEmpty(PreferenceHelper.getString("RECHARGE_QUERY_INTERVAL_TIME"))) {
            interval = NumberUtils.toLong(PreferenceHelper.getString("RECHARGE_QUERY_INTERVAL_TIME")) * 1000L;
        }
        if (StringUtils.isNotEmpty(event.getName()) && StringUtils.isNotEmpty(event.getValue())) {
            mainHandler.postDelayed(new DelayedCallRunnable(this, event.getName(), event.getValue()), interval);
        }
    }

    final void queryChargeStatus(String keyValue, String keyType) {
        ChargeStatusQueryOnPack pack = new ChargeStatusQueryOnPack(PrefsCache.getMemberId(), keyType, keyValue);
        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(1, pack.getChargeStatusQueryUrl(),
                new ChargeStatusListener(this), new AcquireFailureListener(this));
        request.setBody(pack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 50)
    public void onMessageEvent(NoticeHandler event) {
        Notice notice = event.notice;
        if (notice == null) return;
        event.handleCommand(context, notice.noticeType, notice.getNoticeBodyXml());
    }

    /** 挂断电话 */
    public void hangUp() {
        if (isHangingUp) {
            return;
        }
        if (callDuration < 60) {
            AVChatManager.getInstance().stopAudioRecording();
        }
        finishCall(true);
        CallManager.getInstance().hangUpAll();
        AVChatManager.getInstance().disableRtc();
    }

    /**
     * With confirm false (the server or the peer ended the call) no hang-up request is sent;
     * the local record, the end dialog and finish() run either way.
     */
    public void finishCall(boolean confirm) {
        if (isHangingUp) {
            return;
        }
        isHangingUp = true;
        if (tickTimer != null) {
            tickTimer.cancel();
            tickTimer = null;
        }
        if (confirm) {
            ChatCallHangRequest hangRequest = new ChatCallHangRequest(callInfo.endTime, callInfo.userId, callInfo.minutes);
            SignedStringRequest request = new SignedStringRequest(1, hangRequest.getUrl(),
                    new ConsumeQueryListener(this), new ConsumeVolleyErrorListener(this), new RetryParams(10000, 1, 0.0F));
            request.setBody(hangRequest.toXml());
            RequestManager.getInstance().addRequest(request);
        }
        if (callLog != null) {
            String now = DateUtils.currentTimeFormatted("yyyy-MM-dd HH:mm:ss.SSS");
            callLog.text06 = now;
            callLog.text11 = "DialHang";
            callLog.text12 = now;
            callRecordManager.updateCallEnd(callLog);
        }
        if (callConsumeAmount == 0) {
            callRecordManager.deleteRecords(callInfo.endTime);
        } else {
            RetryLogUploadTask.startUpload(context, "HANG", callInfo.endTime);
            CallEndInfo endInfo = new CallEndInfo();
            endInfo.mediaType = CallEndInfo.TYPE_VIDEO;
            endInfo.callId = callInfo.endTime;
            endInfo.userId = callInfo.userId;
            endInfo.peerId = callInfo.minutes;
            endInfo.nickName = callInfo.roomId;
            endInfo.avatarUrl = callInfo.startTime;
            endInfo.coin = callConsumeAmount;
            endInfo.durationSeconds = callDuration;
            endInfo.insufficientBalance = CallInfo.BALANCE_INSUFFICIENT_ACTION.equals(callInfo.state);
            CallEndDialogActivity.start(this, CallType.CA, endInfo);
        }
        sendBroadcast(new Intent(AppConstants.ACTION_CALL_FINISHED));
        finish();
    }

    @Override
    public void onUserLeave(String account, int event) {
        super.onUserLeave(account, event);
        hangUp();
    }

    @Override
    public void onDisconnectServer(int code) {
        super.onDisconnectServer(code);
        hangUp();
    }

    @Override
    public void isLocalIncoming(boolean isLocal) {
        if (isLocal) {
            hangUp();
        }
    }

    @Override
    public int onSumAccountBalanceTotal() {
        return accountBalance;
    }

    @Override
    public void onToggleVideo(boolean value) {
        super.onToggleVideo(value);
        PreferenceHelper.putBoolean(AppConstants.VIDEO_TOGGLE_KEY, !value);
    }

    @Override
    public void onToggleSpeaker(boolean checked) {
        super.onToggleSpeaker(checked);
        AVChatManager.getInstance().setSpeaker(checked);
    }

    @Override
    public void onToggleMicro(boolean checked) {
        super.onToggleMicro(checked);
        AVChatManager.getInstance().muteLocalAudio(checked);
    }

    @Override
    public void onCallHangUp() {
        hangUp();
    }

    @Override
    public void onBackPressed() {
        // 通话中禁用返回功能
    }

    @Override
    protected void onDestroy() {
        if (tickTimer != null) {
            tickTimer.cancel();
            tickTimer = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
        if (callInfo != null) {
            new MemberStatus(callInfo.userId, "Idle").send(context);
            ObserverRegistry.getInstance().unregister(this);
            registerObservers(false);
            LocationConfig.locationLog = "";
            CallManager.getInstance().hangUpAll();
        }
        super.onDestroy();
    }
}
