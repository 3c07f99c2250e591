package com.zalravan.provide.video;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalsatia.core.ZalsaTiaCoreService;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalravan.beauty.BeautyRenderer;
import com.zalravan.common.AVChatBaseActivity;
import com.zalravan.common.CallEndDialogActivity;
import com.zalravan.common.CallEndInfo;
import com.zalravan.common.CallManager;
import com.zalravan.common.CallingParameter;
import com.zalravan.common.IncomingCallListener;
import com.zalravan.common.ObserverRegistry;
import com.zalravan.common.VideoCallingFragment;
import com.zalravan.dimguide.DimGuideFragment;
import com.zalravan.provide.CallbackManager;
import com.zalravan.provide.ProvideCallManager;
import com.zalravan.provide.SilentCallFragment;
import com.zalravan.xyq.XyqPlayer;
import com.ixdarix.knowchat.activity.mine.wallet.EntranceTag;
import com.ixdarix.knowchat.activity.mine.wallet.RechargePackageDialog;
import com.ixdarix.knowchat.activity.notice.NoticeSender;
import com.ixdarix.knowchat.bean.CurPayPackageBean;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.manager.SurveillanceUploader;
import com.ixdarix.knowchat.common.manager.ViewAnimator;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.config.CallTipsResolver;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.ChatExtendParams;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.entity.ProvideChatCallPack;
import com.ixdarix.knowchat.entity.Scrollbar;
import com.ixdarix.knowchat.entity.MemberStatus;
import com.ixdarix.knowchat.entity.OptionGroup;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.event.FlagHolder;
import com.ixdarix.knowchat.event.IdKeyPair;
import com.ixdarix.knowchat.event.NamedValue;
import com.ixdarix.knowchat.event.NoticeHandler;
import com.ixdarix.knowchat.event.NotificationHelper;
import com.ixdarix.knowchat.event.PayPackageHolder;
import com.ixdarix.knowchat.group.app.Identify.CallImageIdentifyOnPack;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.network.onpack.ChargeStatusQueryOnPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.notice.NoticeManager;
import com.ixdarix.knowchat.database.ProvideCallTollDb;
import com.ixdarix.knowchat.upload.LogUploadAllTask;
import com.ixdarix.knowchat.utils.Analytics;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.FlingView;
import com.ixdarix.knowchat.view.dialog.GeneralSelfDialog;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;
import com.ixdarix.meeu.R;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频通话拨打页
 */
public class NimVideoDialerActivity extends AVChatBaseActivity implements IncomingCallListener {
    /**
     * These are the message codes handled by DialerHandler.
     */
    int msgCallInfo = 4097;

    int msgSpeaking = 4098;

    int msgPayResult = 4100;

    int msgCallEnd = 65537;

    private int callFlag;

    List<Scrollbar> scrollbars;

    /** 进入页面的来源 */
    public String sourceType;

    boolean preferAccountId;

    Context appContext = this;

    private AudioManager audioManager;

    /**音乐播放器*/
    private MediaPlayer ringtonePlayer;

    private RxPermissions helper;

    ProvideCallTollDb callManager;

    /**接听对象信息*/
    public ProvideCallInfo callInfo;

    OptionGroup callRecord;

    public String callId;

    TextView tipsView;
    public DialWaitingFragment priceViews;

    NoticeSender dialerNotice;

    AVChatData chatData;

    private TimerTask timerTask;

    public String callAccess = "";
    public String couponId = "";

    public boolean remoteJoined = false;

    public boolean dialerDone = false;

    public boolean hungUp = false;

    public boolean pickMissed = false;

    public boolean isRinging = false;

    int pendingDiscount = 0;

    public int callPrice = 0 ;

    public int callConsume = 0;

    public float discountRate = 0.00f;

    /**免费时间*/
    public int freeDuration = 0;

    public int totalDuration = 0;
    private String audioParams = "0";

    private ScheduledExecutorService tickExecutor = null;

    /**已经通话的时间*/
    public int callSeconds = 0;

    int startCount = 0;

    int callCount = 0;

    boolean balanceInsufficient = false;

    int accountBalance = 0;

    String dialSource = "";

    private String recordFilePath = "";

    VideoCallingFragment callingFragment;

    SurveillanceUploader callStatsReporter;

    public String channelName = "";
    public ProvideChatCallPack callPack = null;

    String dialTypeName = "";

    private String callerName = "";

    /**截图识别开关*/
    private String snapshotOn = "0";

    String warningText = "";

    /**提示显示时间*/
    int tipShowMillis = 3 * 1000;

    String waitingText = "正在连接";

    long elapsedTime = 0;

    public Handler uiHandler = new DialerTimerHandler(this, Looper.getMainLooper());

    boolean isProvideCall = false;

    CallManager.AvChatDataListener stateListener = new IncomingCallLogger(this);

    public boolean answerCall = false;

    Observer<AVChatCommonEvent> hangUpObserver = new DialerCommonEventObserver(this);

    Observer<AVChatControlEvent> controlObserver = new DialerControlEventObserver(this);

    boolean established = false;

