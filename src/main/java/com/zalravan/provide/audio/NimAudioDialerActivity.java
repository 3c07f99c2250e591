/*
 * Runs the caller side of an audio call over the AVChat SDK, and also a silent incoming variant
 * when launched with a call pack. onCreate reads the intent and registers SDK, CallManager and
 * EventBus observers. It then either shows the silent fragment or creates a call id, shows the
 * dial fragment, plays the ring and posts the dial timeout task. Server round trips go through
 * sendCallStatus or sendCallPack, and handleCallResult applies the pricing that comes back. When
 * the peer joins, the page switches to the calling fragment and starts a per-second timer.
 * endCall, hangUpCall, finishCall and onDestroy tear down in that order, and
 * LocationConfig.locationLog holds the call id while the page is open.
 */
package com.zalravan.provide.audio;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalsatia.core.ZalsaTiaCoreService;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalravan.common.AVChatBaseActivity;
import com.zalravan.common.AudioCallingFragment;
import com.zalravan.common.CallEndDialogActivity;
import com.zalravan.common.CallEndInfo;
import com.zalravan.common.CallManager;
import com.zalravan.common.CallUiListener;
import com.zalravan.common.CallingParameter;
import com.zalravan.common.IncomingCallListener;
import com.zalravan.common.ObserverRegistry;
import com.zalravan.provide.CallbackManager;
import com.zalravan.provide.ProvideCallManager;
import com.zalravan.provide.SilentCallFragment;
import com.ixdarix.knowchat.activity.mine.wallet.EntranceTag;
import com.ixdarix.knowchat.activity.mine.wallet.RechargePackageDialog;
import com.ixdarix.knowchat.bean.CurPayPackageBean;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.config.CallTipsResolver;
import com.ixdarix.knowchat.database.ProvideCallTollDb;
import com.ixdarix.knowchat.entity.ChatExtendParams;
import com.ixdarix.knowchat.entity.MemberStatus;
import com.ixdarix.knowchat.entity.OptionGroup;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.entity.ProvideChatCallPack;
import com.ixdarix.knowchat.entity.Scrollbar;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.event.NamedValue;
import com.ixdarix.knowchat.event.NoticeHandler;
import com.ixdarix.knowchat.event.NotificationHelper;
import com.ixdarix.knowchat.event.PayPackageHolder;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.network.onpack.ChargeStatusQueryOnPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.upload.LogUploadAllTask;
import com.ixdarix.knowchat.utils.Analytics;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.ImageUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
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
 * 网易云信语音拨打页面
 */
public class NimAudioDialerActivity extends AVChatBaseActivity implements CallUiListener, IncomingCallListener {

    private final int startMessageCode = 0x00001001;
    public final int messageCode = 0x00010001;
    /**
     * This is the code onMessageEvent(NotificationHelper) attaches to the message it sends
     * mainHandler with the notification detail; the handling lives in CallTickHandler.
     */
    private final int callInfoMessage = 0x00001004;// 触发拨打方状态

    /**
     * Created lazily in onUserJoined, at most one at a time. hangUpCall and onDestroy shut it down
     * and null it, so any later join would build a fresh executor.
     */
    private ScheduledExecutorService timerExecutor = null;
    private TimerTask timerTask;
    /**
     * Bound to the main looper, so tasks posted from SDK callbacks, network listeners or the timer
     * thread run on the UI thread. onDestroy removes all of its callbacks and messages.
     */
    public Handler mainHandler = new CallTickHandler(this, Looper.getMainLooper());

    private FrameLayout rootContainer;
    TextView forbidTipsView;

    private RxPermissions permissionRequester;
    /**
     * Handed to NoticeHandler.handleCommand in onMessageEvent(NoticeHandler).
     */
    Context context = this;

    /**
     * Filled from the "CallAccess" extra, which only startDialing puts. After a launch through
     * startDialDoneBack or startIncomingCall, getStringExtra leaves it null.
     */
    public String callAccess = "";

    /**************************************************************
     * 拨打相关
     *************************************************************/
    AVChatData avChatData;// 音频参数
    /**
     * Read only in hangUpWithReason. When true, a PickMissed command is sent in addition to
     * DialTermination.
     */
    public boolean pickMissed = false;
    /**
     * In the silent path this comes from the incoming call pack; otherwise it is a random UUID
     * with dashes removed, upper-cased to 32 hex characters. It keys local DB rows, server packs
     * and the LocationConfig.locationLog check.
     */
    public String callId = "";
    public ProvideCallInfo callInfo;
    /**
     * Starts as the pack from the intent and is overwritten by every response parsed in
     * handleCallResult, so it can become null after an unparsable reply. showCallingFragment
     * null-checks it.
     */
    public ProvideChatCallPack callPack = null;
    public String sourceType;
    /**
     * Set by applyCallInfo and by the busy-server branch of handleCallResult. onDestroy sends the
     * reset request only when it is true, and onPeerBusy clears it to skip that request.
     */
    public boolean isCallConnected = false;
    public boolean isUserJoined = false;
    /**
     * Once set, acceptCall refuses to answer and hangs up all calls instead.
     */
    public boolean isCallEnded = false;// 通话是否结束
    public boolean isHangUp = false;
    /**
     * Chooses whose id goes into initiativeHangId of the DialHang pack. While false, the dialer is
     * reported as the one who hung up.
     */
    boolean pickerHangUp;

