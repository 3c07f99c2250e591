package com.zalravan.provide.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;
import com.zalravan.common.AVChatBaseActivity;
import com.zalravan.common.CallEndDialogActivity;
import com.zalravan.common.CallEndInfo;
import com.zalravan.common.CallManager;
import com.zalravan.common.CallingParameter;
import com.zalravan.common.IncomingCallListener;
import com.zalravan.common.ObserverRegistry;
import com.zalravan.common.VideoCallingFragment;
import com.ixdarix.knowchat.activity.notice.NoticeSender;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.manager.SurveillanceUploader;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.database.ProvideCallTollDb;
import com.ixdarix.knowchat.entity.MemberStatus;
import com.ixdarix.knowchat.entity.OptionGroup;
import com.ixdarix.knowchat.entity.ProvideChatCallPack;
import com.ixdarix.knowchat.entity.account.BalanceQuery;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.event.NoticeHandler;
import com.ixdarix.knowchat.group.app.Identify.CallImageIdentifyOnPack;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.upload.LogUploadAllTask;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.FlingView;
import com.ixdarix.knowchat.view.dialog.GeneralSelfDialog;
import com.ixdarix.meeu.R;

import java.util.Date;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 【应召方】视频通话界面: the video counterpart of NimAudioPickerActivity, opened by
 * NimIncomingReceivedActivity once a provide call is answered. PickerTimerHandler counts the call
 * seconds and earned minutes; snapshots of the dialer go through OSS to CallImageIdentify.
 */
public class NimVideoPickerActivity extends AVChatBaseActivity implements IncomingCallListener {

    /** 活动中的实例. */
    private static NimVideoPickerActivity activeInstance;

    public ProvideChatCallPack callPack;
    VideoCallingFragment callFragment;
    SurveillanceUploader callSnapshotHelper;
    NoticeSender callNoticeHelper;
    ProvideCallTollDb callSession;
    OptionGroup callRecord;
    TextView tipsTextView;
    private Timer tickTimer;

    /** 计时消息标识. */
    int windowFlags = 0x10001;
    /** 小心愿通知消息标识. */
    int callMessageWhat = 0x10004;
    Handler mainHandler = new PickerTimerHandler(this, Looper.getMainLooper());

    int accountBalance = 0;
    int callPrice = 0;           // 通话单价
    float ratio = 0f;            // 分成比例
    int beginSeconds = 0;        // 拨打方免费分钟
    int talkSeconds = 0;         // 接听方免费分钟
    int callSeconds = 0;         // 通话时长（秒）
    int tipsShown = 0;           // 已计分钟
    int chargeUnits = 0;         // 免费分钟
    int callCost = 0;            // 收获
    String lastIdentify = "";    // 首次计费时间
    boolean hangUpRequested = false;
    boolean beautyEnabled = false;
    String pendingMessage = "";
    int tipsDuration = 3000;

    Observer<AVChatCommonEvent> hangUpObserver = new CallEndEventObserver(this);
    Observer<AVChatControlEvent> controlObserver = new CloseAudioEventObserver(this);

    public static NimVideoPickerActivity getInstance() {
        return activeInstance;
    }

    /** True from a valid onCreate until onDestroy. */
    public static boolean isActive() {
        return activeInstance != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        callPack = getIntent().getParcelableExtra("callPack");
        if (callPack == null || StringUtils.isEmpty(callPack.callId) || StringUtils.isEmpty(callPack.dialer)
                || StringUtils.isEmpty(callPack.picker)) {
            ToastUtils.showToastText(this, "参数丢失！");
            finish();
            return;
        }
        activeInstance = this;
        callSession = ProvideCallTollDb.getInstance(this);
        callPrice = NumberUtils.toInt(callPack.callPrice);
        beginSeconds = NumberUtils.toInt(callPack.freeDialTime);
        talkSeconds = NumberUtils.toInt(callPack.freePickTime);
        ratio = NumberUtils.toFloat(callPack.chargeDivideRatio);
        callSnapshotHelper = new SurveillanceUploader(callPack.callId, "A_" + callPack.callId + "_Dialer");
        callNoticeHelper = new NoticeSender(callPack.dialer, callPack.dialerNickName, callPack.dialerIconImage);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.nim_provide_video_picker_activity);
        StatusBarUtil.setTranslucentStatus(this);
        tipsTextView = (TextView) findViewById(R.id.tvForbidTips);
        tipsTextView.setOnClickListener(new DialerPlainClickListener(this));
        FlingView flingView = (FlingView) findViewById(R.id.dim_fling_view);
        flingView.setOnClickListener(new DialerFlingCallback(this));

