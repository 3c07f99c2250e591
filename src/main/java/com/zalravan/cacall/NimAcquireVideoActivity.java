package com.zalravan.cacall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.zalravan.common.AVChatBaseActivity;
import com.zalravan.common.CallEndDialogActivity;
import com.zalravan.common.CallEndInfo;
import com.zalravan.common.CallManager;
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
import com.ixdarix.knowchat.entity.MemberStatus;
import com.ixdarix.knowchat.entity.OptionGroup;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.event.NoticeHandler;
import com.ixdarix.knowchat.group.app.Identify.CallImageIdentifyOnPack;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.upload.RetryLogUploadTask;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.dialog.GeneralSelfDialog;
import com.ixdarix.meeu.R;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Video call screen of the answering (earning) side of a grabbed quick-match order: the video
 * counterpart of NimAcquireAudioActivity. AcquireTickHandler counts the earned minutes and coins;
 * snapshots of the peer go through OSS to CallImageIdentify.
 */
public class NimAcquireVideoActivity extends AVChatBaseActivity implements IncomingCallListener {

    Context appContext;
    public CallInfo callInfo;
    VideoCallingFragment pickerFragment;
    SurveillanceUploader snapshotReporter;
    NoticeSender pickupNotifier;
    CaCallTollDb recordStore;
    OptionGroup callRecord;
    private Timer tickTimer;

    int callSeconds = 0;     // 通话时长（秒）
    int pendingCount = 0;    // 已计分钟数
    long callCost = 0L;      // 已收获聊币
    String lastTip = "";     // 首次计费时间
    boolean hungUp = false;
    boolean beautyOff = false;
    String dialogContent = "";

    Handler uiHandler = new AcquireTickHandler(this, Looper.getMainLooper());
    Observer<AVChatCommonEvent> hangUpObserver = new AcquireCallEndObserver();
    Observer<AVChatControlEvent> controlObserver = new AcquireAudioControlObserver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = this;
        callInfo = getIntent().getParcelableExtra(CallInfo.EXTRA_CALL_INFO);
        if (callInfo == null || savedInstanceState != null) {
            ToastUtils.showToastText(this, "参数丢失");
            finish();
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager
                .LayoutParams.FLAG_SECURE | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.nim_acquire_video_activity);
        StatusBarUtil.setTranslucentStatus(this);
        LocationConfig.locationLog = callInfo.endTime;

        recordStore = CaCallTollDb.getInstance(this);
        snapshotReporter = new SurveillanceUploader(callInfo.endTime, "A_" + callInfo.endTime + "_Dialer");
        pickupNotifier = new NoticeSender(callInfo.userId, callInfo.roomId, callInfo.startTime);