    /**
     * Sent as text in every status pack. In the silent path, hangUpWithReason copies
     * ProvideCallManager.elapsedSeconds into it before terminating.
     */
    int extraCoin = 0;
    public int callPrice = 0;// 拨打每分钟消耗的价格
    public int callConsume = 0;
    /**
     * Both values come from the server pack. Only when both are positive does tickElapsed count
     * and applyCallInfo show a free-time label.
     */
    public int callerFreeTime = 0;// 主叫免费时长
    public int calleeFreeTime = 0;// 被叫免费时长
    public int callDuration = 0;// 接通后实际的通话时间（秒）
    int extraCounter = 0;
    /**
     * Reported as freeMinutes in the CallEndInfo built by finishCall.
     */
    int elapsedTicks = 0;
    boolean balanceInsufficient = false;// 是否因为余额不足导致通话结束
    int defaultDelayMs = 3000;
    private String audioFilePath = "";
    int coinTotal = 0;// 账户余额
    String callTypeTag = "";
    private boolean isLoaded = false;
    String dialType = "";
    /**
     * Starts empty and is written once by setEndReason. It is reported with the DialTermination
     * analytics event.
     */
    private String endReason = "";
    String statusText = "正在连接";// 通话状态
    private Bitmap backgroundBitmap = null;
    /**
     * True only when the intent carried a ProvideChatCallPack. It selects the silent path in
     * onCreate and the extraCoin copy in hangUpWithReason.
     */
    private boolean hasCallPack = false;// 是否已有通话包（静默呼叫）
    /**
     * The three observers are registered and removed together by registerCallObservers.
     */
    CallManager.AvChatDataListener callStateListener = new IncomingCallStatsCallback(this);
    public boolean isAccepted = false;
    boolean isCallEstablished = false;// 通话是否已经建立
    Observer<AVChatControlEvent> controlObserver = new AudioControlEventObserver(this);
    Observer<AVChatCommonEvent> hangUpObserver = new DialerCommonEventObserver(this);
    /**
     * Posted at once in the normal dial path; acceptCall removes it once answering proceeds.
     */
    Runnable dialTimeoutTask = new DialerClockRunnable(this);

    /**
     * Can be swapped through setDialingFragment or cleared, so applyCallInfo reads a local copy
     * and null-checks it.
     */
    public DialFragment dialingFragment;
    AudioCallingFragment callingFragment;
    private RechargePackageDialog balanceDialog;
    private AudioManager audioManager;
    private MediaPlayer mediaPlayer;
    /**
     * Local store of per-call rows keyed by callId, written by sendCallStatus and trimmed in
     * hangUpCall.
     */
    ProvideCallTollDb callStatusReporter;
    OptionGroup callStatus;
    List<Scrollbar> scrollbars;

    /**
     * Priority 51 makes EventBus deliver this before the priority-50 NoticeHandler subscriber
     * posted on the same thread. Every notification is muted here, but only a kind-2 "success" one
     * for this picker and callId is forwarded to the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 51)
    public void onMessageEvent(NotificationHelper noticeHelper) {
        noticeHelper.muted = true;
        if (noticeHelper.kind == 2 && callInfo.picker.equals(noticeHelper.detail.picker)
                && noticeHelper.detail.callId.equals(callId)
                && "success".equals(noticeHelper.detail.box)) {
            mainHandler.sendMessage(Message.obtain(mainHandler, callInfoMessage, noticeHelper.detail));
        }
    }

    /**
     * 余额只够通话三分钟以内时提示
     */
    final void handleLowBalance() {
        // Integer division gives whole minutes left. For example, coinTotal 250 at callPrice 100
        // gives 2, which shows only the voice tip; coinTotal 150 gives 1, which also opens the
        // in-call recharge dialog. A balance of 0 shows nothing.
        int remainingMinutes = coinTotal / callPrice;
        if (remainingMinutes <= 3 && coinTotal > 0) {
            if (callingFragment != null) {
                callingFragment.showVoiceTip();
            }
            if (remainingMinutes == 1) {
                showBalanceDialog(true, false);
            }
        }
    }

    /**
     * Counts only while both sides have free time, so a call where either side has none reports 0.
     */
    final void tickElapsed() {
        if (callerFreeTime > 0 && calleeFreeTime > 0) {
            elapsedTicks += 1;
        }
    }

    /**
     * The bitmap is kept in a field so onDestroy can recycle it. If decoding returns null, a plain
     * background colour is used instead.
     */
    private void applyBackground() {
        backgroundBitmap = ImageUtils.decodeRgb565Resource(this, R.drawable.cmt_bg);
        if (backgroundBitmap != null) {
            rootContainer.setBackground(new BitmapDrawable(getResources(), backgroundBitmap));
        } else {
            rootContainer.setBackgroundColor(getResources().getColor(R.color.kc_providecall_bg));
        }
    }

    /**
     * 启动拨打页面
     */
    public static void startDialing(Context context, ProvideCallInfo callInfo, String callSource) {
        // The page is only started when LocationConfig.locationLog is empty, meaning no dial page
        // currently holds a call id; otherwise the call does nothing.
        Intent intent = new Intent();

        intent.putExtra("callInfo", callInfo);        // 通话信息
        intent.putExtra("CallAccess", callSource);

        intent.setClass(context, NimAudioDialerActivity.class);
        if (StringUtils.isEmpty(LocationConfig.locationLog)) {
            context.startActivity(intent);// 不在拨打界面，允许跳转到拨打页面
        }
    }

