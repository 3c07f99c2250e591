package com.zalravan.tripartite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.faceunity.wrapper.faceunity;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.zalravan.beauty.BeautyRenderer;
import com.zalravan.common.AVChatBaseActivity;
import com.zalravan.common.CallEndDialogActivity;
import com.zalravan.common.CallEndInfo;
import com.zalravan.common.CallManager;
import com.zalravan.common.CallUiListener;
import com.zalravan.common.CallingParameter;
import com.zalravan.common.IncomingCallListener;
import com.zalravan.common.ObserverRegistry;
import com.zalravan.common.SuccessCallback;
import com.zalravan.common.VideoCallingFragment;
import com.zalravan.offercall.IncomingData;
import com.ixdarix.knowchat.activity.gift.GiftConfigManager;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.manager.SurveillanceUploader;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.config.CallTipsResolver;
import com.ixdarix.knowchat.notice.NoticeManager;
import com.ixdarix.knowchat.database.CallTollLogDao;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.entity.ReportShowFaceFailed;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeBodyGiftNotice;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.entity.offercall.OfferCallStateCountPack;
import com.ixdarix.knowchat.event.NoticeHandler;
import com.ixdarix.knowchat.event.NotificationHelper;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.upload.CallTollLogUploadTask;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.meeu.R;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 视频接听页（有美）
 */

public class TripartiteVideoPickerActivity extends AVChatBaseActivity implements CallUiListener, IncomingCallListener {

    private Context mContext;

    /**
     * 拨打数据模型
     */
    private IncomingData incomingData;

    /**
     * 数据库
     */
    private CallTollLogDao mTollLogDao;
    /**
     * 存入数据库的数据模型
     */
    private CallTollLog mCallTollLog;

    /**
     * 使用者ID
     */
    private String memberID;

    private TextView tvForbidTips;

    TripartiteIncomingFragment incomingFragment;
    VideoCallingFragment mVideoCallingFragment;

    public static void launchActivity(Context context, IncomingData data) {
        Intent intent = new Intent(context, TripartiteVideoPickerActivity.class);
        // NEW_TASK is needed because the caller may be a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("IncomingData", data);
        context.startActivity(intent);
    }

    /**
     * 定时上传监控截图后台任务
     */
    SurveillanceUploader mShotManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        incomingData = getIntent().getParcelableExtra("IncomingData");
        // With missing call parameters the page reports and closes before any field below is set.
        // onDestroy still runs, which is why setMemberIdle checks incomingData for null.
        if (incomingData == null || StringUtils.isEmpty(incomingData.CallID) || StringUtils.isEmpty(incomingData.Dialer)) {
            new OfferCallStateCountPack("123456789", (incomingData == null) ? 0L : incomingData.nimChatID, "1.6").enqueueRequest(mContext);
            ToastUtils.showToastText(mContext, "来电参数丢失！");
            finish();
            return;
        }

        // These flags let the call show over the lock screen, wake the display and keep it on.
        // FLAG_SECURE blocks screenshots of the page.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.nim_providecall_video_picker_activity);

        StatusBarUtil.setTranslucentStatus(this);

        // These are global values tied to this call and are cleared in onDestroy.
        LocationConfig.locationLog = incomingData.CallID;
        LocationConfig.locationTag = "1";

        mTollLogDao = CallTollLogDao.getInstance(this);
        mCallTollLog = new CallTollLog();

        memberID = PrefsCache.getMemberId();
        callPrice = NumberUtils.toInt(incomingData.CallPrice);
        freeDialTime = NumberUtils.toInt(incomingData.FreeDialTime);
        freePickTime = NumberUtils.toInt(incomingData.FreePickTime);
        chargeDivideRatio = NumberUtils.toFloat(incomingData.ChargeDivideRatio);

        String sessionSuffix = "A_" + incomingData.CallID + "_Dialer";
        mShotManager = new SurveillanceUploader(incomingData.CallID, sessionSuffix);

        tvForbidTips = findView(R.id.tvForbidTips);

        changeIncomingFragment();
        showTipsView();

