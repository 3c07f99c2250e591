/*
 * Runs the answering side of a paid voice call. onCreate validates the ProvideChatCallPack from
 * the intent, copies its price and free-time values, and inserts a Picking row into the call-toll
 * database. It also starts audio recording, schedules a one-second ticker and registers with the
 * SDK, EventBus and ObserverRegistry. The end callbacks here (remote leave, server disconnect,
 * local incoming call, onCallHangUp) all go through handleCallEnd, whose finished guard makes
 * signals after the first do nothing. sendHangUp then closes the record, and finishCall shows the
 * summary and finishes. onDestroy undoes the registrations, clears the static activeInstance and
 * releases RTC.
 */
package com.zalravan.provide.audio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.zalravan.common.AVChatBaseActivity;
import com.zalravan.common.AudioCallingFragment;
import com.zalravan.common.CallEndDialogActivity;
import com.zalravan.common.CallEndInfo;
import com.zalravan.common.CallManager;
import com.zalravan.common.CallingParameter;
import com.zalravan.common.IncomingCallListener;
import com.zalravan.common.ObserverRegistry;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.config.CallTipsResolver;
import com.ixdarix.knowchat.database.ProvideCallTollDb;
import com.ixdarix.knowchat.entity.MemberStatus;
import com.ixdarix.knowchat.entity.OptionGroup;
import com.ixdarix.knowchat.entity.ProvideChatCallPack;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.account.BalanceQuery;
import com.ixdarix.knowchat.event.NoticeHandler;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.upload.LogUploadAllTask;
import com.ixdarix.knowchat.utils.Analytics;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.meeu.R;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 【应召方】语音通话界面.
 */
public class NimAudioPickerActivity extends AVChatBaseActivity implements IncomingCallListener {
    /** 通话计时消息标识.*/
    public final int TICK_MESSAGE_WHAT = 0X10001;

    /** 通话参数.*/
    public ProvideChatCallPack callPack;
    /** 通话记录数据库.*/
    ProvideCallTollDb callStateManager;

    //才华值提醒框.
    TextView forbidTipsView;
    /** 应召方的语音通话记录表.*/
    OptionGroup callRecord;
    /** 应召界面.*/
    AudioCallingFragment callingFragment;
    /** 获取用户总余额.*/
    int accountBalanceTotal;
    /** 语音通话状态单例全局静态对象.*/
    private static NimAudioPickerActivity activeInstance;
    /** 通话单价.*/
    int callPrice = 0;
    /** 拨打方免费时长.*/
    public int ringTimeout = 0;
    /** 接听方免费时长.*/
    public int freeMinutes = 0;
    /** 才华值瓜分比例.*/
    float pricePerMinute = 0f;
    /** 定时器HANDLE操作对象.*/
    public Handler uiHandler = new CallTimerHandler(this, Looper.getMainLooper());
    /** 线程池ScheduledExecutorService操作对象.*/
    private ScheduledExecutorService timeTicker = null;
    /**
     * PickerTickTask run by timeTicker; created together with the scheduler in onCreate.
     */
    private TimerTask timerTask;
    /** 通话时长.*/
    public int callDuration = 0;
    int dialCount = 0;
    /** 才华值提示计数.*/
    int tipCount = 0;
    /** 通话费用总额.*/
    int consumeAmount = 0;
    int tipIntervalMs = 3000;
    /** 结束状态标识.*/
    public boolean finished = false;
    String statusText = "";

    /**
     * Returns the currently active picker activity instance, or null.
     */
    public static NimAudioPickerActivity getActiveInstance() {
        // Non-null only between a successful onCreate and onDestroy; an activity that finishes
        // early during onCreate never sets it.
        return activeInstance;
    }

    public static boolean isActive() {
        return activeInstance != null;
    }

    @Override
    public void isLocalIncoming(boolean isLocal) {
        // Only a local incoming call ends this call; false is ignored.
        if (isLocal) {
            handleCallEnd();
        }
    }

    public void onDialogDismissed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Recreated from a saved state: close the activity immediately.
        if (savedInstanceState != null) {
            // Returning before the intent is read means no fields, observers, record or ticker are
            // set up for the recreated instance.
            finish();
            return;
        }