    /**
     * 启动拨打页面,并设置结果回调
     */
    public static void startDialDoneBack(Context context, ProvideCallInfo callInfo, String callSource, CallbackManager.Callback callback) {
        // 设置结果回调
        CallbackManager.getInstance().setCallback(callback);
        // The callback is kept in the CallbackManager singleton. updateCallState delivers 1 when
        // the peer joins and clears it there, and delivers 2 from onDestroy if it is still set.
        Intent intent = new Intent();

        intent.putExtra("callInfo", callInfo);        // 通话信息
        intent.putExtra("SourceType", callSource);

        intent.setClass(context, NimAudioDialerActivity.class);
        if (StringUtils.isEmpty(LocationConfig.locationLog)) {
            context.startActivity(intent);// 不在拨打界面，允许跳转到拨打页面
        }
    }

    /**
     * 启动来电页面
     */
    public static void startIncomingCall(Context context, AVChatData data, ProvideCallInfo callInfo, ProvideChatCallPack callPack) {
        Intent intent = new Intent();

        // NEW_TASK lets this launch from a non-activity context. Unlike the dial starters, there
        // is no locationLog check, and the call pack extra makes onCreate take the silent path.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("AVChatData", data);
        intent.putExtra("callInfo", callInfo);
        intent.putExtra("ProvideChatCallPack", callPack);

        intent.setClass(context, NimAudioDialerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without callInfo the page finishes before any observer is registered or the RTC engine
        // is enabled.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_providecall_audio_dialer_activity);
        StatusBarUtil.setTranslucentStatus(this);

        permissionRequester = new RxPermissions(this);

        // 从前一个Activity获得参数
        callInfo = (ProvideCallInfo) getIntent().getParcelableExtra("callInfo");
        callAccess = getIntent().getStringExtra("CallAccess");
        if (callInfo == null) {
            finish();
            return;
        }
        sourceType = getIntent().getStringExtra("SourceType");

        callPack = (ProvideChatCallPack) getIntent().getParcelableExtra("ProvideChatCallPack");
        if (callPack != null) {
            // The AVChatData is only read when a call pack is present, so in the dial path
            // avChatData stays null.
            avChatData = (AVChatData) getIntent().getSerializableExtra("AVChatData");
            hasCallPack = true;
        }

        // Lets the call page show over the lock screen and keeps the display on for the whole
        // call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        callStatusReporter = ProvideCallTollDb.getInstance(this);

        rootContainer = (FrameLayout) findViewById(R.id.fmRootContainer);
        applyBackground();

        forbidTipsView = (TextView) findViewById(R.id.tvForbidTips);

        // 获取音频管理器
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Observers go in before enableRtc, so hang-up and control notifications raised once the
        // engine is running are not missed.
        registerCallObservers(true);

        // 建立视音频引擎
        AVChatManager.getInstance().enableRtc();
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_CALL_PROXIMITY, false);

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("call_Type", "语音");
        map.put("Call_Access", callAccess);
        if (hasCallPack) {
            callId = callPack.callId;
            applyCallInfo(callPack);
            // The silent path shows SilentCallFragment and applies the pack's pricing straight
            // away, without a ring or the dial timeout task.
            SilentCallFragment silentFragment = SilentCallFragment.newInstance(ProvideCallManager.callRequestInfo.coverImage);
            getSupportFragmentManager().beginTransaction().add(R.id.flAudioDialerContainer, silentFragment).commit();

            map.put("call_ID", callId);
            dialType = "静默拨打";
            map.put("dial_type", dialType);
            Analytics.track("SilenceDialingGuide");
        } else {
            // 拨打时，自动生成CallID
            callId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

            dialingFragment = new DialFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.flAudioDialerContainer, dialingFragment).commit();

            // The ring plays only in normal ringer mode. The timeout task is posted, and then any
            // other calls held by CallManager are hung up before this one proceeds.
            playDialRing();
            mainHandler.post(dialTimeoutTask);

            stopCallServices();

            map.put("call_ID", callId);
            // The dial type becomes the free variant only when the SourceType extra is exactly
            // "NewFreeCall".
            dialType = "NewFreeCall".equals(sourceType) ? "免费拨打" : "普通拨打";
            map.put("dial_type", dialType);
        }

        Analytics.trackWithProperties("ShowDialingPage", map);
        // Marks the page as holding this call. The static starters refuse to launch while it is
        // set, notices for other call ids are ignored, and onDestroy clears it.
        LocationConfig.locationLog = callId;// 在拨打界面中
        LocationConfig.locationTag = "0";

        CallManager.getInstance().login();

        ZalsaTiaCoreService.launch(this, "TICK");

        ObserverRegistry.getInstance().register(this);