        registerNIMObserve(true);
        ObserverRegistry.getInstance().register(this);
    }

    /**
     * 显示警告标语
     */
    private void showTipsView() {
        if (tvForbidTips == null) {
            return;
        }
        tvForbidTips.setText(CallTipsResolver.resolveTip(CallTipsResolver.ConfigKey.CALL_PICKER));
        tvForbidTips.startAnimation(AnimationUtils.loadAnimation(this, R.anim.warning_display_audio_call));
    }

    /**
     * NIM监听
     */
    private void registerNIMObserve(boolean on) {
        // 监听音视频通话挂断
        AVChatManager.getInstance().observeHangUpNotification(callHungupObseve, on);
        // 观察对方语音状态的变化
        AVChatManager.getInstance().observeControlNotification(callControlObserver, on);
        // 礼物消息订阅
        if (on) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 音频连接建立，等待对方上线
     */
    @Override
    public void onCallEstablished() {
        super.onCallEstablished();
    }

    boolean isCalling;

    @Override
    public void onUserJoined(String account) {
        super.onUserJoined(account);

        // From here on, isLocalIncoming ends the call instead of forwarding to the incoming
        // fragment.
        isCalling = true;

        changeCallingFragment();

        buildCallLog("PickWaiting");

        // 开启录音
        AVChatManager.getInstance().startAudioRecording();
        scheduler = Executors.newSingleThreadScheduledExecutor();
        Runnable timerTask = new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(CALL_TIME_COUNT);
            }
        };
        // The first tick comes after 5 s, then one every second. Ticks are posted to the
        // main-thread handler, so the counters are only changed on the main thread.
        scheduler.scheduleAtFixedRate(timerTask, 5, 1, TimeUnit.SECONDS);
    }

    @Override
    public void onUserLeave(String account, int event) {
        super.onUserLeave(account, event);

        callHangUp();
    }

    @Override
    public void onDisconnectServer(int event) {
        super.onDisconnectServer(event);

        callHangUp();
    }

    @Override
    public void onAudioRecordingCompletion(String audioFile) {
        super.onAudioRecordingCompletion(audioFile);

        if (StringUtils.isNotEmpty(audioFile)) {
            // The recording file is kept against the call ID and is skipped when no path is given.
            CallManager.getInstance().putExtra(incomingData.CallID, audioFile);
        }
    }

    /**
     * 打点记录数据库
     *
     * @param CallState 通话阶段字符串
     */
    final void buildCallLog(final String CallState) {
        if (mTollLogDao == null || mCallTollLog == null) {
            return;
        }

        String dateTime = DateUtils.dateTimeFormat.get().format(new Date());
        // PickWaiting inserts the row. CallTalking and DialHang then update the same mCallTollLog
        // object, so an update only takes effect after the insert has run.
        if ("PickWaiting".equals(CallState)) {
            mCallTollLog.callID = incomingData.CallID;
            mCallTollLog.role = "Picker";
            mCallTollLog.dialer = incomingData.Dialer;
            mCallTollLog.picker = memberID;
            mCallTollLog.callInitTime = dateTime;
            mCallTollLog.callState = CallState;
            mTollLogDao.insert(mCallTollLog);
        } else if ("CallTalking".equals(CallState)) {
            // 第一次扣费记录开始计费时间
            if (sumTollCount == 1) {
                chargeInitTime = dateTime;
            }
            mCallTollLog.chargeInitTime = chargeInitTime;
            mCallTollLog.chargeTermTime = dateTime;
            mCallTollLog.chargeTime = String.valueOf(sumTollCount);
            mCallTollLog.chargeMoney = String.valueOf(sumCosts);
            mCallTollLog.callState = CallState;
            mTollLogDao.updateCharge(mCallTollLog);
        } else if ("DialHang".equals(CallState)) {
            mCallTollLog.callTermTime = dateTime;
            mCallTollLog.callState = CallState;
            mTollLogDao.updateCallTerm(mCallTollLog);
        }
    }

    /**
     * 电话挂断，处理NIM资源
     */
    public void callFinish() {
        isCallEnd = true;
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
        buildCallLog("DialHang");

        // A call with price 0 leaves no local toll record. It is deleted before the upload task
        // runs.
        if (mTollLogDao != null && callPrice == 0) {
            mTollLogDao.deleteCallToll(incomingData.CallID);
        }
        CallTollLogUploadTask mCallTollLogUploadTask = new CallTollLogUploadTask(mContext, "Hang", incomingData.CallID);
        mCallTollLogUploadTask.execute();

        mShotManager.upload();

        callEnd();
    }

    private void callEnd() {
        // The end dialog only opens if at least one tick ran, meaning the peer joined and 5 s had
        // passed.
        if (callTimeCount > 0) {
            CallEndInfo info = new CallEndInfo();
            info.mediaType = 0;
            info.callId = incomingData.CallID;
            info.userId = memberID;
            info.peerId = incomingData.Dialer;
            info.nickName = incomingData.DialerNickName;
            info.avatarUrl = incomingData.DialerIconImage2;
            info.durationSeconds = callTimeCount;
            info.freeMinutes = freeTollCount;
            info.hasProfit = "Yes".equals(incomingData.IsAddFreePickTime);
            info.coin = sumCosts;
            CallEndDialogActivity.start(this, 6, info);
        }
        sendBroadcast(new Intent(BroadcastActions.ACTION_CALL_END));
        // The face-check failure is reported when the pass callback never fired.
        // faceDetectionResult is 1 if tracking was ever non-zero during the check, otherwise 0.
        if (!isFaceDetectionPass) {
            // 有效性校验失败
            RequestQueue requestQueue = RequestManager.getInstance().getRequestQueue();
            ReportShowFaceFailed.getInstance().report(requestQueue, incomingData.CallID, "0", String.valueOf(faceDetectionResult));
        }
        finish();
    }

    // =================================================================================================================
    // Call
    // =================================================================================================================

    /**
     * 通话计时消息
     */
    int CALL_TIME_COUNT = 65537;
    /**
     * 收到礼物
     */
    int RECEIVE_GIFT = 4098;

    public int callPrice = 0; // 接听价格
    public int freeDialTime = 0; // 免费拨打次数
    public int freePickTime = 0; // 免费接听次数

    float chargeDivideRatio = 0;

    private ScheduledExecutorService scheduler = null;

    public int callTimeCount = 0; // 通话计时

    int sumTollCount = 0; // 扣费次数

    int freeTollCount = 0; // 免费接听次数

    int sumCosts = 0; // 累计接听消费

    boolean isCallEnd = false; // 通话是否结束

    private String chargeInitTime = "";

    @Override
    public void onTakeSnapshotResult(String account, boolean success, String file) {
        if (success) {
            // Each snapshot is tagged with the call second at which it was taken.
            mShotManager.addFile(callTimeCount, file, "0");
        }
    }

    /**
     * 进行截图
     */
    final void takePhoto() {
        AVChatManager.getInstance().takeSnapshot(incomingData.Dialer);
    }


    /**
     * 最后一分钟提示
     */
    final void freeRemindToast() {
        // A minute counts as free only while both free counters are positive. A tip is shown when
        // either counter is at 1, meaning this is the last free minute.
        if (freeDialTime <= 0 || freePickTime <= 0) {
            return;
        }
        // This count is subtracted from sumTollCount when pricing and is shown as free minutes in
        // the end dialog.
        freeTollCount++;
        String strCountTip = "";
        int freePickTimeCount = freePickTime - 1;
        if (freePickTimeCount < 1) {
            strCountTip = "1分钟后开始赚钱";
        }
        int freeCallTimeCount = freeDialTime - 1;
        if (freeCallTimeCount < 1) {
            strCountTip = "1分钟后开始赚钱";
        }

        if (StringUtils.isNotEmpty(strCountTip)) {
            ToastUtils.showToastTextWithDuration(this, strCountTip, 5000);
        }
    }

    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CALL_TIME_COUNT) {
                // shutdownNow does not remove ticks already posted to the handler. This check
                // drops them once callFinish has run.
                if (isCallEnd) {
                    return;
                }
                if (mVideoCallingFragment != null) {
                    mVideoCallingFragment.onCallTimeTick(callTimeCount);
                }
                // Recording covers only the first 60 s. callHangUp stops it only below 60, so it
                // is never stopped twice.
                if (callTimeCount == 60) {
                    // 停止录音
                    AVChatManager.getInstance().stopAudioRecording();
                }
                if (mShotManager.shouldReport(callTimeCount)) {
                    takePhoto();
                }
                //  每分钟扣费一次
                if ((callTimeCount % 60 == 0) && callPrice > 0) {
                    // 通话最后一分钟提醒
                    freeRemindToast();
                    // The charge fires on ticks 0, 60, 120 and so on, so each minute is counted
                    // when it starts. The first count lands on the first tick, 5 s after the peer
                    // joins.
                    sumTollCount++;
                    // A charge is only priced once one of the free counters has reached zero.
                    // Until then the minute is counted in sumTollCount and also in freeTollCount,
                    // which makes it cost nothing.
                    if ((freeDialTime == 0) || (freePickTime == 0)) {
                        // The per-minute price is callPrice × chargeDivideRatio, rounded half-even
                        // to a whole coin. For example, a price of 10 and a ratio of 0.35 give
                        // 3.5, which rounds to 4. With 3 charged minutes, 1 of them free, the
                        // total is (3 − 1) × 4 = 8.
                        BigDecimal chargeMoney = new BigDecimal(callPrice * chargeDivideRatio);
                        // The total is recomputed from scratch on every charge rather than added
                        // to, so it always equals the paid minutes times the rounded per-minute
                        // price.
                        sumCosts = (sumTollCount - freeTollCount) * chargeMoney.setScale(0, BigDecimal.ROUND_HALF_EVEN).intValue();
                    }
                    buildCallLog("CallTalking");
                    // 免费次数--
                    if (freeDialTime > 0 && freePickTime > 0) {
                        freeDialTime--;
                        freePickTime--;
                    }
                }
                callTimeCount++;
            } else if (msg.what == RECEIVE_GIFT) {
                NoticeDetail noticeDetail = (NoticeDetail) msg.obj;
                if (noticeDetail.body instanceof NoticeBodyGiftNotice) {
                    NoticeBodyGiftNotice body = (NoticeBodyGiftNotice) noticeDetail.body;
                    Map<String, Gift> giftMap = GiftConfigManager.getInstance().getGiftMap();
                    // Gifts missing from the local gift config are ignored.
                    Gift gift = giftMap.get(body.giftID);
                    if (mVideoCallingFragment != null && gift != null) {
                        mVideoCallingFragment.onGiftSent(gift);
                    }
                }
            }
        }
    };

    Observer<AVChatControlEvent> callControlObserver = new Observer<AVChatControlEvent>() {
        @Override
        public void onEvent(AVChatControlEvent netCallControlNotification) {
            // 对方已经关闭音频
            if (netCallControlNotification.getControlCommand() == 2) {
                ToastUtils.showToastWithDuration(TripartiteVideoPickerActivity.this, R.string.kc_close_audio, 1);
            }
        }
    };

    // call hungup
    Observer<AVChatCommonEvent> callHungupObseve = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent avHangUpInfo) {
            callHangUp();
        }
    };

    /**
     * 切换播拔打页面
     */
    private void changeIncomingFragment() {
        if (incomingFragment == null) {
            incomingFragment = TripartiteIncomingFragment.getInstance(incomingData);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.flVideoPickerContainer, incomingFragment)
                    .commit();

        }
    }

    public void changeCallingFragment() {
        if (mVideoCallingFragment == null) {
            CallingParameter parameter = new CallingParameter();
            parameter.userSig = incomingData.Dialer;
            parameter.calleeId = incomingData.DialerIconImage2;
            parameter.callerId = incomingData.DialerNickName;
            parameter.roomId = incomingData.PickerIsVip;
            parameter.sessionId = incomingData.CallID;
            parameter.level = NumberUtils.toInt(incomingData.LuckRewardsPicker);
            parameter.extra = incomingData.DialerTitleLevel;

            mVideoCallingFragment = VideoCallingFragment.newInstanceWithTripartite(parameter, false, true);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.flVideoPickerContainer, mVideoCallingFragment)
                    .commit();
        }
    }

    /**
     * NIM挂断
     */
    private void nimHangUp() {
        CallManager.getInstance().hangUpAll();
    }

    @Override
    public void onCallHangUp() {
        callHangUp();
    }

    public void callHangUp() {
        if (isCallEnd) return;
        // 停止录音
        if (callTimeCount < 60) {
            AVChatManager.getInstance().stopAudioRecording();
        }
        // callFinish logs, uploads and finishes the page before the media is shut down below.
        callFinish();

        // 关闭预览
        AVChatManager.getInstance().stopVideoPreview();
        // 关闭视频
        AVChatManager.getInstance().disableVideo();
        nimHangUp();
        // 关闭RTC
        AVChatManager.getInstance().disableRtc();
    }

    @Override
    protected void onDestroy() {
        LocationConfig.locationLog = "";
        LocationConfig.locationTag = "";
        // This removes pending ticks and gift messages so none run after destroy.
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        registerNIMObserve(false);
        setMemberIdle();

        ObserverRegistry.getInstance().unregister(this);

        // Each release step is wrapped separately so a failure in one does not skip the steps
        // after it.
        try {
            AVChatManager.getInstance().stopVideoPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AVChatManager.getInstance().disableVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AVChatManager.getInstance().disableRtc();

        if (fuVideoEffect != null) {
            fuVideoEffect.release();
        }

        nimHangUp();
        super.onDestroy();
        System.gc();
    }

    private void setMemberIdle() {
        // 来电参数丢失时页面直接关闭，没有可重置的通话
        if (incomingData == null) {
            return;
        }
        OfferCallReset.sendRequest(this, incomingData.CallID, memberID);
    }

    /**
     * Back is ignored, so the page can only close through the call ending.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void isLocalIncoming(boolean isLocalIncoming) {
        // Before the peer joins, this is passed to the incoming fragment. During a call, it ends
        // the call.
        if (!isCalling) {
            if (incomingFragment != null) {
                incomingFragment.inLocalIncoming();
            }
        } else {
            callHangUp();
        }
    }

    @Override
    public void onShowTips() {

    }

    // =================================================================================================================
    // 有美
    // =================================================================================================================

    public BeautyRenderer fuVideoEffect = null;
    boolean fuInit = false;
    private int faceTrackingStatus = -1;
    private int faceDetectionResult;
    boolean isFaceDetectionPass;

    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
        if (fuVideoEffect == null) {
            fuVideoEffect = new BeautyRenderer(mContext);
        }
        // Initialisation is retried on every frame until it succeeds. Blur in onToggleVideo is
        // only applied after that.
        if (!fuInit) {
            fuInit = fuVideoEffect.initWithEglContext(mContext);
        }
        faceDetection();
        fuVideoEffect.renderFrame(frame.data, frame.width, frame.height);
        return true;
    }

    /**
     * This runs on the video-frame thread. UI updates are posted to the UI thread, and only when
     * the tracking state changes, so the fragment is not called on every frame.
     */
    private void faceDetection() {
        if (mVideoCallingFragment == null) {
            return;
        }
        // After a pass, face handling is handed to the fragment, which returns the new tracking
        // state.
        if (isFaceDetectionPass) {
            faceTrackingStatus = mVideoCallingFragment.onFaceProcess(fuVideoEffect, faceTrackingStatus);
        } else {
            final int fuIsTracking = faceunity.fuIsTracking();
            if (fuIsTracking != 0) {
                faceDetectionResult = 1;
            }
            if (fuIsTracking != faceTrackingStatus) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mVideoCallingFragment.updateFaceDetection(fuIsTracking, new SuccessCallback() {
                            @Override
                            public void onSuccess() {
                                isFaceDetectionPass = true;
                            }
                        });
                    }
                });
                faceTrackingStatus = fuIsTracking;
            }
        }
    }

    @Override
    public void onToggleVideo(boolean open) {
        super.onToggleVideo(open);
        if (fuVideoEffect != null && fuInit) {
            fuVideoEffect.setGaussianBlur(!open);
        }
    }

    @Override
    public void onToggleSpeaker(boolean open) {
        super.onToggleSpeaker(open);
        AVChatManager.getInstance().setSpeaker(open);
    }

    @Override
    public void onToggleMicro(boolean open) {
        super.onToggleMicro(open);
        AVChatManager.getInstance().muteLocalAudio(open);
    }

    @Override
    public BeautyRenderer onShowSticker() {
        return fuVideoEffect;
    }

    @Override
    public BeautyRenderer onShowBeauty() {
        return fuVideoEffect;
    }

    @Override
    public int onSumAccountBalanceTotal() {
        // This always reports the maximum int as the balance.
        return Integer.MAX_VALUE;
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 50)
    public void onMessageEvent(NoticeHandler event) {
        Notice notice = event.notice;
        if (notice == null) {
            return;
        }
        String noticeType = notice.noticeType;
        String noticeBodyXml = notice.getNoticeBodyXml();
        event.handleCommand(mContext, noticeType, noticeBodyXml);
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 51)
    public void onMessageEvent(NotificationHelper notification) {
        // Every notification is muted while this page is open. Only gift notices from this dialer
        // for this call are forwarded.
        notification.muted = true;
        if (notification.kind == 1 &&
                incomingData.Dialer.equals(notification.detail.sender) && notification.detail.callId.equals(incomingData.CallID)) {
            NoticeManager.getInstance(mContext).handleUnreadState(notification.detail.sender, false);
            // Events arrive on the posting thread, so the gift is handed to the main-thread
            // handler.
            mHandler.sendMessage(Message.obtain(mHandler, RECEIVE_GIFT, notification.detail));
        }
    }
}