    Runnable dialTimeoutTask = new DialerTickRunnable(this);

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 51)
    public void onMessageEvent(NotificationHelper holder) {
        // Setting muted marks the notification as consumed by this page. Priority 51 runs this
        // before the priority-50 notice subscriber.
        holder.muted = true;
        switch (holder.kind) {
            case 1:
                // Only messages from this picker for this callId are handled. Others are left
                // alone.
                if (callInfo.picker.equals(holder.detail.sender)
                        && holder.detail.callId.equals(callId)) {
                    NoticeManager.getInstance(appContext).handleUnreadState(holder.detail.sender, false);
                    Message msg = Message.obtain(uiHandler, msgSpeaking, holder.detail);
                    uiHandler.sendMessage(msg);
                }
                break;
            case 2:
                if (callInfo.picker.equals(holder.detail.picker)
                        && holder.detail.callId.equals(callId)) {
                    // Only successful payment results are forwarded to the UI thread.
                    if ("success".equals(holder.detail.box)) {
                        Message msg = Message.obtain(uiHandler, msgPayResult, holder.detail);
                        uiHandler.sendMessage(msg);
                    }
                }
                break;
            default:
                break;
        }
    }


    final void checkLowBalance() {
        // callPrice must be non-zero here, or the integer division throws. The quotient is the
        // number of whole price units the balance still covers. For example, balance 100 at price
        // 30 gives 3, which shows the recharge prompt. Balance 30 at price 30 gives 1, which also
        // opens the wallet dialog.
        int remainder = accountBalance / callPrice;
        if (remainder <= 3 && accountBalance > 0) {
            if (callingFragment != null) {
                callingFragment.showRechargePrompt();
            }
            if (remainder == 1) {
                showWalletDialog(true, false);
            }
        }
    }

    final void countCallSeconds() {
        // A second is counted only while both the talk time and the picker's free duration are
        // positive.
        if (callSeconds > 0 && totalDuration > 0) {
            callCount ++;
        }
    }

    /**
     * 开启视频通话拨打页
     */
    public static void startDialer(Context context, ProvideCallInfo callInfo, String accessChannel) {
        Intent intent = new Intent();

        intent.putExtra("callInfo", callInfo);
        intent.putExtra("CallAccess", accessChannel);
        intent.setClass(context, NimVideoDialerActivity.class);

        // The dialer only starts while LocationConfig.locationLog is empty. initCall sets it to
        // the callId and onDestroy clears it, so a second dialer cannot open over a live one.
        // startDialerForIncoming skips this check.
        if (StringUtils.isEmpty(LocationConfig.locationLog)) {
            context.startActivity(intent);
        }
    }

    public static void startDialerWithSource(Context context, String from, ProvideCallInfo callInfo, String accessChannel) {
        Intent intent = new Intent();
        intent.putExtra("SourceType", from);
        intent.putExtra("callInfo", callInfo);
        intent.putExtra("CallAccess", accessChannel);
        intent.setClass(context, NimVideoDialerActivity.class);

        if (StringUtils.isEmpty(LocationConfig.locationLog)) {
            context.startActivity(intent);
        }
    }

    public static void startDialerWithCoupon(Context context, ProvideCallInfo callInfo, String accessChannel, String couponId) {
        Intent intent = new Intent();

        intent.putExtra("CouponID", couponId);
        intent.putExtra("callInfo", callInfo);
        intent.putExtra("CallAccess", accessChannel);
        intent.setClass(context, NimVideoDialerActivity.class);

        if (StringUtils.isEmpty(LocationConfig.locationLog)) {
            context.startActivity(intent);
        }
    }

    public static void startDialerWithCallback(Context context, ProvideCallInfo callInfo, String from, CallbackManager.Callback callback) {
        CallbackManager.getInstance().setCallback(callback);

        Intent intent = new Intent();
        intent.putExtra("callInfo", callInfo);
        intent.putExtra("SourceType", from);
        intent.setClass(context, NimVideoDialerActivity.class);

        if (StringUtils.isEmpty(LocationConfig.locationLog)) {
            context.startActivity(intent);
        }
    }

    public static void startDialerForIncoming(Context context, AVChatData avChatData, ProvideCallInfo callInfo,
                                              ProvideChatCallPack callPack) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("AVChatData", avChatData);
        intent.putExtra("callInfo", callInfo);
        intent.putExtra("ProvideChatCallPack", callPack);
        intent.setClass(context, NimVideoDialerActivity.class);

        context.startActivity(intent);
    }


    @SuppressLint("CheckResult")
    final void requestStoragePermission() {
        helper.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new ExitConfirmCallback(this));
    }

    private void showStoragePermissionDialog() {
        PermissionDialog permissionDialog = new PermissionDialog(this).build()
                .setTitle(R.string.kc_permission_title_external_storage)
                .setContent(R.string.kc_permission_msg_external_storage)
                .setOpenListener(new StoragePermissionOpenClickListener(this))
                .setCancelListener(new CloseClickListener(this));

        if (permissionDialog != null) {
            permissionDialog.show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance is closed instead of being restored, because call state cannot
        // survive recreation.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        // Every launcher puts at least callInfo into the extras, so having no extras means the
        // page was not started by one of them.
        if (getIntent().getExtras() == null) {
            finish();
            return;
        }
        // FLAG_SECURE blocks screenshots and screen recording of the call. SHOW_WHEN_LOCKED lets
        // the page appear over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SECURE |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.nim_providecall_video_dialer_activity);
        StatusBarUtil.setTranslucentStatus(this);
        helper = new RxPermissions(this);
        // The call is set up only after both storage permissions are granted. Otherwise the
        // permission dialog decides what happens next.
        if (helper.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                && helper.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            initCall();
        } else {
            showStoragePermissionDialog();
        }
    }

    final void initCall() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        callManager = ProvideCallTollDb.getInstance(this);

        callInfo = (ProvideCallInfo) getIntent().getParcelableExtra("callInfo");
        if (callInfo == null) {
            finish();
            return;
        }

        dialerNotice = new NoticeSender(callInfo.picker, callInfo.chatType, callInfo.dialWaitingTime);

        callAccess = getIntent().getStringExtra("CallAccess");

        couponId = getIntent().getStringExtra("CouponID");

        sourceType = getIntent().getStringExtra("SourceType");

        callPack = (ProvideChatCallPack) getIntent().getParcelableExtra("ProvideChatCallPack");
        if (callPack != null) {
            chatData = (AVChatData) getIntent().getSerializableExtra("AVChatData");
            isProvideCall = true;
        }

        findViews();
        registerObservers(true);
        if (isProvideCall) {
            callId = callPack.callId;
            applyCallInfo(callPack);

            SilentCallFragment silentFragment = SilentCallFragment.newInstance(ProvideCallManager.callRequestInfo.coverImage);

            getSupportFragmentManager().beginTransaction().add(R.id.flVideoDialerContainer, silentFragment).commit();

            dialTypeName = "静默拨打";
            Analytics.track("SilenceDialingGuide");

        } else {
            // This is a fresh outgoing call id: a UUID with the dashes removed, upper-cased to 32
            // hex characters.
            callId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

            priceViews = new DialWaitingFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.flVideoDialerContainer, priceViews).commit();

            startRingtone();
            uiHandler.post(dialTimeoutTask);

            resetCallRecord();
            if (discountRate == 0) {
                dialTypeName = "NewFreeCall".equals(sourceType) ? "免费拨打" : "普通拨打";
            } else {
                dialTypeName = "优惠拨打";
            }
            showRechargeDialog();

        }

        AnalyticsTracker.trackShowDialingPage(callId, dialTypeName, "视频", callAccess);

        // This produces, for example, "A_<callId>_Picker".
        String callSign = "A_" + callId + "_Picker";
        callStatsReporter = new SurveillanceUploader(callId, callSign);

        // This marks a call as live for the start* guards. It stays set until onDestroy clears it.
        LocationConfig.locationLog = callId;
        LocationConfig.locationTag = "0";

        CallManager.getInstance().login();
        ZalsaTiaCoreService.launch(this,"TICK");

        ObserverRegistry.getInstance().register(this);

        //结束其他通话
        if (!isProvideCall){
            // Other calls are ended only for outgoing dials. A silent (provide) call is itself the
            // call being taken over.
            ProvideCallManager.endCall(getApplicationContext());
        }

        enableVideoCall();

        XyqPlayer.getInstance().loadData();
    }

    private void enableVideoCall() {
        AVChatManager.getInstance().enableRtc();
        AVChatManager.getInstance().enableVideo();
        AVChatCameraCapturer mVideoCapturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
        AVChatManager.getInstance().setupVideoCapturer(mVideoCapturer);
        AVChatManager.getInstance().startVideoPreview();
        CallManager.getInstance().setCameraCapturer(mVideoCapturer);
        AVChatManager.getInstance().setParameters(CallManager.getInstance().buildCallParameters(audioParams));
    }

    private FlingView flingView;

    private void findViews() {
        flingView = (FlingView) findView(R.id.dim_fling_view);

        tipsView = (TextView) findViewById(R.id.tvForbidTips);

        flingView.setOnDirectionListener(new ToggleVideoListener(this));

        flingView.setOnClickListener(new FlingCallback(this));

    }

    public void resetCallRecord() {
        CallManager.getInstance().hangUpAll();
    }

    private void registerObservers(boolean register) {
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, register);
        AVChatManager.getInstance().observeControlNotification(controlObserver, register);
        CallManager.getInstance().setDataListener(stateListener, register);
        if (register) {
            EventBus.getDefault().register(this);
        } else {
            EventBus.getDefault().unregister(this);
        }
    }



    final void acceptIncomingCall(final AVChatData chatData) {
        answerCall = true;

        if (isProvideCall) {
            enableVideoCall();
        }

        // A dial that has already ended, by being forbidden, rejected or timed out, must not be
        // answered. The call record is reset and the invite is dropped.
        if (dialerDone) {
            resetCallRecord();
            return;
        }
        if (chatData != null) {
            ChatExtendParams extParams = ChatExtendParams.parseFromXml(chatData.getExtra());
            if (extParams != null) {
                // An invite whose extra carries a different non-empty callId belongs to some other
                // call and is ignored. An empty callId in the extra is still accepted.
                if (StringUtils.isNotEmpty(extParams.callId)
                        && !callId.equals(extParams.callId)) {
                    resetCallRecord();
                    return;
                }
            }
        }

        AVChatManager.getInstance().setParameters(CallManager.getInstance().buildCallParameters(audioParams));

        uiHandler.removeCallbacks(dialTimeoutTask);
        stopRingtone();
        AVChatManager.getInstance().accept2(chatData.getChatId(), new DialerCallCallback(this, chatData));
    }

    /**
     * This sleeps for 2 s on the calling thread before enabling video and accepting. Do not call
     * it on the main thread.
     */
    final void acceptCallDelayed(final AVChatData chatData) {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        enableVideoCall();

        AVChatManager.getInstance().accept2(chatData.getChatId(), new VideoCallConnectCallback(this));
    }

    /**
     * 通道建立成功，处理函数
     */
    @Override
    public void onCallEstablished() {
        super.onCallEstablished();
        established = true;
    }

    @Override
    public void onUserJoined(String account) {
        super.onUserJoined(account);
        remoteJoined = true;
        updateFilterState(1);
        reportCallStatus("CallTalking");

        AVChatManager.getInstance().startAudioRecording();

        // The tick executor is created only once per call, even if onUserJoined fires again. It
        // first runs after 3 s, then every 1 s, until hangUpCall or onDestroy shuts it down.
        if (tickExecutor == null) {
            tickExecutor = Executors.newScheduledThreadPool(1);
            timerTask = new DialTimeoutTask(this);
            tickExecutor.scheduleAtFixedRate(timerTask, 3, 1, TimeUnit.SECONDS);
        }
    }

    @Override
    public void onFirstVideoFrameAvailable(String account) {
        super.onFirstVideoFrameAvailable(account);

        if (isProvideCall) {
            EventBus.getDefault().post(new FlagHolder(true));
        }
        showCallingFragment();
    }

    @Override
    public void onUserLeave(String account, int event) {
        super.onUserLeave(account, event);
        endCall();
    }

    @Override
    public void onDisconnectServer(int cause) {
        super.onDisconnectServer(cause);
        endCall();
    }

    @Override
    public void onAudioRecordingCompletion(String filePath) {
        super.onAudioRecordingCompletion(filePath);
        if (StringUtils.isNotEmpty(filePath)) {
            CallManager.getInstance().putExtra(callId, filePath);
            recordFilePath = filePath;
        }
    }

    /**
     * 通话挂断
     */
    public void hangUpCall() {
        hungUp = true;

        // The ticker is stopped first so no further tick runs while the hang-up is reported and
        // the activity finishes.
        if (tickExecutor != null) {
            tickExecutor.shutdownNow();
            tickExecutor = null;
        }


        reportCallStatus("DialHang");
        // A call with a price of 0 leaves no toll records behind.
        if (callManager != null && callPrice == 0) {
            callManager.deleteRecords(callId);
        }
        LogUploadAllTask.startUpload(appContext, "HANG", callId);


        callStatsReporter.upload();
        finishCall();
    }


    @Override
    public void onTakeSnapshotResult(String accountId, boolean success, String file) {
        if (success) {
            // Recognition only runs while the switch is "1" and no warning has been shown yet. The
            // snapshot is still recorded with the uploader either way.
            if (snapshotOn.equals("1") && StringUtils.isBlank(warningText)) {
                if (StringUtils.isNotEmpty(file)) {
                    recognizeImage(file);
                }
            }
            callStatsReporter.addFile(callSeconds, file, snapshotOn);
        }
    }

    final void takeSnapshot() {
        if (callInfo != null) {
            AVChatManager.getInstance().takeSnapshot(callInfo.picker);
        } else {
            AVChatManager.getInstance().takeSnapshot("");
        }
    }

    private void recognizeImage(final String file) {
        FileUploader.uploadMaterialFile(file, 16, new DialerOssUploadCallback(this));
    }

    final void identifyImage(final String file) {
        CallImageIdentifyOnPack onPack = new CallImageIdentifyOnPack(
                callId, PrefsCache.getMemberId(), "A", "Picker", file);
        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(1, onPack.getCallImageIdentifyUrl(),
                new IdentifyResponseListener(this), new DialerSilentErrorListener(this));
        request.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    final void showWarningDialog() {
        EventBus.getDefault().post(new IdKeyPair("showGlassBg", ""));
        GeneralSelfDialog warningDialog = new GeneralSelfDialog(appContext).create();
        warningDialog.setTitle("提醒")
                .setMessage(warningText)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setOneButton("我知道了", new DialerTrackClickListener(this))
                .show();
    }

    public void showTips(final int distance) {
        if (null == tipsView) {
            return;
        }

        if (!remoteJoined){
            return;
        }
        int animMoveSpringSize = DisplayUtil.dipToPx(this, 24);
        tipsView.setVisibility(View.VISIBLE);
        tipsView.setText(CallTipsResolver.resolveTip(CallTipsResolver.ConfigKey.CALL_DIALER));

        if (StringUtils.isNotEmpty(PreferenceHelper.EncryptedPrefs.getString("TIPS_SHOW_TIME"))) {
            // TIPS_SHOW_TIME is stored in seconds. For example, "5" gives 5000 ms, and the default
            // is 3 s.
            tipShowMillis = NumberUtils.toInt(PreferenceHelper.EncryptedPrefs.getString("TIPS_SHOW_TIME")) * 1000;
        } else {
            tipShowMillis = 3 * 1000;
        }
        ViewAnimator.springScale(tipsView, -1 * animMoveSpringSize, distance, new DialerSlideAnimListener(this, distance, animMoveSpringSize));
    }

    public void finishCall() {


        // The call-end summary is shown only if talking time was counted. Unanswered dials skip
        // it.
        if (callSeconds > 0) {
            CallEndInfo info = new CallEndInfo();
            info.mediaType = 0;
            info.callId = callId;
            info.userId = callInfo.dialer;
            info.peerId = callInfo.picker;
            info.nickName = callInfo.chatType;

            info.avatarUrl = callInfo.dialWaitingTime;
            info.durationSeconds = callSeconds;
            info.freeMinutes = callCount;
            info.coin = callConsume;
            info.insufficientBalance = balanceInsufficient;
            info.extraInfo = recordFilePath;
            CallEndDialogActivity.start(this, 2, info);
        }

        reportDialState("DialHang");

        Intent intent = new Intent(BroadcastActions.ACTION_CALL_END);
        sendBroadcast(intent);
        finish();
    }

    final void setDefaultTip(String hint) {
        // Only the first reason is kept. Later end reasons do not overwrite it.
        if (callerName.length() == 0) {
            callerName = hint;
        }
    }

    public void reportCallStatus(String requestStatus) {
        if (callInfo == null) {
            return;
        }
        ProvideChatCallPack chatPack = new ProvideChatCallPack(
                callId, requestStatus, callInfo.dialer, callInfo.picker, "PV", pendingDiscount + "", callInfo.imType);
        chatPack.callAccess = callAccess;
        // Each status touches the local toll database differently. DialWaiting inserts a new
        // record, CallTalking stamps the start time, DialHang stamps the end time, and
        // DialTermination deletes the records for this callId. Any other status is only sent to
        // the server.
        if ("DialWaiting".equals(requestStatus)) {//拨号中
            callRecord = new OptionGroup();
            callRecord.text01 = callId;
            callRecord.text02 = "Dialer";
            callRecord.text03 = callInfo.dialer;
            callRecord.text04 = callInfo.picker;
            callRecord.text11 = "DialWaiting";
            callRecord.text12 = DateUtils.dateTimeFormat.get().format(new Date());
            callManager.insertRecord(callRecord);

            chatPack.sourceType = sourceType;
        } else if ("CallTalking".equals(requestStatus)) {//开始接听
            callRecord = new OptionGroup();
            callRecord.text01 = callId;
            String startTime = DateUtils.dateTimeFormat.get().format(new Date());
            callRecord.text05 = startTime;
            callRecord.text11 = "CallTalking";
            callRecord.text12 = startTime;
            // The server pack carries elapsedTime in its nimChannelId field.
            chatPack.nimChannelId = String.valueOf(elapsedTime);

            callManager.updateCallStart(callRecord);
        } else if ("DialHang".equals(requestStatus)) {//挂断结束
            callRecord = new OptionGroup();
            callRecord.text01 = callId;
            // The hang-up side is reported as the picker when preferAccountId is set, and as the
            // dialer otherwise.
            chatPack.initiativeHangId = this.preferAccountId ? callInfo.picker : callInfo.dialer;
            String endTime = DateUtils.dateTimeFormat.get().format(new Date());
            callRecord.text06 = endTime;
            callRecord.text11 = "DialHang";
            callRecord.text12 = endTime;
            callManager.updateCallEnd(callRecord);
        } else if ("DialTermination".equals(requestStatus)) {
            //删除记录
            callManager.deleteRecords(callId);
        }

        chatPack.couponId = couponId;
        sendCallPack(chatPack);
    }

    public void sendCallPack(ProvideChatCallPack chatPack) {
        SignedStringRequest request = new SignedStringRequest(1, chatPack.createCallUrl(),
                new ChatPackResponseListener(this, chatPack), new DialWaitingErrorListener(this, chatPack), null);
        request.setBody(chatPack.toXml());
        RequestManager.getInstance().addRequest(request);
    }

    public void handleCallResponse(String status, String body) {
        callPack = ProvideChatCallPack.parseXml(body);
        // An unparsable response only matters while dialing. For every other status it is ignored.
        if (callPack == null) {
            if ("DialWaiting".equals(status)) {
                dialerDone = true;
                isRinging = true;
                showToast(getString(R.string.kc_response_server_busy));
                retryDial();
            }
            return;
        }
        String resultStatus = callPack.returnFlag;
        String explain = StringUtils.extractErrorMessage(callPack.returnText);
        if ("#SUCCESS#".equals(resultStatus)) {
            String responseStatus = callPack.callState;
            String resultExplain = callPack.callStateExplain;
            if ("DialWaiting".equals(status)) {//拨号中
                if ("DialWaiting".equals(responseStatus)) {
                    priceViews.canCancel = true;

                    if (StringUtils.isNotEmpty(callPack.callIdentifySwitch)){
                        snapshotOn = callPack.callIdentifySwitch;
                    }

                    applyCallInfo(callPack);
                    reportDialState(responseStatus);
                } else if ("DialerForbid".equals(responseStatus)) {
                    dialerDone = true;

                    try {
                        CommonDialogBuilder builder = new CommonDialogBuilder(this).create();
                        builder.setTitleText(resultExplain);
                        builder.setSingleButton(getString(R.string.kc_i_know), new CloseClickListener(this));
                        builder.setCancelable(false);
                        builder.setCanceledOnTouchOutside(false);
                        builder.show();
                    } catch (Exception e) {
                    }
                } else if ("BalanceInsufficient".equals(responseStatus)) {
                    dialerDone = true;

                    showWalletDialog(true, true);
                } else {
                    dialerDone = true;
                    showToast(resultExplain);
                    retryDial();
                }
            } else if ("CallTalking".equals(status)) {
            } else if ("DialHang".equals(status)) {
            } else if ("DialTermination".equals(status)) {
                AnalyticsTracker.trackDialingStop(dialTypeName, "视频", callId, callPrice, pendingDiscount, callAccess, callerName);
            }
        } else {
            if ("DialWaiting".equals(status)) {//拨号中
                dialerDone = true;
                showToast(explain);
                retryDial();
            }
        }
    }

    private void applyCallInfo(ProvideChatCallPack onPack) {

        waitingText = "正在呼叫";
        isRinging = true;
        freeDuration = NumberUtils.toInt(onPack.freeDialTime);
        totalDuration = NumberUtils.toInt(onPack.freePickTime);
        discountRate = NumberUtils.toFloat(onPack.discount);
        int direcCallPrice = NumberUtils.toInt(onPack.callPrice);
        if (discountRate > 0) {
            // The discounted price is truncated toward zero, not rounded. For example, 45 at rate
            // 0.85 gives 38.25, which becomes 38. The undiscounted price is kept in direcCallPrice
            // so it can be shown struck through.
            callPrice = (int) (NumberUtils.toInt(onPack.callPrice) * discountRate);
        } else {
            callPrice = NumberUtils.toInt(onPack.callPrice);
        }

        audioParams = onPack.recordSwitch;
        scrollbars = onPack.scrollbars;

        channelName = onPack.dialerIsVip;
        callFlag = onPack.cardRewardsDialer;

        if (priceViews != null && priceViews.callPriceText != null) {
            if (callPrice > 0) {
                if (discountRate > 0) {
                    priceViews.callPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    priceViews.callPriceText.setText(direcCallPrice + "聊币");
                    priceViews.discountPriceText.setText(callPrice+"");
                    priceViews.discountText.setText(getString(R.string.kc_charge_unit));
                } else {
                    priceViews.callPriceText.setText(getString(R.string.kc_pay_ta) + callPrice + getString(R.string.kc_charge_unit));
                }

                // The free-time line appears only when both durations are positive and the member
                // is not in the white list.
                if (freeDuration > 0 && totalDuration > 0 && !PrefsCache.isInWhiteList()) {
                    int showTime;
                    // The free time shown is the smaller of the dialer's and the picker's free
                    // durations. For example, 60 and 30 shows 30.
                    if (freeDuration <= totalDuration) {
                        showTime = freeDuration;
                    } else {
                        showTime = totalDuration;
                    }
                    priceViews.freeTimeText.setText(String.format(getString(R.string.kc_call_freetime), String.valueOf(showTime)));
                }
            } else {
                priceViews.callPriceText.setText(getString(R.string.kc_free));
            }

            priceViews.loadRemoteCover(onPack.coverImage1);
        }

        accountBalance = NumberUtils.toInt(onPack.accountBalanceTotal);


    }

    private RechargePackageDialog walletDialog;

    private void showWalletDialog(boolean show, boolean dialing) {
        if (show) {
            // The dialog is never shown on a destroyed activity.
            if (!isDestroyedCompatible()) {
                // Only the dialing variant gets a dismiss listener, which reacts when the recharge
                // dialog closes during dialing.
                if (dialing) {
                    EntranceTag entranceTag = new EntranceTag("视频拨打页面", "余额不足");
                    walletDialog = new RechargePackageDialog(this, getString(R.string.kc_no_enough_money), entranceTag);
                    walletDialog.setOnDismissListener(new DialerDismissListener(this));
                } else {
                    EntranceTag entranceTag = new EntranceTag("视频通话页面", "余额不足");
                    walletDialog = new RechargePackageDialog(this, getString(R.string.kc_no_enough_money), entranceTag);
                }
                walletDialog.show();
            }
        } else {
            // The dialog is dismissed only if it is showing. The reference is then cleared so a
            // later show builds a new one.
            if (walletDialog != null && walletDialog.isShowing()) {
                walletDialog.dismiss();
                walletDialog = null;
            }
        }
    }

    public void sendChargePack(ProvideChatCallPack chatPack) {
        SignedStringRequest request = new SignedStringRequest(1, chatPack.createTollUrl(),
                new DialerResponseListener(this), new DialerSilentErrorListenerTwo(this), null);
        request.setBody(chatPack.tollXml());
        RequestManager.getInstance().addRequest(request);
    }

    public void handleBalanceResponse(String body) {
        ProvideChatCallPack onPack = ProvideChatCallPack.parseXml(body);
        if (onPack != null) {
            // Only BalanceInsufficient ends the call. Any other state that is not CallTalking is
            // ignored.
            if (!"CallTalking".equals(onPack.callState)) {
                if ("BalanceInsufficient".equals(onPack.callState)) {
                    balanceInsufficient = true;
                    endCall();
                }
            }
        }
    }

    public void reportDialState(String status) {
        ProvideChatCallPack onPack = new ProvideChatCallPack(
                callId, status, callInfo.dialer, callInfo.picker);
        SignedStringRequest request = new SignedStringRequest(1, onPack.createModifyUrl(),
                new DialerSilentResponseListener(this), new DialerIgnoringErrorListener(this), null);
        request.setBody(onPack.modifyXml());
        RequestManager.getInstance().addRequest(request);
    }

    public void sendDialCancel() {
        ProvideChatCallPack onPack = new ProvideChatCallPack(
                callId, callInfo.dialer, callInfo.picker);
        SignedStringRequest request = new SignedStringRequest(1, onPack.createResetUrl(),
                new IgnoredResponseListener(this), new DialerErrorIgnoreListener(this), null);
        request.setBody(onPack.resetXml());
        RequestManager.getInstance().addRequest(request);
    }

    public void endCall() {
        // The recording is stopped explicitly only for calls shorter than 60 seconds.
        if (callSeconds < 60) {
            AVChatManager.getInstance().stopAudioRecording();
        }

        // hangUpCall ends in finish(), but finish() does not destroy the activity at once. The
        // preview, video and RTC teardown below therefore still runs in this same call.
        hangUpCall();
        AVChatManager.getInstance().stopVideoPreview();
        AVChatManager.getInstance().disableVideo();

        resetCallRecord();

        AVChatManager.getInstance().disableRtc();

        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("dial_type", dialTypeName);
        hashMap.put("call_ID", callId);
        hashMap.put("Caller", "拨打方");
        hashMap.put("call_Type", "视频");// 通话类型
        hashMap.put("call_Price", callPrice);// 通话价格
        hashMap.put("Call_Time", callSeconds); //通话时长
        hashMap.put("Call_Consume", callConsume);
        hashMap.put("Call_Access", callAccess);

        Analytics.trackWithProperties("InitiativeHang", hashMap);
    }

    public void showToast(String errorMessage) {
        uiHandler.post(new ShowTipRunnable(this, errorMessage));
    }

    public void retryDial() {
        resetCallRecord();
        // After a failed dial the page stays for 5 s so the toast can be read, and then it
        // finishes.
        uiHandler.postDelayed(new DialerFinishRunnable(this), 5 * 1000);
    }

    public void onRemoteReject() {
        uiHandler.post(new DialerTimeoutRunnable(this));
    }

    public void onRemoteTalking() {
        isRinging = false;
        dialerDone = true;
        setDefaultTip("对方通话中");
        reportCallStatus("DialTermination");
        showToast("TA正在通话中");
        retryDial();
    }

    public void onPeerOffline() {
        uiHandler.post(new PickTimeoutRunnable(this));
    }

    public synchronized void startRingtone() {
        try {
            // The ringtone plays only in normal ringer mode and only when no player exists yet, so
            // a repeat call does not stack players. Failures to create or start the player are
            // swallowed.
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL && ringtonePlayer == null) {
                ringtonePlayer = MediaPlayer.create(this, R.raw.dialer_ring);
                ringtonePlayer.setLooping(true);
                ringtonePlayer.start();
            }
        } catch (Exception e) {}
    }

    public synchronized void playUnableAnswerTone() {
        // The current player is released first so the null check below can pass. This tone is not
        // looped, and its completion listener handles what comes after it.
        stopRingtone();
        try {
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL && ringtonePlayer == null) {
                ringtonePlayer = MediaPlayer.create(this, R.raw.unable_answer);
                ringtonePlayer.start();
                ringtonePlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            }
        } catch (Exception e) {
        }
    }

    /**
     * This is synchronized with the start methods so a player is never released while another
     * thread is creating one.
     */
    public synchronized void stopRingtone() {
        if (ringtonePlayer != null) {
            ringtonePlayer.stop();
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
    }

    private void reportIdleState() {
        if (callInfo == null) {
            return;
        }
        new MemberStatus(callInfo.dialer, "Idle").send(this);
    }

    public void showRechargeDialog() {
        boolean dimShown = PreferenceHelper.EncryptedPrefs.getBoolean(ConfigKeys.VIDEO_GAUSSIAN_GUIDE_SHOW);
        if (dimShown) {
            return;
        }

        DimGuideFragment dimGuideFragment = new DimGuideFragment();
        dimGuideFragment.show(getSupportFragmentManager(), DimGuideFragment.class.getCanonicalName());
        dimGuideFragment.setDirectionListener(new ToggleDismissListener(this, dimGuideFragment));
    }

    public void showCallingFragment() {
        if (callingFragment == null) {
            CallingParameter parameter = new CallingParameter();
            parameter.sessionId = callId;
            parameter.callerId = callInfo.chatType;
            parameter.calleeId = callInfo.dialWaitingTime;
            parameter.userSig = callInfo.picker;
            parameter.roomId = channelName;
            parameter.level = callPack != null ? callPack.luckRewardsDialer : 0;
            parameter.extra = callPack != null ? callPack.pickerTitleLevel : "";
            parameter.timeoutSeconds = callFlag;
            callingFragment = VideoCallingFragment.newInstance(parameter, true);
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.flVideoDialerContainer, callingFragment).commit();
    }

    private void updateFilterState(int state) {
        CallbackManager.Callback callback = CallbackManager.getInstance().getCallback();
        if (callback != null) {
            callback.onResult(state);
        }

        // State 1 (remote joined) is delivered once and then the callback is cleared. onDestroy
        // delivers state 2 only if it is still registered.
        if (state == 1) {
            CallbackManager.getInstance().clearCallback();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NamedValue namedValue) {
        String key = namedValue.getName();
        String value = namedValue.getValue();
        long intervalDelay = 3 * 1000;
        if (StringUtils.isNotEmpty(PreferenceHelper.EncryptedPrefs.getString("RECHARGE_QUERY_INTERVAL_TIME"))) {
            // The preference holds seconds. For example, "5" gives 5000 ms, and the default is
            // 3000 ms.
            intervalDelay = NumberUtils.toLong(PreferenceHelper.EncryptedPrefs.getString("RECHARGE_QUERY_INTERVAL_TIME")) * 1000;
        }

        if (StringUtils.isNotEmpty(key) && StringUtils.isNotEmpty(value)) {
            uiHandler.postDelayed(new DelayedTextRunnable(this, key, value), intervalDelay);
        }
    }

    final void queryChargeStatus(String orderId, String byIntervalDelay) {
        ChargeStatusQueryOnPack onPack = new ChargeStatusQueryOnPack(
                PrefsCache.getMemberId(), byIntervalDelay, orderId);
        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(1, onPack.getChargeStatusQueryUrl(),
                new ChargeStatusResponseListener(this), new DialerErrorIgnoreHandler(this));
        request.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    @Override
    protected void onDestroy() {
        LocationConfig.locationLog = "";
        LocationConfig.locationTag = "";

        updateFilterState(2);

        // Dropping every pending message cancels the dial timeout runnable and any delayed finish
        // posted by retryDial. Neither can then fire after destroy.
        uiHandler.removeCallbacksAndMessages(null);
        if (tickExecutor != null) {
            tickExecutor.shutdownNow();
            tickExecutor = null;
        }
        registerObservers(false);

        // isRinging still true means the server still thinks the dial is waiting, so the dial is
        // explicitly cancelled.
        if (isRinging) {
            sendDialCancel();
        }

        stopRingtone();

        reportIdleState();

        ObserverRegistry.getInstance().unregister(this);

        try {
            AVChatManager.getInstance().stopVideoPreview();
            AVChatManager.getInstance().disableVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AVChatManager.getInstance().disableRtc();

        resetCallRecord();

        if (videoFilter != null) {
            videoFilter.release();
        }

        CallbackManager.getInstance().clearCallback();

        showWalletDialog(false, false);
        super.onDestroy();
        System.gc();
    }


    @Override
    public void isLocalIncoming(boolean isIncoming) {
        if (isIncoming) {
            // A system phone call ends a connected call. Before the remote side has joined, it
            // aborts the dial instead.
            if (remoteJoined) {
                endCall();
            } else {
                onDialEnd("系统来电");
            }
        }

    }


    /**美颜**/
    public BeautyRenderer videoFilter = null;
    int frameRotation = 0;
    boolean filterReady = false;


    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean isRecord) {
        // The renderer is created lazily on the first frame. EGL init is retried on every frame
        // until it succeeds.
        if (videoFilter == null) {
            videoFilter = new BeautyRenderer(appContext);
        }
        if (!filterReady) {
            filterReady = videoFilter.initWithEglContext(appContext);
        }

        applyBeautyParams();
        videoFilter.renderFrame(frame.data, frame.width, frame.height);
        // Returning true tells the engine the frame has been filtered in place.
        return true;
    }


    private void applyBeautyParams() {
        if (callingFragment != null) {
            callingFragment.onFaceProcess(videoFilter, frameRotation);
        }

    }


    @SuppressLint("CheckResult")
    private void requestRecordPermission() {
        helper.request(Manifest.permission.RECORD_AUDIO).subscribe(new RecordPermissionConsumer(this),
                new DialerErrorConsumer(this));
    }

    @SuppressLint("CheckResult")
    final void requestCameraPermission() {
        helper.request(Manifest.permission.CAMERA).subscribe(new CameraPermissionConsumer(this),
                new PermissionErrorConsumer(this));
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 50)
    public void onMessageEvent(NoticeHandler holder) {
        Notice notice = holder.notice;
        if (notice == null) {
            return;
        }
        String noticeType = notice.noticeType;
        String body = notice.getNoticeBodyXml();

        holder.handleCommand(appContext, noticeType, body);
        runOnUiThread(new CallCommandRunnable(this, noticeType, body));
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventBus(PayPackageHolder holder) {
        CurPayPackageBean payPackage = holder.payPackage;
        if (payPackage != null) {
            // A completed purchase adds both the charged coins and the bonus coins to the local
            // balance, which checkLowBalance reads.
            accountBalance += NumberUtils.toInt(payPackage.chargeKnowCoin) + NumberUtils.toInt(payPackage.additionalKnowCoin);
        }
    }


    @Override
    public void onShowTips(int distance) {
        showTips(distance);
    }


    public void onDialEnd(String reason) {
        // Once the call has been answered this does nothing. onCancelCall clears answerCall first
        // so that a silent reject still gets through.
        if (!answerCall) {
            if (isProvideCall) {
                // For a silent (provide) call, the elapsed seconds are carried into the
                // DialTermination pack as pendingDiscount.
                pendingDiscount = ProvideCallManager.elapsedSeconds;
            }

            dialerDone = true;
            stopRingtone();
            setDefaultTip(reason);
            reportCallStatus("DialTermination");
            // PickMissed is reported in addition to DialTermination, and only when pickMissed was
            // set.
            if (pickMissed) {
                reportDialState("PickMissed");
            }
            resetCallRecord();

            finish();
        }
    }




    @Override
    public void onAnswerCall() {
        super.onAnswerCall();

        requestRecordPermission();
    }


    @Override
    public void onCancelCall() {
        answerCall = false;
        onDialEnd("静默拒接");
    }

    @Override
    public void onToggleVideo(boolean isVideo) {
        // The blur state is applied and saved only once the renderer has finished initialising.
        if (videoFilter != null && filterReady) {
            videoFilter.setGaussianBlur(!isVideo);
            PreferenceHelper.EncryptedPrefs.putBoolean(com.ixdarix.knowchat.AppConstants.VIDEO_TOGGLE_KEY, !isVideo);
        }
    }

    @Override
    public void onToggleSpeaker(boolean isSpeaker) {
        super.onToggleSpeaker(isSpeaker);
        AVChatManager.getInstance().setSpeaker(isSpeaker);


    }

    @Override
    public void onToggleMicro(boolean mic) {
        super.onToggleMicro(mic);
        AVChatManager.getInstance().muteLocalAudio(mic);


    }

    @Override
    public BeautyRenderer onShowSticker() {
        return videoFilter;
    }



    @Override
    public BeautyRenderer onShowBeauty() {
        return videoFilter;
    }

    @Override
    public void onCallHangUp() {
        endCall();
    }

    @Override
    public int onSumAccountBalanceTotal() {
        return accountBalance;
    }

    @Override
    public void onBackPressed() {
    }
}