        if (!hasCallPack) {
            ProvideCallManager.endCall(getApplicationContext());
        }
    }

    public void stopCallServices() {
        CallManager.getInstance().hangUpAll();
    }

    /**
     * One switch keeps registration symmetric: onCreate passes true and onDestroy passes false for
     * the SDK observers, CallManager listener and EventBus.
     */
    private void registerCallObservers(boolean register) {
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, register);
        AVChatManager.getInstance().observeControlNotification(controlObserver, register);
        CallManager.getInstance().setDataListener(callStateListener, register);

        if (register) {
            EventBus.getDefault().register(this);
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * If the call already ended, everything is hung up instead of answered. A non-empty callId in
     * the XML extra that differs from ours rejects the call; an empty or missing one is accepted.
     * Only then is the dial timeout removed, the ring stopped and accept2 issued.
     */
    final void acceptCall(AVChatData avChatData) {
        isAccepted = true;
        if (isCallEnded) {
            stopCallServices();
        } else {
            if (avChatData != null) {
                ChatExtendParams callExtra = ChatExtendParams.parseFromXml(avChatData.getExtra());
                // 不是当前通话的来电，不接听
                if (callExtra != null && StringUtils.isNotEmpty(callExtra.callId) && !callId.equals(callExtra.callId)) {
                    stopCallServices();
                    return;
                }
            }

            mainHandler.removeCallbacks(dialTimeoutTask);

            stopRingtone();

            // 接听
            AVChatManager.getInstance().setParameters(CallManager.getInstance().buildVideoParameters());
            AVChatManager.getInstance().accept2(avChatData.getChatId(), new AudioDialerCallCallback(this, avChatData));
        }
    }

    /**
     * Blocks the calling thread for 2000 ms before answering. An interruption is only printed, and
     * the call is accepted anyway.
     */
    final void acceptCallDelayed(AVChatData avChatData) {
        // 等待2秒再接听
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        AVChatManager.getInstance().setParameters(CallManager.getInstance().buildVideoParameters());
        AVChatManager.getInstance().accept2(avChatData.getChatId(), new AvChatDialCallback(this));
    }

    @Override
    public void onCallEstablished() {
        super.onCallEstablished();
        isCallEstablished = true;
    }

    /**
     * Peer joined: the launch callback gets 1 and is cleared, the calling fragment replaces the
     * dial one, CallTalking is reported and recording starts. The null check stops a second join
     * from starting another timer.
     */
    @Override
    public void onUserJoined(String string) {
        super.onUserJoined(string);
        isUserJoined = true;
        updateCallState(1);// 通话开始
        showCallingFragment();
        sendCallStatus("CallTalking");
        AVChatManager.getInstance().startAudioRecording();
        if (timerExecutor == null) {
            timerExecutor = Executors.newScheduledThreadPool(1);
            timerTask = new DialerTickTask(this);
            // The first tick comes 3 seconds after the join, then one every second.
            timerExecutor.scheduleAtFixedRate(timerTask, 3L, 1L, TimeUnit.SECONDS); // 延迟3秒运行，每秒执行一次
        }
    }

    @Override
    public void onUserLeave(String string, int id) {
        super.onUserLeave(string, id);
        // Either the peer leaving or a server disconnect ends the whole call through endCall.
        endCall();
    }

    @Override
    public void onDisconnectServer(int code) {
        super.onDisconnectServer(code);
        endCall();
    }

    @Override
    public void onAudioRecordingCompletion(String path) {
        super.onAudioRecordingCompletion(path);
        // A non-empty recording path is stored against callId in CallManager and later passed as
        // extraInfo in the end-of-call summary.
        if (StringUtils.isNotEmpty(path)) {
            CallManager.getInstance().putExtra(callId, path);
            audioFilePath = path;
        }
    }

    /**
     * 结束本次通话
     */
    public void hangUpCall() {
        // The timer is stopped first so no tick runs during teardown. Local rows are deleted only
        // for free calls (callPrice 0), logs are uploaded, and finishCall closes the page.
        isHangUp = true;

        if (timerExecutor != null) {
            timerExecutor.shutdownNow();
            timerExecutor = null;
        }

        sendCallStatus("DialHang");
        if (callStatusReporter != null && callPrice == 0) {
            callStatusReporter.deleteRecords(callId);// 只删除免费通话记录
        }
        LogUploadAllTask.startUpload(this, "HANG", callId);
        finishCall();
    }

    public void showForbidTips() {
        if (forbidTipsView == null) {
            return;
        }
        // The tip is only shown after the peer has joined. The fade-in listener receives the
        // fade-out animation so it can run the second half.
        if (!isUserJoined) {
            return;
        }
        forbidTipsView.setVisibility(View.VISIBLE);
        forbidTipsView.setText(CallTipsResolver.resolveTip(CallTipsResolver.ConfigKey.CALL_DIALER));

        Animation animFadeIn = AnimationUtils.loadAnimation(this, R.anim.warning_display_audio_in);
        Animation animFadeOut = AnimationUtils.loadAnimation(this, R.anim.warning_display_audio_out);

        forbidTipsView.startAnimation(animFadeIn);
        animFadeIn.setAnimationListener(new DialerTipsAnimationListener(this, animFadeOut));
    }

    /**
     * 通话结束后显示通话结果并关闭页面
     */
    public void finishCall() {
        // The summary screen opens only when some talk time was counted, so a call that never
        // connected closes without it. The DialHang command and the ACTION_CALL_END broadcast go
        // out either way.
        if (callDuration > 0) {
            CallEndInfo callEndInfo = new CallEndInfo();
            callEndInfo.mediaType = 1;
            callEndInfo.callId = callId;
            callEndInfo.userId = callInfo.dialer;
            callEndInfo.peerId = callInfo.picker;
            callEndInfo.nickName = callInfo.chatType;
            callEndInfo.avatarUrl = callInfo.dialWaitingTime;
            callEndInfo.durationSeconds = callDuration;
            callEndInfo.freeMinutes = elapsedTicks;
            callEndInfo.coin = callConsume;
            callEndInfo.insufficientBalance = balanceInsufficient;
            callEndInfo.extraInfo = audioFilePath;

            CallEndDialogActivity.start(this, 2, callEndInfo);
        }

        sendCallCommand("DialHang");
        // 发广播销毁界面
        sendBroadcast(new Intent(BroadcastActions.ACTION_CALL_END));
        finish();
    }

    void setEndReason(String endReason) {
        // The first reason wins. For example, after "对方通话中" is stored, a later "系统来电" is ignored.
        if (this.endReason.length() == 0) {
            this.endReason = endReason;
        }
    }

    public void sendCallStatus(String callStatus) {
        if (callInfo != null) {
            // A fresh pack is built per call of this method. The local DB step depends on the
            // status: DialWaiting inserts a row, CallTalking stamps the start, DialHang stamps the
            // end, and DialTermination deletes the rows. Any other status is only sent.
            ProvideChatCallPack callPack = new ProvideChatCallPack(callId, callStatus, callInfo.dialer, callInfo.picker, "PA", "" + extraCoin, callInfo.imType);
            callPack.callAccess = callAccess;

            // 更新拨打数据库记录
            if ("DialWaiting".equals(callStatus)) {// 拨打
                this.callStatus = new OptionGroup();
                this.callStatus.text01 = callId;
                this.callStatus.text02 = "Dialer";
                this.callStatus.text03 = callInfo.dialer;
                this.callStatus.text04 = callInfo.picker;
                this.callStatus.text11 = "DialWaiting";
                this.callStatus.text12 = DateUtils.dateTimeFormat.get().format(new Date());
                callStatusReporter.insertRecord(this.callStatus);

                callPack.sourceType = sourceType;
            } else if ("CallTalking".equals(callStatus)) {// 通话
                this.callStatus = new OptionGroup();
                this.callStatus.text01 = callId;
                String timing = DateUtils.dateTimeFormat.get().format(new Date());
                this.callStatus.text05 = timing;
                this.callStatus.text11 = "CallTalking";
                this.callStatus.text12 = timing;
                callStatusReporter.updateCallStart(this.callStatus);
            } else if ("DialHang".equals(callStatus)) {// 挂断
                this.callStatus = new OptionGroup();
                this.callStatus.text01 = callId;
                String timing = DateUtils.dateTimeFormat.get().format(new Date());
                this.callStatus.text06 = timing;
                this.callStatus.text11 = "DialHang";
                this.callStatus.text12 = timing;
                callStatusReporter.updateCallEnd(this.callStatus);

                callPack.initiativeHangId = pickerHangUp ? callInfo.picker : callInfo.dialer;
            } else if ("DialTermination".equals(callStatus)) {// 拨打终止
                callStatusReporter.deleteRecords(callId);
            }

            sendCallPack(callPack);
        }
    }

    public void sendCallPack(ProvideChatCallPack callPack) {
        // The server reply goes to DialRequestResponseListener together with this pack, and
        // failures go to DialWaitingErrorListener.
        SignedStringRequest request = new SignedStringRequest(1, callPack.createCallUrl(),
                new DialRequestResponseListener(this, callPack), new DialWaitingErrorListener(this, callPack), null);
        request.setBody(callPack.toXml());
        RequestManager.getInstance().addRequest(request);
    }

    public void handleCallResult(String requestStatus, String responseXml) {
        // The parsed reply replaces the callPack field. An unparsable reply matters only for
        // DialWaiting: it marks the call ended and connected, shows a busy toast and closes after
        // 5 seconds.
        callPack = ProvideChatCallPack.parseXml(responseXml);
        if (callPack == null) {
            if ("DialWaiting".equals(requestStatus)) {
                isCallEnded = true;
                isCallConnected = true;
                showToast(getString(R.string.kc_response_server_busy));
                scheduleDialTimeout();
            }
            return;
        }

        String returnFlag = callPack.returnFlag;
        String returnText = StringUtils.extractErrorMessage(callPack.returnText);
        if ("#SUCCESS#".equals(returnFlag)) {
            String resultStatus = callPack.callState;
            String resultExplain = callPack.callStateExplain;
            // A dial request succeeds only when the server echoes DialWaiting, which applies the
            // pricing and confirms the state. Forbidden, insufficient-balance and any other states
            // each end the call their own way.
            if ("DialWaiting".equals(requestStatus)) {// 主叫拨打
                if ("DialWaiting".equals(resultStatus)) {
                    applyCallInfo(callPack);
                    sendCallCommand(resultStatus);
                } else if ("DialerForbid".equals(resultStatus)) {
                    isCallEnded = true;
                    try {
                        // The dialog cannot be cancelled by back or an outside touch, so its
                        // single button is the way out. Exceptions from building or showing it are
                        // swallowed.
                        CommonDialogBuilder builder = new CommonDialogBuilder(this).create();
                        builder.setTitleText(resultExplain);
                        builder.setSingleButton(getString(R.string.kc_i_know), new FinishOnClickListener(this));
                        builder.setCancelable(false);
                        builder.setCanceledOnTouchOutside(false);
                        builder.show();
                    } catch (Exception ignored) {
                    }
                } else if ("BalanceInsufficient".equals(resultStatus)) {
                    // 余额不足
                    isCallEnded = true;
                    showBalanceDialog(true, true);
                } else {
                    isCallEnded = true;
                    showToast(resultExplain);
                    scheduleDialTimeout();
                }
            } else if ("DialTermination".equals(requestStatus)) {
                // A successful DialTermination reply only records the dialing-stop analytics,
                // using the stored endReason.
                AnalyticsTracker.trackDialingStop(dialType, "语音", callId, callPrice, extraCoin, callAccess, endReason);
            }
        } else if ("DialWaiting".equals(requestStatus)) {
            // 请求失败，提示返回内容
            isCallEnded = true;
            showToast(returnText);
            scheduleDialTimeout();
        }
    }

    private void applyCallInfo(ProvideChatCallPack info) {
        statusText = "正在呼叫";
        isCallConnected = true;
        // The server sends these numbers as strings and they are converted to ints here.
        callerFreeTime = NumberUtils.toInt(info.freeDialTime);
        calleeFreeTime = NumberUtils.toInt(info.freePickTime);
        callPrice = NumberUtils.toInt(info.callPrice);
        scrollbars = info.scrollbars;

        DialFragment dialingFragment = this.dialingFragment;
        if (dialingFragment != null && dialingFragment.callPriceText != null) {
            if (callPrice > 0) {
                dialingFragment.callPriceText.setText(getString(R.string.kc_pay_ta) + callPrice + getString(R.string.kc_charge_unit));
                // 付费通话，显示免费时长
                if (callerFreeTime > 0 && calleeFreeTime > 0 && !PrefsCache.isInWhiteList()) {
                    // The label shows the smaller of the two free times. With a caller time of 5
                    // and a callee time of 3, it shows 3. Users in the white list get no label.
                    int freeTime = callerFreeTime > calleeFreeTime ? calleeFreeTime : callerFreeTime;
                    dialingFragment.freeTimeText.setText(String.format(getString(R.string.kc_call_freetime), String.valueOf(freeTime)));
                }
            } else {
                dialingFragment.callPriceText.setText(getString(R.string.kc_free));
            }
        }

        // The starting balance read by handleLowBalance, increased by onEventBus and reported
        // through onSumAccountBalanceTotal.
        coinTotal = NumberUtils.toInt(info.accountBalanceTotal);
    }

    /**
     * 显示或关闭余额不足弹窗
     */
    private void showBalanceDialog(boolean isShow, boolean isDial) {
        // Nothing is shown once the activity is destroyed. The dial-time variant gets a dismiss
        // listener, while the in-call variant does not. Hiding dismisses only a dialog that is
        // showing and then drops the reference.
        if (isShow) {
            if (!isDestroyedCompatible()) {
                if (isDial) {
                    EntranceTag entranceTag = new EntranceTag("语音拨打页面", "余额不足");
                    balanceDialog = new RechargePackageDialog(this, getString(R.string.kc_no_enough_money), entranceTag);
                    balanceDialog.setOnDismissListener(new FinishOnDismissListener(this));
                } else {
                    EntranceTag entranceTag = new EntranceTag("语音通话页面", "余额不足");
                    balanceDialog = new RechargePackageDialog(this, getString(R.string.kc_no_enough_money), entranceTag);
                }
                balanceDialog.show();
            }
        } else {
            if (balanceDialog != null && balanceDialog.isShowing()) {
                balanceDialog.dismiss();
                balanceDialog = null;
            }
        }
    }

    public void sendAcceptPack(ProvideChatCallPack callPack) {
        // Posts the toll pack to the toll URL. The error listener is IgnoreErrorListener.
        SignedStringRequest request = new SignedStringRequest(1, callPack.createTollUrl(),
                new AudioDialerResponseListener(this), new IgnoreErrorListener(this), null);
        request.setBody(callPack.tollXml());
        RequestManager.getInstance().addRequest(request);
    }

    public void handleBalanceNotice(String callExtra) {
        ProvideChatCallPack callPack = ProvideChatCallPack.parseXml(callExtra);
        // The call ends only when the parsed state is BalanceInsufficient. The flag is set first
        // so the summary reports that the balance ran out.
        if (callPack != null && !"CallTalking".equals(callPack.callState) && "BalanceInsufficient".equals(callPack.callState)) {
            // 余额不足
            balanceInsufficient = true;
            endCall();
        }
    }

    public void sendCallCommand(String callStatus) {
        // A modify request that carries only the call id, the status and both party ids.
        ProvideChatCallPack callPack = new ProvideChatCallPack(callId, callStatus, callInfo.dialer, callInfo.picker);
        SignedStringRequest request = new SignedStringRequest(1, callPack.createModifyUrl(),
                new StringResponseListener(this), new DialerErrorListener(this), null);
        request.setBody(callPack.modifyXml());
        RequestManager.getInstance().addRequest(request);
    }

    public void sendHangUp() {
        // A reset request for this call, sent from onDestroy when isCallConnected is true.
        ProvideChatCallPack callPack = new ProvideChatCallPack(callId, callInfo.dialer, callInfo.picker);
        SignedStringRequest request = new SignedStringRequest(1, callPack.createResetUrl(),
                new NoopStringResponseListener(this), new DialerNoopErrorListener(this), null);
        request.setBody(callPack.resetXml());
        RequestManager.getInstance().addRequest(request);
    }

    // 结束该页面
    public void endCall() {
        // Recording is stopped here only for calls shorter than 60 seconds.
        if (callDuration < 60) {
            AVChatManager.getInstance().stopAudioRecording();
        }

        // hangUpCall ends by calling finish, but finish does not destroy the page at once, so the
        // hang-up, RTC shutdown and InitiativeHang analytics below still run.
        hangUpCall();

        stopCallServices();

        AVChatManager.getInstance().disableRtc();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("dial_type", dialType);
        map.put("call_ID", callId);
        map.put("Caller", "拨打方");
        map.put("call_Type", "语音");
        map.put("call_Price", callPrice);
        map.put("Call_Time", callDuration);
        map.put("Call_Consume", callConsume);
        map.put("Call_Access", callAccess);
        Analytics.trackWithProperties("InitiativeHang", map);
    }

    public void showToast(String message) {
        // Posting to mainHandler lets network and SDK callbacks on other threads show a toast.
        mainHandler.post(new ShowTipRunnable(this, message));
    }

    /**
     * 5秒后关闭页面
     */
    public void scheduleDialTimeout() {
        // All calls are hung up at once, but the page stays open for 5000 ms so the user can read
        // the message first.
        stopCallServices();
        mainHandler.postDelayed(new AudioDialerFinishTask(this), 5000L);
    }

    public void onPickTimeout() {
        mainHandler.post(new DialTimeoutRunnable(this));
    }

    public void onPeerBusy() {
        // Clearing isCallConnected means onDestroy will not send the reset request for this call,
        // and DialTermination removes its local rows.
        isCallConnected = false;
        isCallEnded = true;
        setEndReason("对方通话中");
        sendCallStatus("DialTermination");
        showToast("TA正在通话中");
        scheduleDialTimeout();
    }

    public void onPickTermination() {
        mainHandler.post(new PickTerminationRunnable(this));
    }

    /**
     * 播放铃声
     */
    public synchronized void playDialRing() {
        try {
            // Plays only in normal ringer mode and only when no player exists, so repeated calls
            // never stack players. The ring loops until stopRingtone runs, and any failure is
            // swallowed.
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL && mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.dialer_ring);
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 播放无法接听的提示音
     */
    public synchronized void playUnableAnswer() {
        // The current player is stopped first so that mediaPlayer is null and the one-shot tone
        // can be created.
        stopRingtone();
        try {
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL && mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.unable_answer);
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new DialerCompletionListener(this));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 停止铃声
     */
    public synchronized void stopRingtone() {
        // Releasing and nulling the player lets either play method create a new one. All three
        // methods are synchronized on the activity, so they cannot overlap.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void sendIdleStatus() {
        if (callInfo != null) {
            // Reports the dialer as "Idle" when the page is destroyed.
            new MemberStatus(callInfo.dialer, "Idle").send(this);
        }
    }

    public void setDialingFragment(DialFragment dialingFragment) {
        this.dialingFragment = dialingFragment;
    }

    public void clearDialingFragment() {
        dialingFragment = null;
    }

    public void showCallingFragment() {
        // Built only once per page. replace swaps out whichever dial or silent fragment occupies
        // the container. Fields from callPack fall back to "" or 0 when the pack is null.
        if (callingFragment == null) {
            CallingParameter param = new CallingParameter();
            param.sessionId = callId;
            param.callerId = callInfo.chatType;
            param.calleeId = callInfo.dialWaitingTime;
            param.userSig = callInfo.picker;
            param.roomId = callPack != null ? callPack.dialerIsVip : "";
            param.level = callPack != null ? callPack.luckRewardsDialer : 0;
            param.extra = callPack != null ? callPack.pickerTitleLevel : "";

            callingFragment = AudioCallingFragment.newInstance(param);
            getSupportFragmentManager().beginTransaction().replace(R.id.flAudioDialerContainer, callingFragment).commit();
        }
    }

    private void updateCallState(int state) {
        CallbackManager.Callback callback = CallbackManager.getInstance().getCallback();
        if (callback != null) {
            callback.onResult(state);
        }
        // State 1 clears the callback after delivering it, so the 2 that onDestroy sends reaches
        // the caller only when the peer never joined.
        if (state == 1) {
            // 通话连接成功后，清空回调
            CallbackManager.getInstance().clearCallback();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NamedValue event) {
        String id = event.getName();
        String keyKind = event.getValue();
        // The preference is in seconds. For example, "5" becomes 5000 ms, and an empty value keeps
        // 3000 ms.
        long rechargeQueryInterval = 3000L;// 充值查询间隔时间，默认3秒
        if (StringUtils.isNotEmpty(PreferenceHelper.getString("RECHARGE_QUERY_INTERVAL_TIME"))) {
            rechargeQueryInterval = NumberUtils.toLong(PreferenceHelper.getString("RECHARGE_QUERY_INTERVAL_TIME")) * 1000L;
        }
        // The charge-status query is delayed by that interval and is only scheduled when both the
        // name and the value are non-empty.
        if (StringUtils.isNotEmpty(id) && StringUtils.isNotEmpty(keyKind)) {
            mainHandler.postDelayed(new DelayedCallRunnable(this, id, keyKind), rechargeQueryInterval);
        }
    }

    final void queryChargeStatus(String keyValue, String keyType) {
        // Queries the charge status for the current member using the given key type and value. The
        // result goes to ChargeStatusListener, and errors go to DialerIgnoreErrorListener.
        ChargeStatusQueryOnPack pack = new ChargeStatusQueryOnPack(PrefsCache.getMemberId(), keyType, keyValue);
        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(1, pack.getChargeStatusQueryUrl(), new ChargeStatusListener(this),
                new DialerIgnoreErrorListener(this));
        request.setBody(pack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    @Override
    protected void onDestroy() {
        // Clearing the marker lets the static starters open a new dial page again.
        LocationConfig.locationLog = "";// 退出界面后，不再通话中
        LocationConfig.locationTag = "";

        updateCallState(2);
        // Drops pending tasks such as the delayed finish and the recharge query so none of them
        // run after destroy.
        mainHandler.removeCallbacksAndMessages(null);

        if (timerExecutor != null) {
            timerExecutor.shutdownNow();
            timerExecutor = null;
        }

        registerCallObservers(false);

        // Only a call that got as far as connecting gets the reset request.
        if (isCallConnected) {
            sendHangUp();
        }

        ObserverRegistry.getInstance().unregister(this);

        // 释放音频资源
        stopRingtone();
        sendIdleStatus();

        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }

        CallbackManager.getInstance().clearCallback();

        // 销毁音视频引擎
        AVChatManager.getInstance().disableRtc();

        stopCallServices();

        showBalanceDialog(false, false);
        super.onDestroy();
        // System.gc is requested after the bitmap has been recycled and the engine has been
        // released.
        System.gc();
    }

    @Override
    public void isLocalIncoming(boolean isIncoming) {
        // A phone call arriving on the device ends an active call. Before the peer has joined, it
        // terminates the dial with a reason instead.
        if (isIncoming) {
            if (isUserJoined) {
                endCall();
            } else {
                hangUpWithReason("系统来电");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 50)
    public void onMessageEvent(NoticeHandler notice) {
        Notice n = notice.notice;
        if (n == null) {
            return;
        }
        String noticeType = n.noticeType;
        String noticeBody = n.getNoticeBodyXml();
        notice.handleCommand(context, noticeType, noticeBody);
        if ("#CMD#$PickTermination$".equals(noticeType)) {
            if (!StringUtils.isEqual(ProvideChatCallPack.fromJson(noticeBody).callId, LocationConfig.locationLog)) {
                return;
            }
            onPickTermination();
        } else if ("#CMD#$PickTimeout$".equals(noticeType)) {
            if (!StringUtils.isEqual(ProvideChatCallPack.fromJson(noticeBody).callId, LocationConfig.locationLog)) {
                return;
            }
            onPickTimeout();
        } else if ("#CMD#$PickerTalking$".equals(noticeType)) {
            if (!StringUtils.isEqual(ProvideChatCallPack.fromJson(noticeBody).callId, LocationConfig.locationLog)) {
                return;
            }
            onPeerBusy();
        }
    }

    private void requestAudioPermission() {
        // The permission result goes to RecordPermissionConsumer.
        permissionRequester.request(Manifest.permission.RECORD_AUDIO).subscribe(new RecordPermissionConsumer(this));
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventBus(PayPackageHolder holder) {
        CurPayPackageBean recharge = holder.payPackage;
        if (recharge != null) {
            // Both the charged and the bonus coins are added. For example, a balance of 100 with
            // 20 charged and 5 extra becomes 125.
            coinTotal = coinTotal + NumberUtils.toInt(recharge.chargeKnowCoin) + NumberUtils.toInt(recharge.additionalKnowCoin);
        }
    }

    public void hangUpWithReason(String reason) {
        // Has an effect only before answering. It sends DialTermination, plus PickMissed when that
        // flag is set, then finishes directly, skipping finishCall's summary and DialHang command.
        if (!isAccepted) {
            if (hasCallPack) {
                extraCoin = ProvideCallManager.elapsedSeconds;
            }
            isCallEnded = true;
            stopRingtone();
            setEndReason(reason);
            sendCallStatus("DialTermination");
            if (pickMissed) {
                sendCallCommand("PickMissed");
            }
            stopCallServices();
            finish();
        }
    }

    @Override
    public void onShowTips() {
        showForbidTips();
    }

    @Override
    public void onAnswerCall() {
        super.onAnswerCall();
        // Answering the silent call first asks for the microphone permission.
        requestAudioPermission();
    }

    @Override
    public void onCancelCall() {
        super.onCancelCall();
        // Declining the silent call terminates it with the reason "静默拒接".
        hangUpWithReason("静默拒接");
    }

    @Override
    public void onToggleSpeaker(boolean isSelected) {
        super.onToggleSpeaker(isSelected);
        // The speaker and mute toggles pass the fragment's selection straight to the SDK.
        AVChatManager.getInstance().setSpeaker(isSelected);
    }

    @Override
    public void onToggleMicro(boolean isSelected) {
        super.onToggleMicro(isSelected);
        AVChatManager.getInstance().muteLocalAudio(isSelected);
    }

    @Override
    public void onCallHangUp() {
        endCall();
    }

    @Override
    public int onSumAccountBalanceTotal() {
        // Returns the current balance, which onEventBus has already increased after any recharge.
        return coinTotal;
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}