        registerObservers(true);
        enableVideoCall();
        showCallingFragment();
        createCallRecord();
        AVChatManager.getInstance().startAudioRecording();
        tickTimer = new Timer();
        tickTimer.schedule(new DialerTickTimerTask(this), 5000, 1000);
        ObserverRegistry.getInstance().register(this);
    }

    private void enableVideoCall() {
        AVChatManager.getInstance().enableVideo();
        AVChatCameraCapturer capturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
        AVChatManager.getInstance().setupVideoCapturer(capturer);
        AVChatManager.getInstance().startVideoPreview();
        CallManager.getInstance().setCameraCapturer(capturer);
    }

    private void showCallingFragment() {
        CallingParameter param = new CallingParameter();
        param.userSig = callPack.dialer;
        param.calleeId = callPack.dialerIconImage;
        param.callerId = callPack.dialerNickName;
        param.roomId = callPack.pickerIsVip;
        param.sessionId = callPack.callId;
        param.level = callPack.luckRewardsPicker;
        param.extra = callPack.dialerTitleLevel;
        callFragment = VideoCallingFragment.newInstance(param, false);
        getSupportFragmentManager().beginTransaction().replace(R.id.flVideoPickerContainer, callFragment).commit();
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
        String now = DateUtils.dateTimeFormat.get().format(new Date());
        callRecord = new OptionGroup();
        callRecord.text01 = callPack.callId;
        callRecord.text02 = "Picker";
        callRecord.text03 = callPack.dialer;
        callRecord.text04 = callPack.picker;
        callRecord.text05 = now;
        callRecord.text11 = "Picking";
        callRecord.text12 = now;
        callSession.insertRecord(callRecord);
    }

    /** Counts the minute as free while both free counters are still positive. */
    final void countTalkTime() {
        if (beginSeconds > 0 && talkSeconds > 0) {
            chargeUnits++;
        }
    }

    final void takeSnapshot() {
        AVChatManager.getInstance().takeSnapshot(callPack.dialer);
    }

    @Override
    public void onTakeSnapshotResult(String account, boolean success, String file) {
        super.onTakeSnapshotResult(account, success, file);
        if (success && StringUtils.isNotEmpty(file)) {
            FileUploader.uploadMaterialFile(file, 16, new PickerOssUploadCallback(this));
        }
    }

    final void requestIdentify(String imageUrl) {
        CallImageIdentifyOnPack onPack = new CallImageIdentifyOnPack(callPack.callId,
                PrefsCache.getMemberId(), "A", "Dialer", imageUrl);
        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(1, onPack.getCallImageIdentifyUrl(),
                new ImageIdentifyResponseListener(this), new PickerErrorIgnoreListener(this));
        request.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    /** Shows pendingMessage (the identify warning) in a one-button dialog. */
    final void showTipDialog() {
        new GeneralSelfDialog(this).create()
                .setTitle("提醒")
                .setMessage(pendingMessage)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setOneButton("我知道了", new DialerPlainClickListener(this))
                .show();
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 50)
    public void onMessageEvent(NoticeHandler noticeHandler) {
        Notice notice = noticeHandler.notice;
        if (notice == null) {
            return;
        }
        noticeHandler.handleCommand(this, notice.noticeType, notice.getNoticeBodyXml());
    }

    /** 本地挂断. */
    public void hangUp() {
        if (callSeconds < 60) {
            AVChatManager.getInstance().stopAudioRecording();
        }
        endCall();
        CallManager.getInstance().hangUpAll();
        AVChatManager.getInstance().disableRtc();
    }

    /** 结束通话: records the hang-up, uploads the call log and shows the end summary. */
    public void endCall() {
        if (hangUpRequested) {
            return;
        }
        hangUpRequested = true;
        if (tickTimer != null) {
            tickTimer.cancel();
            tickTimer = null;
        }
        if (callRecord != null) {
            String now = DateUtils.dateTimeFormat.get().format(new Date());
            callRecord.text06 = now;
            callRecord.text11 = "PickHang";
            callRecord.text12 = now;
            callSession.updateCallEnd(callRecord);
        }
        if (callPrice == 0) {
            callSession.deleteRecords(callPack.callId);
        }
        LogUploadAllTask.startUpload(this, "HANG", callPack.callId);
        LocationConfig.locationLog = "";
        LocationConfig.locationTag = "";
        if (callSeconds > 0) {
            CallEndInfo info = new CallEndInfo();
            info.mediaType = CallEndInfo.TYPE_VIDEO;
            info.callId = callPack.callId;
            info.userId = callPack.picker;
            info.peerId = callPack.dialer;
            info.nickName = callPack.dialerNickName;
            info.avatarUrl = callPack.dialerIconImage;
            info.durationSeconds = callSeconds;
            info.freeMinutes = chargeUnits;
            info.hasProfit = "Yes".equals(callPack.isAddFreePickTime);
            info.coin = callCost;
            CallEndDialogActivity.start(this, 3, info);
        }
        sendBroadcast(new Intent(BroadcastActions.ACTION_CALL_END));
        finish();
    }

    @Override
    public void isLocalIncoming(boolean isLocal) {
        if (isLocal) {
            hangUp();
        }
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
    public void onToggleSpeaker(boolean enable) {
        super.onToggleSpeaker(enable);
        AVChatManager.getInstance().setSpeaker(enable);
    }

    @Override
    public void onToggleMicro(boolean enable) {
        super.onToggleMicro(enable);
        AVChatManager.getInstance().muteLocalAudio(enable);
    }

    @Override
    public void onCallHangUp() {
        hangUp();
    }

    @Override
    public int onSumAccountBalanceTotal() {
        return accountBalance;
    }

    @Override
    protected void onResume() {
        super.onResume();
        new BalanceQuery(PrefsCache.getMemberId()).requestBalance(this, new DialerInfoCallback(this));
    }

    @Override
    public void onBackPressed() {
        // 返回键不关闭通话界面.
    }

    @Override
    protected void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        if (tickTimer != null) {
            tickTimer.cancel();
            tickTimer = null;
        }
        if (callPack != null) {
            registerObservers(false);
            LocationConfig.locationLog = "";
            LocationConfig.locationTag = "";
            new MemberStatus(callPack.picker, "Idle").send(this);
            ObserverRegistry.getInstance().unregister(this);
            AVChatManager.getInstance().stopVideoPreview();
            AVChatManager.getInstance().disableVideo();
            AVChatManager.getInstance().disableRtc();
            CallManager.getInstance().hangUpAll();
        }
        if (activeInstance == this) {
            activeInstance = null;
        }
        super.onDestroy();
    }
}
