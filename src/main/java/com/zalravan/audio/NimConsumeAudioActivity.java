package com.zalravan.audio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.zalravan.cacall.CallInfo;
import com.zalravan.common.AVChatBaseActivity;
import com.zalravan.common.AudioCallingFragment;
import com.zalravan.common.CallEndDialogActivity;
import com.zalravan.common.CallEndInfo;
import com.zalravan.common.CallManager;
import com.zalravan.common.CallType;
import com.zalravan.common.CallingParameter;
import com.zalravan.common.IncomingCallListener;
import com.zalravan.common.ObserverRegistry;
import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.CallTipsResolver;
import com.ixdarix.knowchat.database.CaCallTollDb;
import com.ixdarix.knowchat.entity.ChatCallHangRequest;
import com.ixdarix.knowchat.entity.ConsumeChatCallTollRequest;
import com.ixdarix.knowchat.entity.MemberStatus;
import com.ixdarix.knowchat.entity.OptionGroup;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.event.NoticeHandler;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.upload.RetryLogUploadTask;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.meeu.R;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Voice call screen of the paying side of a quick match: the counterpart of NimAcquireAudioActivity.
 * It charges the price in callInfo.callType once a minute from the balance passed in
 * callInfo.durationSeconds, reports each minute with ConsumeChatCallToll, and hangs up when the
 * balance runs out or the server answers BalanceInsufficient.
 */
public class NimConsumeAudioActivity extends AVChatBaseActivity implements IncomingCallListener {

    private static final int MSG_TICK = 65537;

    Context context;
    public CallInfo callInfo;
    TextView tipsView;
    int tipsShowMillis = 3000;
    Handler uiHandler = new ConsumeAudioHandler(Looper.getMainLooper());

    private AudioCallingFragment callingFragment;
    private CaCallTollDb callRecordManager;
    private OptionGroup callRecord;
    private Timer tickTimer;
    private int callDuration = 0;
    private int callSeq = 0;
    private int callPrice = 0;
    private long callConsume = 0L;
    private int accountBalance = 0;
    private String firstChargeTime = "";
    private boolean callEnded = false;

    private final Observer<AVChatCommonEvent> hangUpObserver = new ConsumeCallEndObserver();
    private final Observer<AVChatControlEvent> controlObserver = new ConsumeControlEventObserver(this);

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
        setContentView(R.layout.nim_consume_audio_activity);
        StatusBarUtil.setTranslucentStatus(this);
        LocationConfig.locationLog = callInfo.endTime;

        callPrice = callInfo.callType;
        accountBalance = callInfo.durationSeconds;
        callRecordManager = CaCallTollDb.getInstance(this);
        tipsView = (TextView) findViewById(R.id.tvForbidTips);

