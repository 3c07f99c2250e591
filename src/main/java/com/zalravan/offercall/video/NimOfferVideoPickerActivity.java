/*
 * Runs the answering side of a paid one-to-one video call. It shows the ringing fragment until the
 * peer joins, then swaps in the in-call fragment and drives the call from a once-a-second tick. A
 * scheduler thread produces the tick and the main-thread Handler handles it: each tick advances
 * the duration and takes periodic snapshots of the dialer's video, and each minute tick also
 * updates the toll counters and the local call record. SDK hang-up events, the peer leaving, a
 * server disconnect and a second local incoming call all lead to callFinish, which does its work
 * once, closes the record, uploads snapshots and finishes the activity; onDestroy then releases
 * the SDK, renderer and observers.
 */
package com.zalravan.offercall.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.faceunity.wrapper.faceunity;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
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
import com.zalravan.offercall.NimOfferIncomingFragment;
import com.ixdarix.knowchat.activity.gift.GiftConfigManager;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.config.CallTipsResolver;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.notice.NoticeManager;
import com.ixdarix.knowchat.database.OfferCallTollDb;
import com.ixdarix.knowchat.entity.ClipType;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.entity.MemberStatus;
import com.ixdarix.knowchat.entity.OptionGroup;
import com.ixdarix.knowchat.entity.ReportShowFaceFailed;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeBodyGiftNotice;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.entity.offercall.OfferCallStateCountPack;
import com.ixdarix.knowchat.event.NoticeHandler;
import com.ixdarix.knowchat.event.NotificationHelper;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.upload.LogUploadTask;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.FileUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.utils.ZipUtils;
import com.ixdarix.meeu.R;

import java.io.File;
import java.math.BigDecimal;
import java.util.Date;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 来电等待接听(视频)
 */
public class NimOfferVideoPickerActivity extends AVChatBaseActivity implements CallUiListener, IncomingCallListener {

    private TextView tvForbidTips;
    private Context mContext;

    /**
     * Parcelled call data from the launching intent; onCreate finishes the activity unless it has
     * a non-empty CallID and Dialer, and the rest of the class reads it without null checks.
     */
    private IncomingData incomingData;

    private OfferCallTollDb callLogDao;

