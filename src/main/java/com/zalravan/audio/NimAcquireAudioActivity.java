/*
 * Runs the in-call audio screen for the answering side of a picked-up call. onCreate checks the
 * intent's CallInfo, keeps the screen on, writes a pick record to the local toll database, shows
 * the calling fragment, starts a one-thread ticker and registers SDK hang-up, control and EventBus
 * observers. Peer leaving, server disconnect, a local incoming call and the fragment's hang-up
 * button all lead to hangUp, which calls finishCall; the shared callEnded flag makes that teardown
 * run once. finishCall stops the ticker, notifies the server, closes the record and either deletes
 * local records or uploads logs and opens the end dialog, while onDestroy unregisters everything
 * and resets shared state.
 */
package com.zalravan.audio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.zalravan.common.CallingParameter;
import com.zalravan.common.IncomingCallListener;
import com.zalravan.common.ObserverRegistry;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.config.CallTipsResolver;
import com.ixdarix.knowchat.entity.ChatCallHangRequest;
import com.ixdarix.knowchat.entity.MemberStatus;
import com.ixdarix.knowchat.entity.OptionGroup;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.event.NoticeHandler;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.database.CaCallTollDb;
import com.ixdarix.knowchat.upload.RetryLogUploadTask;
import com.ixdarix.knowchat.utils.Analytics;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.meeu.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NimAcquireAudioActivity extends AVChatBaseActivity implements IncomingCallListener {

    /**
     * Read by hangUp, which stops recording only below 60, and by finishCall, which passes it to
     * the end dialog.
     */
    int callDuration;  //通话时长（秒）
    int retryCount;
    /**
     * Zero makes finishCall delete the local records; any other value uploads logs and shows the
     * end dialog with this coin amount.
     */
    long callConsume;  //通话消费
    String callStatus;
    CaCallTollDb callRecordManager;
    /**
     * Set only in finishCall and checked first by hangUp and finishCall, so repeated end
     * notifications cause one server request, one record update and one analytics event.
     */
    public boolean callEnded;
    public CallInfo callInfo;
    /**
     * Created in startTipsTimer; finishCall and onDestroy both shut it down and null it, so
     * whichever runs second skips it.
     */
    private ScheduledExecutorService timerExecutor;  //定时器
    AudioCallingFragment pickerFragment;
    OptionGroup pickRecord;  //抢接记录

    /**
     * Milliseconds; displayTips recomputes it from the stored seconds value, so "5" gives 5000.
     */
    int tipsShowTime;  //提示停留时长（毫秒）
    TextView tipsView;
    private Context context;
    public Handler handler;
    Observer<AVChatCommonEvent> hangUpObserver;
    Observer<AVChatControlEvent> controlObserver;
    private final int sentinelValue = 65537;

    public NimAcquireAudioActivity() {
        // Created with the instance so registerObservers passes the same observer objects when
        // registering and unregistering.
        handler = new AcquireAudioTickHandler(this);
        hangUpObserver = new AcquireCallEndObserver(this);
        controlObserver = new AcquireControlEventObserver(this);
        tipsShowTime = 3000;
        callDuration = 0;
        retryCount = 0;
        callConsume = 0L;
        callStatus = "";
        callEnded = false;
        timerExecutor = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // CallInfo is required; without it the screen closes before any observer, timer or record
        // is set up.
        callInfo = getIntent().getParcelableExtra("callInfo");
        if (callInfo == null) {
            ToastUtils.showToastText(this, "参数丢失");
            finish();
            return;
        }

        // A saved state means Android recreated the activity; the call is not resumed and the
        // screen just closes.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        if (getIntent().getExtras() == null) {
            finish();
            return;
        }

        // Keeps the screen on, blocks screenshots and shows the call over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager
                .LayoutParams.FLAG_SECURE | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        context = this;
        // Publishes the call key in a static field that onDestroy resets to an empty string.
        LocationConfig.locationLog = callInfo.endTime;
        setContentView(R.layout.nim_providecall_audio_picker_activity);
        StatusBarUtil.setTranslucentStatus(this);
        ObserverRegistry.getInstance().register(this);
        callRecordManager = CaCallTollDb.getInstance(context);

        // Order matters: initViews needs the layout set above, and createPickRecord needs
        // callRecordManager assigned first.
        initViews();
        createPickRecord();
        registerObservers(true);
    }

    private void initViews() {
        tipsView = findViewById(R.id.tvForbidTips);
        // 5000 ms becomes a 5-second delay before the first tick, then one tick per second.
        startTipsTimer(5000);

        showPickerFragment();
    }

    /**
     * 挂断通知回调接口实现
     */
    @Override
    public void onUserLeave(String account, int event) {
        super.onUserLeave(account, event);
        hangUp();
    }

    @Override
    public void onDisconnectServer(int cmd) {
        super.onDisconnectServer(cmd);
        hangUp();
    }

    @Override
    public void onAudioRecordingCompletion(String filePath) {
        super.onAudioRecordingCompletion(filePath);
        // 得到指定聊天上发起的音频通话的录制文件路径
        if (callInfo != null && StringUtils.isNotEmpty(filePath)) {
            // The recording path is stored under the call key in CallManager and also kept on
            // callInfo.avatar.
            CallManager.getInstance().putExtra(callInfo.endTime, filePath);
            callInfo.avatar = filePath;
        }
    }

    private void registerObservers(boolean register) {
        // true registers and false removes; onCreate passes true and onDestroy passes false.
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, register);
        AVChatManager.getInstance().observeControlNotification(controlObserver, register);
        if (register) {
            EventBus.getDefault().register(this);
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 挂断电话
     */
    public void hangUp() {
        if (callEnded) {
            return;
        }
        // Calls of 60 seconds or more skip this explicit stop.
        if (callDuration < 60) {
            Logger.info("停止录音 " + AVChatManager.getInstance().stopAudioRecording());
        }

        // finishCall sets callEnded, sends the server request and calls finish(), but this method
        // continues, so the SDK teardown and analytics below still run once.
        finishCall(true);
        CallManager.getInstance().hangUpAll();
        AVChatManager.getInstance().disableRtc();

        // Built after finishCall, so duration and consumption are the values at the end of the
        // call.
        Map<String, Object> map = new HashMap<>();
        map.put("dial_type", "发起抢聊");
        map.put("call_ID", callInfo.endTime);
        map.put("Caller", "接听方");
        map.put("call_Type", "语音");
        map.put("call_Price", callInfo.callType);
        map.put("Call_Time", callDuration);
        map.put("Call_Consume", callConsume);
        Analytics.trackWithProperties("InitiativeHang", map);
    }

    private void startTipsTimer(long interval) {
        // Initial delay is whole seconds, so a remainder is dropped: 1500 gives 1 second.
        timerExecutor = Executors.newScheduledThreadPool(1);
        AcquireTickTask mTicker = new AcquireTickTask(this);
        timerExecutor.scheduleAtFixedRate(mTicker, interval / 1000, 1, TimeUnit.SECONDS);
    }

    @Override
    protected void onDestroy() {
        // Covers destruction without finishCall, such as the early exits in onCreate.
        if (timerExecutor != null) {
            timerExecutor.shutdownNow();
            timerExecutor = null;
        }
        if (handler != null) {
            // A null token removes every pending message and callback, so no tick reaches a
            // destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
        // Skipped inside setUserIdle when callInfo is null.
        setUserIdle();
        ObserverRegistry.getInstance().unregister(this);
        registerObservers(false);
        LocationConfig.locationLog = "";
        // Runs again even if hangUp already called it, so both paths end the calls in CallManager.
        CallManager.getInstance().hangUpAll();
        super.onDestroy();
    }

    /**
     * 创建抢接记录
     */
    private void createPickRecord() {
        // Inserted with operation "Picking"; finishCall later fills the end time in text06 and
        // switches text11 to "PickHang" on the same object.
        pickRecord = new OptionGroup();
        pickRecord.text01 = callInfo.endTime;
        pickRecord.text02 = "Picker"; // 角色
        pickRecord.text03 = callInfo.userId;
        pickRecord.text04 = callInfo.minutes;
        // Both timestamps are formatted separately, so they can differ by a few milliseconds.
        pickRecord.text05 = DateUtils.currentTimeFormatted("yyyy-MM-dd HH:mm:ss.SSS"); // 发起时间
        pickRecord.text11 = "Picking"; // 操作类型
        pickRecord.text12 = DateUtils.currentTimeFormatted("yyyy-MM-dd HH:mm:ss.SSS"); // 操作时间
        callRecordManager.insertRecord(pickRecord);
    }

    /**
     * confirm false skips the server request; the only caller here, hangUp, passes true.
     */
    public void finishCall(boolean confirm) {
        if (callEnded) {
            return;
        }
        callEnded = true;
        if (timerExecutor != null) {
            timerExecutor.shutdownNow();
            timerExecutor = null;
        }

        if (confirm) {
            sendCallRequest();
        }

        // Null only if createPickRecord never ran.
        if (pickRecord != null) {
            String currentTime = DateUtils.currentTimeFormatted("yyyy-MM-dd HH:mm:ss.SSS");
            pickRecord.text06 = currentTime; // 结束时间
            pickRecord.text11 = "PickHang";
            pickRecord.text12 = currentTime;
            callRecordManager.updateCallEnd(pickRecord);
        }

        // The branch depends only on callConsume; records keyed by the call key are deleted when
        // nothing was spent.
        if (callConsume == 0) {
            if (callRecordManager != null)
                callRecordManager.deleteRecords(callInfo.endTime);
        } else {
            RetryLogUploadTask.startUpload(context, "HANG", callInfo.endTime);

            CallEndInfo endInfo = new CallEndInfo();
            endInfo.mediaType = 1;
            endInfo.callId = callInfo.endTime;
            endInfo.peerId = callInfo.userId;
            endInfo.nickName = callInfo.roomId;
            endInfo.avatarUrl = callInfo.startTime;
            endInfo.coin = callConsume;
            endInfo.durationSeconds = callDuration;
            // mediaType 1 and the start argument 1 are passed as given.
            CallEndDialogActivity.start(this, 1, endInfo);
        }
        // The broadcast and finish() happen in both branches.
        sendBroadcast(new Intent(AppConstants.ACTION_CALL_FINISHED));
        finish();
    }

    /**
     * 告知服务端抢聊已挂断
     */
    private void sendCallRequest() {
        ChatCallHangRequest hangRequest = new ChatCallHangRequest(callInfo.endTime, callInfo.userId, callInfo.minutes);
        // The error listener is null, so only AcquireResponseListener receives a reply.
        SignedStringRequest request = new SignedStringRequest(1, hangRequest.getAcquireUrl(),
                new AcquireResponseListener(this), null, new RetryParams(10000, 1, 0.0F));
        // The body replaces the default so the XML form of the hang request is sent.
        request.setBody(hangRequest.toAcquireXml());
        RequestManager.getInstance().addRequest(request);
    }

    private void setUserIdle() {
        if (callInfo != null) {
            // The status is built from callInfo.minutes and the literal "Idle".
            MemberStatus status = new MemberStatus(callInfo.minutes, "Idle");
            status.send(context);
        }
    }

    @Override
    public void isLocalIncoming(boolean isLocal) {
        // A local incoming call ends this call through the usual hangUp path.
        if (isLocal) {
            hangUp();
        }
    }

    public void showPickerFragment() {
        // Only the first call builds and attaches the fragment; later calls keep the existing one.
        if (pickerFragment == null) {
            CallingParameter parameter = new CallingParameter();
            parameter.sessionId = callInfo.endTime;
            parameter.userSig = callInfo.userId;
            parameter.calleeId = callInfo.startTime;
            parameter.callerId = callInfo.roomId;
            parameter.roomId = callInfo.mode;
            parameter.level = callInfo.legacyFlag;
            parameter.extra = callInfo.defaultValue;
            // Mode 1 is set for this screen regardless of CallInfo.
            parameter.mode = 1;

            pickerFragment = AudioCallingFragment.newInstance(parameter);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flAudioPickerContainer, pickerFragment)
                    .commit();
        }
    }

    public void displayTips() {
        // Null before initViews has run.
        if (tipsView == null) {
            return;
        }

        if (StringUtils.isNotEmpty(EncryptedPrefs.getString("TIPS_SHOW_TIME"))) {
            // The stored value is in seconds, so "4" gives 4000 ms.
            this.tipsShowTime = NumberUtils.toInt(EncryptedPrefs.getString("TIPS_SHOW_TIME")) * 1000;
        } else {
            this.tipsShowTime = 3000;
        }

        tipsView.setVisibility(View.VISIBLE);
        tipsView.setText(CallTipsResolver.resolveTip(CallTipsResolver.ConfigKey.CALL_PICKER));

        Animation animationIn = AnimationUtils.loadAnimation(this, R.anim.warning_display_audio_in);
        Animation animationOut = AnimationUtils.loadAnimation(this, R.anim.warning_display_audio_out);
        tipsView.startAnimation(animationIn);
        // The listener receives the out animation, so it can start it after the in animation ends.
        animationIn.setAnimationListener(new AcquireAnimationEndListener(NimAcquireAudioActivity.this, animationOut));
    }

    @Override
    public int onSumAccountBalanceTotal() {
        // Reports the largest int as the balance total for this screen.
        return Integer.MAX_VALUE;
    }

    /**
     * Runs on the posting thread with priority 50, ahead of lower-priority subscribers to the same
     * event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 50)
    public void onMessageEvent(NoticeHandler event) {
        Notice notice = event.notice;
        // Events without a notice are ignored.
        if (notice == null) return;
        String noticeType = notice.noticeType;
        String noticeSource = notice.getNoticeBodyXml();
        event.handleCommand(context, noticeType, noticeSource);
    }

    @Override
    public void onShowTips() {
        super.onShowTips();
        displayTips();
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
        // The fragment's hang-up button follows the same guarded path as remote hang-ups.
        hangUp();
    }

    @Override
    public void onBackPressed() {
        // 通话中禁用返回功能
    }
}