        callPack = getIntent().getParcelableExtra("callPack");
        // callId, dialer and picker must all be non-empty; otherwise the activity closes before
        // anything is registered or recorded.
        if (callPack==null || StringUtils.isEmpty(callPack.callId) || StringUtils.isEmpty(callPack.dialer) || StringUtils.isEmpty(callPack.picker)) {
            ToastUtils.showToastText(this, "参数丢失！");
            finish();
            return;
        }

        callStateManager = ProvideCallTollDb.getInstance(this);
        // Assigned only after validation passes, so isActive is false for a rejected call pack.
        activeInstance = this;

        // Parsed with NumberUtils; showEarnTip shows nothing unless ringTimeout and freeMinutes
        // are both positive.
        callPrice = NumberUtils.toInt(callPack.callPrice);
        ringTimeout = NumberUtils.toInt(callPack.freeDialTime);
        freeMinutes = NumberUtils.toInt(callPack.freePickTime);
        pricePerMinute = NumberUtils.toFloat(callPack.chargeDivideRatio);

        setContentView(R.layout.nim_providecall_audio_picker_activity);
        StatusBarUtil.setTranslucentStatus(this);
        forbidTipsView = (TextView) findViewById(R.id.tvForbidTips);

        // Keep the screen on and show the activity above the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON + WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        // hangUpObserver and controlObserver are field initializers, so they already exist here
        // even though declared further down.
        registerObservers(true);
        showCallingFragment();

        // One timestamp is used for both the start time text05 and the state time text12.
        // sendHangUp later rewrites text12 together with the state text11.
        String currentTimeText = DateUtils.dateTimeFormat.get().format(new Date());
        callRecord = new OptionGroup();
        callRecord.text01 = callPack.callId;
        callRecord.text02 = "Picker";
        callRecord.text03 = callPack.dialer;
        callRecord.text04 = callPack.picker;
        callRecord.text05 = currentTimeText;
        callRecord.text11 = "Picking";
        callRecord.text12 = currentTimeText;
        callStateManager.insertRecord(callRecord);

        // Completion is reported through onAudioRecordingCompletion; handleCallEnd stops recording
        // itself only when callDuration is under 60.
        AVChatManager.getInstance().startAudioRecording();

        // A single-thread scheduler: the first tick runs after 5 seconds and then every second at
        // a fixed rate, off the UI thread. It is shut down in sendHangUp or onDestroy.
        timeTicker = Executors.newScheduledThreadPool(1);
        timerTask = new PickerTickTask(this);
        timeTicker.scheduleAtFixedRate(timerTask, 5, 1, TimeUnit.SECONDS);