        showPickerFragment();
        createPickRecord();
        ObserverRegistry.getInstance().register(this);
        registerObservers(true);
        tickTimer = new Timer();
        tickTimer.schedule(new AcquireTickTimerTask(this), 0, 1000);
    }

    private void showPickerFragment() {
        CallingParameter parameter = new CallingParameter();
        parameter.sessionId = callInfo.endTime;
        parameter.userSig = callInfo.userId;
        parameter.calleeId = callInfo.startTime;
        parameter.callerId = callInfo.roomId;
        parameter.roomId = callInfo.mode;
        parameter.level = callInfo.legacyFlag;
        parameter.extra = callInfo.defaultValue;
        parameter.mode = 1;
        pickerFragment = VideoCallingFragment.newInstance(parameter, false);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flAcquireVideoContainer, pickerFragment)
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

    /** 创建抢接记录 */
    private void createPickRecord() {
        callRecord = new OptionGroup();
        callRecord.text01 = callInfo.endTime;
        callRecord.text02 = "Picker";
        callRecord.text03 = callInfo.userId;
        callRecord.text04 = callInfo.minutes;
        callRecord.text05 = DateUtils.currentTimeFormatted("yyyy-MM-dd HH:mm:ss.SSS");
        callRecord.text11 = "Picking";
        callRecord.text12 = callRecord.text05;
        recordStore.insertRecord(callRecord);
    }

    final void takeSnapshot() {
        AVChatManager.getInstance().takeSnapshot(callInfo.userId);
    }

    @Override
    public void onTakeSnapshotResult(String account, boolean success, String file) {
        super.onTakeSnapshotResult(account, success, file);
        if (success && StringUtils.isNotEmpty(file)) {
            FileUploader.uploadMaterialFile(file, 16, new AcquireOssListener(this));
        }
    }

    final void requestImageIdentify(String imageUrl) {
        CallImageIdentifyOnPack onPack = new CallImageIdentifyOnPack(callInfo.endTime,
                PrefsCache.getMemberId(), "A", "Dialer", imageUrl);
        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(1, onPack.getCallImageIdentifyUrl(),
                new AcquireImageIdentifyListener(this), new AcquireVolleyErrorListener(this));
        request.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    /** Shows dialogContent (the identify warning) in a one-button dialog. */
    final void showCallTipDialog() {
        new GeneralSelfDialog(appContext).create()
                .setTitle("提醒")
                .setMessage(dialogContent)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setOneButton("我知道了", null)
                .show();
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 50)
    public void onMessageEvent(NoticeHandler event) {
        Notice notice = event.notice;
        if (notice == null) return;
        event.handleCommand(appContext, notice.noticeType, notice.getNoticeBodyXml());
    }

    /** 挂断电话 */
    public void hangUp() {
        if (hungUp) {
            return;
        }
        if (callSeconds < 60) {
            AVChatManager.getInstance().stopAudioRecording();
        }
        finishCall(true);
        CallManager.getInstance().hangUpAll();
        AVChatManager.getInstance().disableRtc();
    }

    final void finishCall(boolean confirm) {
        if (hungUp) {
            return;
        }
        hungUp = true;
        if (tickTimer != null) {
            tickTimer.cancel();
            tickTimer = null;
        }
        if (confirm) {
            ChatCallHangRequest hangRequest = new ChatCallHangRequest(callInfo.endTime, callInfo.userId, callInfo.minutes);
            SignedStringRequest request = new SignedStringRequest(1, hangRequest.getAcquireUrl(),
                    new AcquireQueryListener(this), null, new RetryParams(10000, 1, 0.0F));
            request.setBody(hangRequest.toAcquireXml());
            RequestManager.getInstance().addRequest(request);
        }
        String now = DateUtils.currentTimeFormatted("yyyy-MM-dd HH:mm:ss.SSS");
        callRecord.text06 = now;
        callRecord.text11 = "PickHang";
        callRecord.text12 = now;
        recordStore.updateCallEnd(callRecord);
        if (callCost == 0) {
            recordStore.deleteRecords(callInfo.endTime);
        } else {
            RetryLogUploadTask.startUpload(appContext, "HANG", callInfo.endTime);
            CallEndInfo endInfo = new CallEndInfo();
            endInfo.mediaType = CallEndInfo.TYPE_VIDEO;
            endInfo.callId = callInfo.endTime;
            endInfo.peerId = callInfo.userId;
            endInfo.nickName = callInfo.roomId;
            endInfo.avatarUrl = callInfo.startTime;
            endInfo.coin = callCost;
            endInfo.durationSeconds = callSeconds;
            CallEndDialogActivity.start(this, 1, endInfo);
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
        return Integer.MAX_VALUE;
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
            new MemberStatus(callInfo.minutes, "Idle").send(appContext);
            ObserverRegistry.getInstance().unregister(this);
            registerObservers(false);
            LocationConfig.locationLog = "";
            CallManager.getInstance().hangUpAll();
        }
        super.onDestroy();
    }

    /** The server or the peer hung up: the call ends without a hang-up request of its own. */
    final class AcquireCallEndObserver implements Observer<AVChatCommonEvent> {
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