    /**
     * One row object reused for the whole call: buildCallLog fills it on PickWaiting and then
     * changes the same instance on each later update, so fields written earlier stay in place.
     */
    private OptionGroup kcMain;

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
        return Integer.MAX_VALUE;
    }

    /**
     * Hang-up from the calling UI takes the same path as a peer leave or a server disconnect.
     */
    @Override
    public void onCallHangUp() {
        callHangUp();
    }

    @Override
    public void onShowTips() {
    }

    @Override
    public void onBackPressed() {
        //禁止用户手动取消操作
    }

    private String memberID;
    /**
     * Message codes for mHandler; the two values only need to differ from each other.
     */
    int CALL_TIME_COUNT = 0x00010001; // 本地计时器
    int RECEIVE_GIFT = 0x00001002;
    /**
     * Parsed from incomingData in onCreate; the two free counts are decremented together, one per
     * minute tick, while both are positive.
     */
    public int callPrice = 0;
    public int freeDialTime = 0;
    public int freePickTime = 0;
    float chargeDivideRatio = 0F;
    private ScheduledExecutorService scheduler = null;
    /**
     * Seconds since the first tick, read and changed only on the main thread; a value above zero
     * is what makes callEnd show the summary dialog.
     */
    public int callTimeCount = 0; // 通话时长值
    /**
     * Minute ticks so far, including the one at tick 0; freeTollCount counts those that were free,
     * and sumCosts holds the earnings for the rest.
     */
    int sumTollCount = 0;
    int freeTollCount = 0;
    int sumCosts = 0;
    /**
     * Set once by callFinish; it blocks repeated callFinish calls and makes the handler ignore
     * ticks still queued after the scheduler is shut down.
     */
    boolean isCallEnd = false;
    private String chargeInitTime = "";
    boolean isReport = false;
    boolean isReportAndYellow = false;
    private String reportPath = "";
    private String yellowPath = "";

    /**
     * Bound to the main looper, so ticks from the scheduler thread and gift notices from EventBus
     * update views and counters on one thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CALL_TIME_COUNT) {
                if (isCallEnd) return;
                if (mVideoCallingFragment != null)
                    mVideoCallingFragment.onCallTimeTick(callTimeCount);

                //一分钟停止录音
                if (callTimeCount == 60) {
                    // callHangUp stops recording itself only before 60 ticks, relying on this stop
                    // after that.
                    AVChatManager.getInstance().stopAudioRecording();
                }
                // Snapshots at seconds 2, 12, ..., 52 are meant for the report folder, and
                // snapshots at 2, 62, 122, ... for the yellow folder. onTakeSnapshotResult reads
                // isReport and isReportAndYellow when the result arrives; at second 2 a single
                // snapshot is copied to both folders.
                if (callTimeCount % 10 == 2 && callTimeCount <= 60 && callTimeCount > 0) {
                    isReport = true;
                    isReportAndYellow = callTimeCount % 60 == 2;
                    takePhoto();
                } else if (callTimeCount % 60 == 2 && callTimeCount > 0) {
                    isReport = false;
                    takePhoto();
                }
                // This also matches tick 0, so the first minute is counted as soon as the timer
                // starts: with callPrice 10, ratio 0.7 and no free time, sumCosts is 7 after tick
                // 0 and 14 after tick 60.
                if (callTimeCount % 60 == 0 && callPrice > 0) {
                    //时间还剩1分钟免费，提示用户
                    freeRemindToast();
                    sumTollCount++;
                    if (freeDialTime == 0 || freePickTime == 0) {
                        // The per-minute share is rounded half-to-even, so price 5 with ratio 0.5
                        // gives 2.5 and rounds to 2. With freeDialTime 1 and freePickTime 2, tick
                        // 0 counts one free minute and leaves sumCosts at 0; then tick 60 gives (2
                        // - 1) × 2 = 2.
                        sumCosts = (sumTollCount - freeTollCount) * new BigDecimal((callPrice * chargeDivideRatio)).setScale(0, BigDecimal.ROUND_HALF_EVEN).intValue();
                    }
                    //通话资费记录本地
                    buildCallLog("CallTalking");
                    //减去免费通话时间
                    if (freeDialTime > 0 && freePickTime > 0) {
                        // Decremented after buildCallLog, so the record written for this minute is
                        // still marked Free.
                        freeDialTime--;
                        freePickTime--;
                    }
                }
                // Incremented last, so the first tick shows 0 in the fragment and runs the
                // minute-0 charge.
                callTimeCount++;
            } else if (msg.what == RECEIVE_GIFT) {
                // msg.obj is the NoticeDetail posted by onMessageEvent; a gift whose ID is not in
                // the loaded gift map is dropped without notice.
                NoticeDetail noticeDetail = (NoticeDetail) msg.obj;
                if (noticeDetail.body instanceof NoticeBodyGiftNotice) {
                    NoticeBodyGiftNotice giftNotice = (NoticeBodyGiftNotice) noticeDetail.body;
                    Gift gift = GiftConfigManager.getInstance().getGiftMap().get(giftNotice.giftID);
                    if (mVideoCallingFragment != null && gift != null) {
                        mVideoCallingFragment.onGiftSent(gift);
                    }
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 51)
    public void onMessageEvent(NotificationHelper event) {
        // EventBus calls this on the posting thread, so it only filters and hands matches to
        // mHandler; muted is set on every NotificationHelper event while this activity is
        // registered, even ones the filters reject.
        event.muted = true;
        //只处理本次通话中对方发来的消息
        if (event.kind == 1) {
            if (incomingData.Dialer.equals(event.detail.sender)) {
                if (event.detail.callId.equals(incomingData.CallID)) {
                    NoticeManager.getInstance(mContext).handleUnreadState(event.detail.sender, false);
                    mHandler.sendMessage(Message.obtain(mHandler, RECEIVE_GIFT, event.detail));
                }
            }
        }
    }

    public static void launchActivity(Context context, IncomingData incomingData) {
        Intent intent = new Intent(context, NimOfferVideoPickerActivity.class);
        // Needed to start an activity from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("IncomingData", incomingData);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        incomingData = getIntent().getParcelableExtra("IncomingData");
        // Without a CallID or Dialer the screen sends a state report and closes before any
        // observer is registered.
        if (incomingData != null && !StringUtils.isEmpty(incomingData.CallID) && !StringUtils.isEmpty(incomingData.Dialer)) {
            //显示在锁屏之上，保持亮屏并禁止截屏
            int winFlags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_SECURE;
            getWindow().addFlags(winFlags);
            setContentView(R.layout.nim_providecall_video_picker_activity);
            StatusBarUtil.setTranslucentStatus(this);
            LocationConfig.locationLog = incomingData.CallID;
            LocationConfig.locationTag = "1";
            callLogDao = OfferCallTollDb.getInstance(this);
            kcMain = new OptionGroup();
            memberID = PrefsCache.getMemberId();
            callPrice = NumberUtils.toInt(incomingData.CallPrice);
            freeDialTime = NumberUtils.toInt(incomingData.FreeDialTime);
            freePickTime = NumberUtils.toInt(incomingData.FreePickTime);
            chargeDivideRatio = NumberUtils.toFloat(incomingData.ChargeDivideRatio);
            // onTakeSnapshotResult copies snapshots into these two folders under this call's own
            // directory; uploadVideoPic later zips the yellow one.
            reportPath = ServerConfig.rootDir + File.separator + ServerConfig.callDir + File.separator + incomingData.CallID + File.separator + "report";
            yellowPath = ServerConfig.rootDir + File.separator + ServerConfig.callDir + File.separator + incomingData.CallID + File.separator + "yellow";
            tvForbidTips = findView(R.id.tvForbidTips);
            changeIncomingFragment();
            showTipsView();
            // Both registrations are reversed in onDestroy.
            registerNIMObserve(true);
            ObserverRegistry.getInstance().register(this);
        } else {
            // nimChatID is sent as 0 when the intent carried no data at all.
            new OfferCallStateCountPack("123456789", incomingData == null ? 0 : incomingData.nimChatID, "1.6").enqueueRequest(mContext);
            ToastUtils.showToastText(mContext, "来电参数丢失！");
            NimOfferVideoPickerActivity.this.finish();
        }
    }

    private void showTipsView() {
        if (tvForbidTips == null) return;
        tvForbidTips.setText(CallTipsResolver.resolveTip(CallTipsResolver.ConfigKey.CALL_PICKER));
        Animation animationLeft = AnimationUtils.loadAnimation(this, R.anim.warning_display_audio_call);
        tvForbidTips.startAnimation(animationLeft);
    }

    private void registerNIMObserve(boolean register) {
        // One flag adds or removes both SDK observers and the EventBus subscription, so onCreate
        // and onDestroy switch all three together.
        AVChatManager.getInstance().observeHangUpNotification(callHungupObseve, register);
        AVChatManager.getInstance().observeControlNotification(callControlObserver, register);
        if (register)
            EventBus.getDefault().register(this);
        else
            EventBus.getDefault().unregister(this);
    }

    //**************************************  音视频通话监听  ****************************************//

    // 通话挂断
    Observer<AVChatCommonEvent> callHungupObseve = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent acce) {
            // Each listed event ends the call through callFinish, and callFinish ignores repeats,
            // so any later event has no effect; events not listed are ignored, and some listed
            // ones show a toast first.
            if (acce.getEvent() == AVChatEventType.HANG_UP_NOTIFY_ACK) {
                ToastUtils.showToastWithDuration(NimOfferVideoPickerActivity.this, R.string.kc_hungup, 1);
                callFinish();
            }
            else if (acce.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
                ToastUtils.showToastWithDuration(NimOfferVideoPickerActivity.this, R.string.locationError, 1);
                callFinish();
            }
            else if (acce.getEvent() == AVChatEventType.CALLEE_NOT_SUPPORT_MULTI_CALL) {
                ToastUtils.showToastWithDuration(NimOfferVideoPickerActivity.this, R.string.locationError, 1);
                callFinish();
            }
            else if (acce.getEvent() == AVChatEventType.PEER_NET_BUSY) {
                ToastUtils.showToastWithDuration(NimOfferVideoPickerActivity.this, R.string.netbusy_recall, 1);
                callFinish();
            }
            else if (acce.getEvent() == AVChatEventType.PEER_NET_BROKEN) {
                ToastUtils.showToastWithDuration(NimOfferVideoPickerActivity.this, R.string.netbusy_recall, 1);
                callFinish();
            } else if (acce.getEvent() == AVChatEventType.PEER_CONNECTING_TIMEOUT) {
                callFinish();
            } else if (acce.getEvent() == AVChatEventType.LOCAL_CONNECTING_TIMEOUT) {
                callFinish();
            } else if (acce.getEvent() == AVChatEventType.HANG_UP_BY_OTHER_CLIENT_ACK) {
                callFinish();
            } else if (acce.getEvent() == AVChatEventType.CALLEE_ACK_NET_CALL_CHECK_REFUSED) {
                callFinish();
            } else if (acce.getEvent() == AVChatEventType.LOCAL_NET_CALL_CHECK_REFUSED) {
                callFinish();
            } else if (acce.getEvent() == AVChatEventType.CALLEE_ACK_AUTHING_CHECK_REFUSED) {
                callFinish();
            } else if (acce.getEvent() == AVChatEventType.LOCAL_AUTHING_CHECK_REFUSED) {
                callFinish();
            } else if (acce.getEvent() == AVChatEventType.LOCAL_CALL_TIMEOUT) {
                callFinish();
            }
        }
    };

    Observer<AVChatControlEvent> callControlObserver = new Observer<AVChatControlEvent>() {
        @Override
        public void onEvent(AVChatControlEvent notification) {
            // 2: 对方关闭了麦克风
            if (notification.getControlCommand() == 2) {
                ToastUtils.showToastWithDuration(NimOfferVideoPickerActivity.this, R.string.kc_close_audio, 1);
            }
        }
    };

    @Override
    public void onCallEstablished() {
        super.onCallEstablished();
    }

    @Override
    public void onUserJoined(String userClient) {
        super.onUserJoined(userClient);
        // Switches isLocalIncoming from the ringing case to the in-call case; nothing sets it
        // back.
        isCalling = true;
        //切换fragment
        changeCallingFragment();

        //点击接听的时候就算一次通话
        buildCallLog("PickWaiting");
        //开始录音
        AVChatManager.getInstance().startAudioRecording();
        //开始本地计时
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // The task is used only as a Runnable: it posts one message, first 5 seconds after the
        // peer joins and then every second, until callFinish or onDestroy shuts the scheduler
        // down.
        TimerTask timeTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendMessage(Message.obtain(
                        mHandler, CALL_TIME_COUNT));
            }
        };
        scheduler.scheduleAtFixedRate(timeTask, 5, 1, TimeUnit.SECONDS);
    }

    @Override
    public void onUserLeave(String userClient, int exit_reason) {
        super.onUserLeave(userClient, exit_reason);
        // A peer leave and a server disconnect end the call the same way as a local hang-up.
        callHangUp();
    }

    @Override
    public void onDisconnectServer(int what) {
        super.onDisconnectServer(what);
        callHangUp();
    }

    @Override
    public void onAudioRecordingCompletion(String filePath) {
        super.onAudioRecordingCompletion(filePath);
        // Stores the recording path under this call's ID; an empty path is skipped.
        if (StringUtils.isNotEmpty(filePath)) {
            CallManager.getInstance().putExtra(incomingData.CallID, filePath);
        }
    }

    //**************************************  音视频通话监听  ****************************************//

    /**
     * 本地记录资费通话
     */
    final void buildCallLog(String state) {
        // PickWaiting inserts a row, and CallTalking and DialHang then update it through the same
        // kcMain instance. Both return here if onCreate never set up the DAO or row object.
        if (callLogDao == null || kcMain == null) return;
        String nowTimeTemp = DateUtils.dateTimeFormat.get().format(new Date());
        if ("PickWaiting".equals(state)) {
            //第一步 添加一条新纪录
            kcMain.text01 = incomingData.CallID;
            kcMain.text02 = "Picker";
            kcMain.text03 = incomingData.Dialer;
            kcMain.text04 = memberID;
            kcMain.text05 = nowTimeTemp;
            kcMain.text11 = "PickWaiting";
            kcMain.text12 = nowTimeTemp;
            callLogDao.insertRecord(kcMain);
        } else if ("CallTalking".equals(state)) {
            //第二步 更新本条纪录
            if (sumTollCount == 1) {
                // sumTollCount is 1 only at the first minute tick, so the charge start time is
                // fixed there and repeated on every later update.
                chargeInitTime = nowTimeTemp;
            }
            kcMain.text07 = chargeInitTime;
            kcMain.text08 = nowTimeTemp;
            kcMain.text09 = String.valueOf(sumTollCount);
            kcMain.text10 = String.valueOf(sumCosts);
            kcMain.text11 = "CallTalking";
            kcMain.text12 = nowTimeTemp;
            // This check runs before the handler decrements the free counts, so the minute that
            // uses the last free unit is still marked Free.
            if (freeDialTime > 0 && freePickTime > 0) {
                kcMain.text13 = "Free";
            } else {
                kcMain.text13 = "";
            }
            callLogDao.updateCharge(kcMain);
        } else if ("DialHang".equals(state)) {
            //第三步 更新本条纪录为截止
            kcMain.text06 = nowTimeTemp;
            kcMain.text11 = "DialHang";
            kcMain.text12 = nowTimeTemp;
            callLogDao.updateCallEnd(kcMain);
        }
    }

    //通话结束
    public void callFinish() {
        // Reached from the hang-up observer, callHangUp and other paths; the isCallEnd guard lets
        // only the first call do the work.
        if (isCallEnd) return;
        isCallEnd = true;
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
        //本地记录改为截止状态
        buildCallLog("DialHang");

        //通话价格为0时删除本地记录
        if (callLogDao != null && callPrice == 0) {
            callLogDao.deleteRecords(incomingData.CallID);
        }
        LogUploadTask.startUpload(mContext, "HANG", incomingData.CallID);
        uploadVideoPic();
        // 销毁 自己。
        callEnd();
    }

    private void callEnd() {
        // A call that never ticked gets no summary dialog: for example one hung up while ringing
        // or within 5 seconds of the peer joining.
        if (callTimeCount > 0) {
            CallEndInfo callEndInfo = new CallEndInfo();
            callEndInfo.mediaType = 0;
            callEndInfo.callId = incomingData.CallID;
            callEndInfo.userId = memberID;
            callEndInfo.peerId = incomingData.Dialer;
            callEndInfo.nickName = incomingData.DialerNickName;
            callEndInfo.avatarUrl = incomingData.DialerIconImage2;
            callEndInfo.durationSeconds = callTimeCount;
            callEndInfo.freeMinutes = freeTollCount;
            callEndInfo.hasProfit = "Yes".equals(incomingData.IsAddFreePickTime);
            callEndInfo.coin = sumCosts;
            CallEndDialogActivity.start(this, 5, callEndInfo);
        }
        sendBroadcast(new Intent(BroadcastActions.ACTION_CALL_END));
        // faceDetectionResult is 1 if any frame had a tracked face and 0 otherwise; it is reported
        // only when the check never passed.
        if (!isFaceDetectionPass) {
            RequestQueue queue = RequestManager.getInstance().getRequestQueue();
            ReportShowFaceFailed.getInstance().report(queue, incomingData.CallID, "0", String.valueOf(faceDetectionResult));
        }
        finish();
    }

    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
        // The renderer is created on the first frame, and initWithEglContext is retried on every
        // frame until it returns true.
        if (fuVideoEffect == null) fuVideoEffect = new BeautyRenderer(mContext);
        if (!fuInit) fuInit = fuVideoEffect.initWithEglContext(mContext);
        // Face detection runs on every frame before the frame is rendered.
        faceDetection();
        fuVideoEffect.renderFrame(frame.data, frame.width, frame.height);
        return true;
    }

    @Override
    public void onTakeSnapshotResult(String account, boolean success, String file) {
        // Failed snapshots are dropped. At second 62, for example, isReport is false, so the file
        // goes only to the yellow folder.
        if (success) {
            if (isReport) {
                FileUtils.copyFile(file, reportPath);
            }
            if (!isReport || isReportAndYellow) {
                FileUtils.copyFile(file, yellowPath);
            }
        }
    }

    //接单截图鉴黄
    final void takePhoto() {
        // Snapshots the dialer's video; the file arrives later through onTakeSnapshotResult.
        AVChatManager.getInstance().takeSnapshot(incomingData.Dialer);
    }

    //免费时长判断 ，如果当前来电没有免费时长，则一定不会显示提醒。
    //取最若值进行提醒，如果拨打者，免费时长多余接听者，取接听者时长进行提醒。
    //在触发回调内，对两个方进行减1处理。
    final void freeRemindToast() {
        //有一方没有免费时长则不提醒。
        if (freeDialTime <= 0 || freePickTime <= 0) return;
        // This runs before the tick handler's decrement, so a side with 1 left is about to reach
        // 0. With freeDialTime 3 and freePickTime 1, tick 0 counts a free minute and shows the
        // toast, and charging starts at tick 60.
        freeTollCount++;
        String text = "";
        //剩余一分钟提醒。
        if ((freePickTime - 1) < 1) {
            //即将显示为0 减一前为1
            text = "1分钟后开始赚钱";
        }
        if ((freeDialTime - 1) < 1) {
            text = "1分钟后开始赚钱";
        }
        if (StringUtils.isNotEmpty(text)) {
            ToastUtils.showToastTextWithDuration(this, text, 5000);
        }
    }

    NimOfferIncomingFragment incomingFragment;
    boolean isCalling;

    private void changeIncomingFragment() {
        // Added only once; changeCallingFragment later replaces it with the in-call fragment in
        // the same container.
        if (incomingFragment == null) {
            incomingFragment = NimOfferIncomingFragment.getInstance(incomingData);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flVideoPickerContainer, incomingFragment)
                    .commit();
        }
    }

    VideoCallingFragment mVideoCallingFragment;

    public void changeCallingFragment() {
        // Created at most once; replace removes the ringing fragment from the container.
        if (mVideoCallingFragment == null) {
            CallingParameter param = new CallingParameter();
            param.userSig = incomingData.Dialer; // 在线聊天的对方id
            param.calleeId = incomingData.DialerIconImage2; // 来电时的头像图片
            param.callerId = incomingData.DialerNickName; // 来电时的昵称
            param.roomId = incomingData.PickerIsVip; // 是否是vip身份
            param.sessionId = incomingData.CallID; // 在线聊天的callId
            param.level = NumberUtils.toInt(incomingData.LuckRewardsPicker);
            param.extra = incomingData.DialerTitleLevel;
            mVideoCallingFragment = VideoCallingFragment.newInstance(param, false);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flVideoPickerContainer, mVideoCallingFragment)
                    .commit();
        }
    }


    @Override
    public void onToggleVideo(boolean isFrontCamera) {
        super.onToggleVideo(isFrontCamera);
        // Blur is on while the rear camera is used, and only after a frame has initialised the
        // renderer.
        if (fuVideoEffect != null && fuInit) {
            fuVideoEffect.setGaussianBlur(!isFrontCamera);
        }
    }

    @Override
    public void onToggleSpeaker(boolean handsFree) {
        super.onToggleSpeaker(handsFree);
        AVChatManager.getInstance().setSpeaker(handsFree);
    }

    @Override
    public void onToggleMicro(boolean micMuted) {
        super.onToggleMicro(micMuted);
        AVChatManager.getInstance().muteLocalAudio(micMuted);
    }

    private void nimHangUp() {
        CallManager.getInstance().hangUpAll();
    }

    public void callHangUp() {
        //挂断的时候关闭录音，并停止录制。
        if (callTimeCount < 60) AVChatManager.getInstance().stopAudioRecording();
        // callFinish runs first, so the record, log upload and snapshot upload are handled before
        // video and RTC are torn down.
        callFinish();
        AVChatManager.getInstance().stopVideoPreview();
        AVChatManager.getInstance().disableVideo();
        nimHangUp();
        //关闭rtc音视频模块
        AVChatManager.getInstance().disableRtc();
    }

    public BeautyRenderer fuVideoEffect = null;
    private int faceTrackingStatus = -1;
    /**
     * Set by the fragment's success callback on the UI thread. Until then each frame polls face
     * tracking; afterwards the fragment takes over face processing.
     */
    boolean isFaceDetectionPass;
    private int faceDetectionResult;
    boolean fuInit = false;

    private void faceDetection() {
        if (mVideoCallingFragment == null) return;
        if (isFaceDetectionPass) {
            // onFaceProcess returns the status that the next frame compares against.
            faceTrackingStatus = mVideoCallingFragment.onFaceProcess(fuVideoEffect, faceTrackingStatus);
        } else {
            int isTracking = faceunity.fuIsTracking();
            if (isTracking != 0) {
                faceDetectionResult = 1;
            }
            // The UI update is posted only when the tracking value differs from the previous
            // frame's, not on every frame.
            if (isTracking != faceTrackingStatus) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mVideoCallingFragment.updateFaceDetection(isTracking, new SuccessCallback() {
                            @Override
                            public void onSuccess() {
                                isFaceDetectionPass = true;
                            }
                        });
                    }
                });
                faceTrackingStatus = isTracking;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Repeats teardown that callHangUp may already have done; the two SDK stop calls are
        // wrapped separately so an exception from either does not skip the rest.
        LocationConfig.locationLog = "";
        LocationConfig.locationTag = "";
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
        // Drops queued ticks and gift messages so none run after the activity is gone.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        registerNIMObserve(false);
        setMemberIdle();
        ObserverRegistry.getInstance().unregister(this);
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

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 50)
    public void onMessageEvent(NoticeHandler handler) {
        // Every notice arriving while this screen is registered is executed through handleCommand
        // with its type and body XML; null notices are ignored.
        Notice notice = handler.notice;
        if (notice == null) return;
        String noticeType = notice.noticeType;
        String text = notice.getNoticeBodyXml();
        handler.handleCommand(mContext, noticeType, text);
    }

    private void uploadVideoPic() {
        File zipSource = new File(yellowPath);
        // The zip goes next to the yellow folder. Zip errors are swallowed, and whether the zip
        // file exists decides what happens next.
        String zipTarget = zipSource.getParent() + File.separator + "yellow.zip";
        try {
            ZipUtils.zipPath(yellowPath, zipSource.getParent(), "yellow.zip");
        } catch (Exception ignored) {
        }
        File zipFile = new File(zipTarget);
        if (zipFile.exists()) {
            ClipType hasData = new ClipType(zipTarget, this.memberID, "CallImageSurveillance");
            hasData.clipDetail = "A_" + this.incomingData.CallID + "_Dialer";
            FileUploader.uploadAsync(hasData, new FileUploader.StringCallback<String>() {
                public void onResponse(String msg) {
                    // Folder and zip are deleted only once the upload responds; with no zip, the
                    // folder is deleted at once.
                    FileUtils.deleteFile(zipSource);
                    FileUtils.deleteFile(zipFile);
                }
            });
        } else {
            FileUtils.deleteFile(zipSource);
        }
    }

    private void setMemberIdle() {
        new MemberStatus(memberID, "Idle").send(this);
    }

    @Override
    public void isLocalIncoming(boolean isLocalIncoming) {
        // Before the peer joins, the ringing fragment is told about the second local call; during
        // a call, the current call is hung up.
        if (!isCalling) {
            if (incomingFragment != null) incomingFragment.inLocalIncoming();
        } else {
            callHangUp();
        }
    }
}