        showCallingFragment();
        createCallRecord();
        ObserverRegistry.getInstance().register(this);
        registerObservers(true);
        tickTimer = new Timer();
        tickTimer.schedule(new ConsumeTickTask(this), 0, 1000);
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
        callingFragment = AudioCallingFragment.newInstance(parameter);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flAudioConsumeContainer, callingFragment)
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

    private void createCallRecord() {
        callRecord = new OptionGroup();
        callRecord.text01 = callInfo.endTime;
        callRecord.text02 = "Dialer";
        callRecord.text03 = callInfo.userId;
        callRecord.text04 = callInfo.minutes;
        callRecord.text05 = DateUtils.currentTimeFormatted("yyyy-MM-dd HH:mm:ss.SSS");
        callRecord.text11 = "Calling";
        callRecord.text12 = callRecord.text05;
        callRecordManager.insertRecord(callRecord);
    }

    /** One second of the call; each started minute is charged and reported. */
    final void onTick() {
        if (callEnded) {
            return;
        }
        if (callingFragment != null) {
            callingFragment.setCallTime(DateUtils.formatDurationHms(callDuration));
        }
        if (callDuration == 60) {
            AVChatManager.getInstance().stopAudioRecording();
        }
        if (callDuration % 60 == 0) {
            accountBalance -= callPrice;
            if (accountBalance < 0) {
                callInfo.state = CallInfo.BALANCE_INSUFFICIENT_ACTION;
                ToastUtils.showToastText(context, "余额不足，通话已结束");
                hangUp();
                return;
            }
            callSeq++;
            callConsume = (long) callSeq * callPrice;
            String now = DateUtils.currentTimeFormatted("yyyy-MM-dd HH:mm:ss.SSS");
            if (callSeq == 1) {
                firstChargeTime = now;
            }
            callRecord.text07 = firstChargeTime;
            callRecord.text08 = now;
            callRecord.text09 = String.valueOf(callSeq);
            callRecord.text10 = String.valueOf(callConsume);
            callRecord.text11 = "CallTalking";
            callRecord.text12 = now;
            callRecordManager.updateCharge(callRecord);
            requestCallToll();
        }
        callDuration++;
    }

    private void requestCallToll() {
        ConsumeChatCallTollRequest toll = new ConsumeChatCallTollRequest(callInfo.endTime, callInfo.userId, callInfo.minutes);
        SignedStringRequest request = new SignedStringRequest(1, toll.getUrl(),
                new ConsumeBalanceListener(this), new ConsumeFailureListener(this), null);
        request.setBody(toll.buildXml());
        RequestManager.getInstance().addRequest(request);
    }

    /** 挂断电话 */
    public void hangUp() {
        if (callEnded) {
            return;
        }
        if (callDuration < 60) {
            AVChatManager.getInstance().stopAudioRecording();
        }
        finishCall(true);
        CallManager.getInstance().hangUpAll();
        AVChatManager.getInstance().disableRtc();
    }

    final void finishCall(boolean confirm) {
        if (callEnded) {
            return;
        }
        callEnded = true;
        if (tickTimer != null) {
            tickTimer.cancel();
            tickTimer = null;
        }
        if (confirm) {
            ChatCallHangRequest hangRequest = new ChatCallHangRequest(callInfo.endTime, callInfo.userId, callInfo.minutes);
            SignedStringRequest request = new SignedStringRequest(1, hangRequest.getUrl(),
                    new CallHangResponseListener(this), new CallHangErrorListener(this), new RetryParams(10000, 1, 0.0F));
            request.setBody(hangRequest.toXml());
            RequestManager.getInstance().addRequest(request);
        }
        String now = DateUtils.currentTimeFormatted("yyyy-MM-dd HH:mm:ss.SSS");
        callRecord.text06 = now;
        callRecord.text11 = "DialHang";
        callRecord.text12 = now;
        callRecordManager.updateCallEnd(callRecord);
        if (callConsume == 0) {
            callRecordManager.deleteRecords(callInfo.endTime);
        } else {
            RetryLogUploadTask.startUpload(context, "HANG", callInfo.endTime);
            CallEndInfo endInfo = new CallEndInfo();
            endInfo.mediaType = CallEndInfo.TYPE_VOICE;
            endInfo.callId = callInfo.endTime;
            endInfo.userId = callInfo.userId;
            endInfo.peerId = callInfo.minutes;
            endInfo.nickName = callInfo.roomId;
            endInfo.avatarUrl = callInfo.startTime;
            endInfo.coin = callConsume;
            endInfo.durationSeconds = callDuration;
            endInfo.insufficientBalance = CallInfo.BALANCE_INSUFFICIENT_ACTION.equals(callInfo.state);
            CallEndDialogActivity.start(this, CallType.CA, endInfo);
        }
        sendBroadcast(new Intent(AppConstants.ACTION_CALL_FINISHED));
        finish();
    }

    /** Shows the call tips over the call, looping with tipsShowMillis between runs. */
    public void displayTips() {
        if (StringUtils.isNotEmpty(EncryptedPrefs.getString("TIPS_SHOW_TIME"))) {
            tipsShowMillis = NumberUtils.toInt(EncryptedPrefs.getString("TIPS_SHOW_TIME")) * 1000;
        } else {
            tipsShowMillis = 3000;
        }
        tipsView.setVisibility(View.VISIBLE);
        tipsView.setText(CallTipsResolver.resolveTip(CallTipsResolver.ConfigKey.CALL_DIALER));
        Animation animationIn = AnimationUtils.loadAnimation(this, R.anim.warning_display_audio_in);
        Animation animationOut = AnimationUtils.loadAnimation(this, R.anim.warning_display_audio_out);
        tipsView.startAnimation(animationIn);
        animationIn.setAnimationListener(new ConsumeAnimationEndListener(this, animationOut));
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 50)
    public void onMessageEvent(NoticeHandler event) {
        Notice notice = event.notice;
        if (notice == null) return;
        event.handleCommand(context, notice.noticeType, notice.getNoticeBodyXml());
    }

    @Override
    public void onShowTips() {
        super.onShowTips();
        displayTips();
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
        uiHandler.removeCallbacksAndMessages(null);
        if (callInfo != null) {
            new MemberStatus(callInfo.userId, "Idle").send(context);
            ObserverRegistry.getInstance().unregister(this);
            registerObservers(false);
            LocationConfig.locationLog = "";
            CallManager.getInstance().hangUpAll();
        }
        super.onDestroy();
    }

    /** Runs the per-second tick that ConsumeTickTask posts. */
    final class ConsumeAudioHandler extends Handler {
        ConsumeAudioHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TICK) {
                onTick();
            }
        }
    }

    /** The server or the peer hung up: the call ends without a hang-up request of its own. */
    final class ConsumeCallEndObserver implements Observer<AVChatCommonEvent> {
        @Override
        public void onEvent(AVChatCommonEvent event) {
            long currentChatId = AVChatManager.getInstance().getCurrentChatId();
            if (event.getChatId() == currentChatId || currentChatId == 0L) {
                finishCall(false);
                AVChatManager.getInstance().disableRtc();
            }
        }
    }
}