        // Paired with the unregister in onDestroy.
        ObserverRegistry.getInstance().register(this);
    }

    /**
     * 才华引导文本提示动画效果.
     */
    public void showTipsText() {
        if (forbidTipsView == null) {
            return;
        }
        // fade_out is handed to PickerTipsAnimationListener rather than started here.
        forbidTipsView.setText(CallTipsResolver.resolveTip(CallTipsResolver.ConfigKey.CALL_PICKER));
        Animation fade_in = AnimationUtils.loadAnimation(this, R.anim.warning_display_audio_in);
        final Animation fade_out = AnimationUtils.loadAnimation(this, R.anim.warning_display_audio_out);
        forbidTipsView.startAnimation(fade_in);
        fade_in.setAnimationListener(new PickerTipsAnimationListener(this, fade_out));
    }

    private void registerObservers(boolean register) {
        // The same observer instances are passed for register and unregister, which the SDK needs
        // in order to remove them.
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, register);
        AVChatManager.getInstance().observeControlNotification(controlObserver, register);
        if (register) {
            // EventBus requires at least one @Subscribe method on this class; onMessageEvent fills
            // that role.
            EventBus.getDefault().register(this);
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    Observer<AVChatCommonEvent> hangUpObserver = new PickerCallEndObserver(this);
    Observer<AVChatControlEvent> controlObserver = new ControlEventObserver(this);

    @Override
    public void onUserLeave(String account, int event) {
        super.onUserLeave(account,event);
        handleCallEnd();    // Remote party left.
    }

    @Override
    public void onDisconnectServer(int code) {
        // Lost connection to the server. End the call.
        super.onDisconnectServer(code);
        handleCallEnd();
    }

    @Override
    public void onAudioRecordingCompletion(String audioPath) {
        super.onAudioRecordingCompletion(audioPath);
        if (callPack != null && StringUtils.isNotEmpty(audioPath)){
            // Stores the recording path under the call id, skipped when callPack is null or the
            // path is empty.
            CallManager.getInstance().putExtra(callPack.callId, audioPath);
        }
    }

    /**
     * 结束通话.
     */
    public void sendHangUp() {
        // Set before anything else so that any later handleCallEnd returns at once.
        finished = true;

        if(timeTicker != null){
            timeTicker.shutdownNow();
            // Cleared so that onDestroy does not shut the scheduler down a second time.
            timeTicker = null;
        }

        // 记录本地挂断状态.
        if(callRecord != null){
            String hungUpTimeText = DateUtils.dateTimeFormat.get().format(new Date());
            // The end time goes into text06, and the state PickHang with its time replaces the
            // Picking entries.
            callRecord.text06 = hungUpTimeText;
            callRecord.text11 = "PickHang";
            callRecord.text12 = hungUpTimeText;
            callStateManager.updateCallEnd(callRecord);
        }

        //单价为0时删除通话记录
        if(callStateManager!=null && callPrice==0){
            // Runs after the update above, so a zero-price call leaves no record at all.
            callStateManager.deleteRecords(callPack.callId);
        }

        // Uploads logs tagged HANG for this call id before finishCall closes the screen.
        LogUploadAllTask.startUpload(this, "HANG", callPack.callId);
        finishCall();
    }

    //才华值提示.
    final void showEarnTip() {
        // No tip unless both free values are positive; tipCount counts only the calls that pass
        // this check.
        if(ringTimeout <= 0 || freeMinutes <= 0){
            return;
        }
        tipCount++;
        String msg = "";
        // With positive ints, value - 1 < 1 holds only for 1. For example, freeMinutes 1 shows the
        // toast while 3 and 3 show nothing but still count.
        if((freeMinutes - 1) < 1){
            msg = "1分钟后开始赚钱";
        }
        if((ringTimeout - 1) < 1){
            msg = "1分钟后开始赚钱";
        }
        if(StringUtils.isNotEmpty(msg)){
            ToastUtils.showToastTextWithDuration(this, msg, 5000);
        }
    }

    public void finishCall() {
        LocationConfig.locationLog = "";
        LocationConfig.locationTag = "";
        // A call whose callDuration is still 0 shows no summary dialog; the broadcast and finish
        // still happen.
        if(callDuration>0){
            CallEndInfo callEndInfo = new CallEndInfo();
            callEndInfo.mediaType = 1;
            callEndInfo.callId = callPack.callId;
            callEndInfo.userId = callPack.picker;
            callEndInfo.peerId = callPack.dialer;
            callEndInfo.nickName = callPack.dialerNickName;
            callEndInfo.avatarUrl = callPack.dialerIconImage;
            callEndInfo.durationSeconds = callDuration;
            // The summary reports tipCount as its freeMinutes.
            callEndInfo.freeMinutes = tipCount;
            // True only for the exact string Yes; null or any other value gives false.
            callEndInfo.hasProfit = "Yes".equals(callPack.isAddFreePickTime);
            callEndInfo.coin = consumeAmount;
            CallEndDialogActivity.start(this, 3, callEndInfo);
        }
        // Sent on every finish path through here, with or without the dialog.
        sendBroadcast(new Intent(BroadcastActions.ACTION_CALL_END));
        finish();
    }

    private void notifyIdle() {
        // Skipped when onCreate rejected the call pack, since there is no picker id to report.
        if (callPack != null) {
            MemberStatus memberStatus = new MemberStatus(callPack.picker, "Idle");
            memberStatus.send(this);
        }
    }

    @Override
    public void onToggleSpeaker(boolean enable) {
        super.onToggleSpeaker(enable);
        AVChatManager.getInstance().setSpeaker(enable);
    }

    @Override
    public void onToggleMicro(boolean enable) {
        super.onToggleMicro(enable);
        // 静音本地音频.
        AVChatManager.getInstance().muteLocalAudio(enable);
    }

    @Override
    public void onCallHangUp() {
        handleCallEnd();
    }

    @Override
    public int onSumAccountBalanceTotal() {
        // Holds the last value delivered by CallBalanceListener and stays 0 until the first
        // balance query answers.
        return accountBalanceTotal;
    }

    public void setCallingFragment(AudioCallingFragment callingFragment) {
        this.callingFragment = callingFragment;
    }

    public void showCallingFragment() {
        // Builds the fragment once; later calls keep the existing one. The CallingParameter fields
        // are filled from callPack exactly as assigned below.
        if(callingFragment == null){
            CallingParameter param = new CallingParameter();
            param.userSig = callPack.dialer;
            param.calleeId = callPack.dialerIconImage;
            param.callerId = callPack.dialerNickName;
            param.roomId = callPack.pickerIsVip;
            param.sessionId = callPack.callId;
            param.level = callPack.luckRewardsPicker;
            param.extra = callPack.dialerTitleLevel;

            callingFragment = AudioCallingFragment.newInstance(param);
            getSupportFragmentManager().beginTransaction().replace(R.id.flAudioPickerContainer, callingFragment).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        String memberId = PrefsCache.getMemberId();
        BalanceQuery balanceQuery = new BalanceQuery(memberId);
        // Requested on every resume, so coming back to the foreground refreshes the balance.
        balanceQuery.requestBalance(this, new CallBalanceListener(this));
    }

    @Override
    protected void onPause() {
        if(finished){
        }
        super.onPause();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending message and callback, so CallTimerHandler cannot run
        // against the destroyed activity.
        uiHandler.removeCallbacksAndMessages(null);

        // Covers a destroy that happens without sendHangUp having run.
        if(timeTicker != null){
            timeTicker.shutdownNow();
            timeTicker = null;
        }
        registerObservers(false);
        LocationConfig.locationLog = "";
        LocationConfig.locationTag = "";
        // Reports the picker as Idle through a MemberStatus message.
        notifyIdle();
        ObserverRegistry.getInstance().unregister(this);
        activeInstance = null;
        // handleCallEnd also calls disableRtc, so on a normal hang-up it runs twice.
        AVChatManager.getInstance().disableRtc();

        // Hangs up everything CallManager holds.
        releaseRecorder();
        super.onDestroy();
        System.gc();
    }

    private void releaseRecorder() {
        CallManager.getInstance().hangUpAll();
    }

    public void handleCallEnd() {
        // sendHangUp sets finished, so only the first end signal gets past this check.
        if (finished) {
            return;
        }

        if (callDuration < 60) {
            AVChatManager.getInstance().stopAudioRecording();
        }

        // The hang-up and record update run first, then the recorder and RTC are released, then
        // the analytics event is sent.
        sendHangUp();
        releaseRecorder();
        AVChatManager.getInstance().disableRtc();

        // Event keys and values are passed to Analytics exactly as written; price, duration and
        // consumption are sent as ints.
        Map<String, Object> events = new HashMap<>();
        events.put("call_ID", callPack.callId);
        events.put("Caller","接听方");
        events.put("call_Type","语音");
        events.put("call_Price", callPrice); //通话价格
        events.put("Call_Time", callDuration);   //通话时长
        events.put("Call_Consume", consumeAmount);   //通话消费
        Analytics.trackWithProperties("InitiativeHang",events);
    }

    /**
     * Handle message command events.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 50)
    public void onMessageEvent(NoticeHandler noticeHandler) {
        Notice notice = noticeHandler.notice;
        // Events without a notice are ignored.
        if(notice == null){
            return;
        }
        noticeHandler.handleCommand(this, notice.noticeType, notice.getNoticeBodyXml());
    }

    @Override
    public void onShowTips() {
        super.onShowTips();
        showTipsText();
    }

    /**
     * Not calling super is what keeps the activity open on back press.
     */
    @Override
    public void onBackPressed() {
        // 返回键不关闭通话界面.
    }
}
