/*
 * Runs the caller side of a paid one-to-one audio call. It shows a dialing fragment, swaps in a
 * calling fragment once the peer joins, then bills the call once a minute from a one-second tick
 * that is handled on the main thread. Price, balance and free-minute counts arrive through
 * onStartCall. Each minute's tick deducts the local balance, updates the local toll row through
 * callLogDao and posts a toll request to the server. Hang-up events from the SDK observers, the
 * listener callbacks, a failed server toll and a local incoming call during talk all lead into
 * callHangUp, which runs once and goes through callFinish and callEnd to finish(). The static
 * LocationConfig.locationLog holds the current callID while the activity lives, and launchActivity
 * checks it before starting the activity.
 */
package com.zalravan.offercall.audio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalsatia.core.ZalsaTiaCoreService;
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
import com.zalravan.offercall.NimOfferDialerDialFragment;
import com.zalravan.provide.CallbackManager;
import com.ixdarix.knowchat.activity.mine.wallet.EntranceTag;
import com.ixdarix.knowchat.activity.mine.wallet.RechargePackageDialog;
import com.ixdarix.knowchat.bean.CurPayPackageBean;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.config.CallTipsResolver;
import com.ixdarix.knowchat.database.OfferCallTollDb;
import com.ixdarix.knowchat.entity.MemberStatus;
import com.ixdarix.knowchat.entity.OptionGroup;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.entity.account.BalanceQuery;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeBodyGiftNotice;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.entity.offercall.OfferCallCallTalking;
import com.ixdarix.knowchat.entity.offercall.OfferCallDialHang;
import com.ixdarix.knowchat.entity.offercall.OfferCallReset;
import com.ixdarix.knowchat.entity.offercall.OfferCallToll;
import com.ixdarix.knowchat.event.NoticeHandler;
import com.ixdarix.knowchat.event.NotificationHelper;
import com.ixdarix.knowchat.event.PayPackageHolder;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.upload.LogUploadTask;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.ImageUtils;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.meeu.BuildConfig;
import com.ixdarix.meeu.R;

import java.util.Date;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ObserverRegistry in onCreate, so isLocalIncoming is called when the device gets
 * its own call; it is unregistered in onDestroy.
 */
public class NimOfferAudioDialerActivity extends AVChatBaseActivity implements IncomingCallListener {
    private ProvideCallInfo                             callInfo;
    private FrameLayout                                 fmRootContainer;
    private Context                                     mContext;
    private TextView                                    tvForbidTips;
    private RechargePackageDialog                       rechargeDialog;
    private String                                      sourceType = "";
    /**
     * Set only by hangupObserver; offerCallDialHang uses it to decide which party is reported as
     * ending the call.
     */
    boolean isRemoteHangUp;
    /**
     * Set first thing in callFinish; it makes callHangUp a one-time action and makes any tick
     * still queued do nothing.
     */
    boolean isCallEnd;
    private TimerTask timerTask;
    /**
     * Message codes for mHandler. Tick messages come from the scheduler thread and gift messages
     * from the EventBus subscriber, so both kinds of balance change run on the main thread.
     */
    private final int CALL_TIME_COUNT = 0X00010001;
    private final int SEND_INCALL_SUCCESS = 0x00001004;
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CALL_TIME_COUNT:
                    // Once the balance has run out or the call has ended, ticks already posted
                    // change nothing.
                    if (balanceInsufficient || isCallEnd) return;
                    if (null != mCallingFragment) {
                        mCallingFragment.setCallTime(DateUtils.formatDurationHms(callTimeCount));
                    }
                    // Recording covers only the first minute; when the call ends earlier,
                    // callHangUp stops it instead.
                    if (callTimeCount == 60) {
                        AVChatManager.getInstance().stopAudioRecording();
                    }
                    // Charge once at the start of every talk minute
                    if (callTimeCount % 60 == 0 && callPrice > 0) {
                        freeRemindDialog();
                        // Charging applies unless both free counters are positive. Example with
                        // price 10, balance 25 and one free minute on each counter: tick 0 is free
                        // (freeTollCount 1, both counters drop to 0); tick 60 leaves 15 and a cost
                        // of 10; tick 120 leaves 5 and a cost of 20, and opens the recharge
                        // dialog; tick 180 takes the balance to -5 and hangs up.
                        if (freeDialTime == 0 || freePickTime == 0) {
                            accountBalanceCheck();
                            sumAccountBalanceTotal -= callPrice;
                            // The early return skips the count, the log update and the toll
                            // request for the minute that could not be paid, and callTimeCount is
                            // not advanced.
                            if (sumAccountBalanceTotal < 0 && callPrice > 0) {
                                balanceInsufficient = true;
                                callHangUp();
                                return;
                            }
                        }
                        sumTollCount += 1;
                        if (freeDialTime == 0 || freePickTime == 0) {
                            // Free minutes are subtracted from counted minutes. During a free
                            // minute sumCosts keeps its last value.
                            sumCosts = (sumTollCount - freeTollCount) * callPrice;
                        }
                        // kcMain exists only after buildCallLogDao("DialWaiting") has run.
                        if (null != kcMain) {
                            String date = DateUtils.dateTimeFormat.get().format(new Date());
                            // The first counted minute fixes the charge start time. Every later
                            // update writes the same value back into text07.
                            if (sumTollCount == 1) {
                                chargeInitTime = date;
                            }
                            kcMain.text07 = chargeInitTime;
                            kcMain.text08 = date;
                            kcMain.text09 = String.valueOf(sumTollCount);
                            kcMain.text10 = String.valueOf(sumCosts);
                            kcMain.text11 = "CallTalking";
                            kcMain.text12 = date;
                            if (freeDialTime > 0 && freePickTime > 0) {
                                kcMain.text13 = "Free";
                            } else {
                                kcMain.text13 = "";
                            }
                            callLogDao.updateCharge(kcMain);
                        }
                        // Both counters drop together, so the number of free minutes is the
                        // smaller of the two starting values when both are positive.
                        if (freeDialTime > 0 && freePickTime > 0) {
                            freeDialTime -= 1;
                            freePickTime -= 1;
                        }
                        // A toll request is sent for every counted minute, free ones included; its
                        // reply can end the call.
                        offerChatCallToll();
                    }
                    // The counter is raised after the minute check, so the charge falls on counts
                    // 0, 60, 120 and so on. At hang-up it equals the number of ticks handled.
                    callTimeCount++;
                    break;
                case SEND_INCALL_SUCCESS:
                    // Only gift bodies reduce the balance; the credit is parsed with
                    // NumberUtils.toInt.
                    NoticeDetail gift = (NoticeDetail) msg.obj;
                    if (gift.body instanceof NoticeBodyGiftNotice) {
                        NoticeBodyGiftNotice giftNotice = (NoticeBodyGiftNotice) gift.body;
                        sumAccountBalanceTotal -= NumberUtils.toInt(giftNotice.giftCredit);
                    }
                    break;
            }
        }
    };
    /**
     * A price of 0 turns off per-minute charging, and callFinish then deletes the local toll rows
     * for this call.
     */
    int callPrice = 0;
    int sumCosts = 0;
    int freeDialTime = 0;
    int freePickTime = 0;
    private ScheduledExecutorService scheduler = null;
    int callTimeCount = 0;
    int sumTollCount = 0;
    int freeTollCount = 0;
    boolean balanceInsufficient = false;
    private String audioRecordPath = "";
    AudioCallingFragment mCallingFragment;
    NimOfferDialerDialFragment mDialFragment;
    OptionGroup kcMain;
    /**
     * Local balance estimate. It is set by onStartCall, replaced by the server value in onResume,
     * lowered by ticks and gifts, and raised by recharges.
     */
    int sumAccountBalanceTotal = 0;
    String chargeInitTime = "";
    private String callID = "";
    private String dialerIsVip = "";
    private String luckRewardsDialer = "";
    private String pickerTitleLevel = "";
    OfferCallTollDb callLogDao;


    /**
     * The activity starts only when LocationConfig.locationLog is empty, that is, when no other
     * instance of this activity holds a callID.
     */
    public static void launchActivity(Context context, ProvideCallInfo callInfo) {
        Intent intent = new Intent();
        intent.putExtra("callInfo", callInfo);
        intent.setClass(context, NimOfferAudioDialerActivity.class);
        if (StringUtils.isEmpty(LocationConfig.locationLog)) {
            context.startActivity(intent);
        }
    }
    /**
     * The callback is stored globally before launch; callEventState hands it state 1 when the peer
     * joins and state 2 on destroy.
     */
    public static void launchActivity(Context context, ProvideCallInfo callInfo, String sourceType,
                                      CallbackManager.Callback mCallbackManagers) {
        CallbackManager.getInstance().setCallback(mCallbackManagers);
        Intent intent = new Intent();
        intent.putExtra("callInfo", callInfo);
        intent.putExtra("SourceType", sourceType);
        intent.setClass(context, NimOfferAudioDialerActivity.class);
        if (StringUtils.isEmpty(LocationConfig.locationLog)) {
            context.startActivity(intent);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_providecall_audio_dialer_activity);
        StatusBarUtil.setTranslucentStatus(this);
        mContext = this;
        // Without call info the activity closes before any observer, RTC or fragment is set up.
        callInfo = getIntent().getParcelableExtra("callInfo");
        if (callInfo == null) {
            finish();
            return;
        }
        sourceType = getIntent().getStringExtra("SourceType");
        // Keeps the screen on and lets the call show over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        fmRootContainer = findViewById(R.id.fmRootContainer);
        tvForbidTips = findViewById(R.id.tvForbidTips);
        setRootContainerBg();
        callLogDao = OfferCallTollDb.getInstance(this);
        // The UUID without dashes, upper-cased, gives a 32-character hex id. It keys every server
        // request, the local toll rows, the recording extra and the end info.
        callID = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // Marks a call in progress so launchActivity refuses another start; onDestroy clears it.
        LocationConfig.locationLog = callID;
        LocationConfig.locationTag = "0";
        registerObserver(true);
        AVChatManager.getInstance().enableRtc();
        mDialFragment = NimOfferDialerDialFragment.getInstance(callID, callInfo.dialer, callInfo.picker, callInfo.chatType, callInfo.dialWaitingTime, "PA", sourceType);
        // The dialing fragment is shown first; changeCallingFragment later replaces it in the same
        // container.
        getSupportFragmentManager().beginTransaction().add(R.id.flAudioDialerContainer, mDialFragment).commit();
        ZalsaTiaCoreService.launch(this, "TICK");
        ObserverRegistry.getInstance().register(this);
    }
    /**
     * Ends every call known to CallManager; it is called both from callHangUp and from onDestroy.
     */
    public void nimHangUp() {
        CallManager.getInstance().hangUpAll();
    }

    /**
     * One switch for both SDK observers and EventBus, so onCreate and onDestroy register and
     * unregister the same set.
     */
    private void registerObserver(boolean register) {
        AVChatManager.getInstance().observeHangUpNotification(hangupObserver, register);
        AVChatManager.getInstance().observeControlNotification(callControlObserver, register);
        if (register) {
            EventBus.getDefault().register(this);
        } else {
            EventBus.getDefault().unregister(this);
        }
    }
    Observer<AVChatCommonEvent> hangupObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent avChatData) {
            // The flag is set before callHangUp so that offerCallDialHang reports the picker as
            // the party that ended the call.
            isRemoteHangUp = true;
            callHangUp();
        }
    };
    Observer<AVChatControlEvent> callControlObserver = new Observer<AVChatControlEvent>() {
        @Override
        public void onEvent(AVChatControlEvent netCallControlNotification) {
            switch (netCallControlNotification.getControlCommand()) {
                // Only control command 2 is handled; it shows a short toast and every other
                // command is ignored.
                case 2:
                    ToastUtils.showToastWithDuration(NimOfferAudioDialerActivity.this, R.string.kc_close_audio, 1);
                    break;
            }
        }
    };
    private Bitmap callBg_bitmap = null;
    private void setRootContainerBg() {
        // The decoded bitmap is kept in a field so onDestroy can recycle it; if decoding yields
        // null, a plain color is used.
        callBg_bitmap = ImageUtils.decodeRgb565Resource(this, R.drawable.cmt_bg);
        if (null != callBg_bitmap) {
            fmRootContainer.setBackground(new BitmapDrawable(getResources(), callBg_bitmap));
        } else {
            fmRootContainer.setBackgroundColor(getResources().getColor(R.color.kc_providecall_bg));
        }
    }
    public void showTipsView() {
        if (tvForbidTips == null) return;
        tvForbidTips.setText(CallTipsResolver.resolveTip(CallTipsResolver.ConfigKey.CALL_DIALER));
        tvForbidTips.startAnimation(AnimationUtils.loadAnimation(this, R.anim.warning_display_audio_call));
    }
    @Override
    public void onBackPressed() {
    }

    private void setMemberIdle() {
        if (callInfo != null) {
            // Reports the dialer as Idle; it is called from onDestroy.
            new MemberStatus(callInfo.dialer, "Idle").send(mContext);
        }
    }
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 51)
    public void onMessageEvent(NotificationHelper event) {
        event.muted = true;
        // Only a kind 2 event for this picker and this callID with a success box counts as a gift
        // paid during the call.
        if (event.kind == 2 && callInfo.picker.equals(event.detail.picker)
                && event.detail.callId.equals(callID) && "success".equals(event.detail.box)) {
            mHandler.sendMessage(Message.obtain(mHandler, SEND_INCALL_SUCCESS, event.detail));
        }
    }
    final void accountBalanceCheck() {
        // Integer division, so callPrice must be above 0, which the tick checks first. With
        // balance 25 and price 10 the result is 2 and the voice tip shows; with balance 10 it is 1
        // and the recharge dialog opens too; a balance of 0 shows nothing.
        int chargeTimesRemain = sumAccountBalanceTotal / callPrice;
        if (chargeTimesRemain <= 3 && sumAccountBalanceTotal > 0) {
            if (null != mCallingFragment) {
                mCallingFragment.showVoiceTip();
            }
            if (chargeTimesRemain == 1) {
                showRechargeDialog(true);
            }
        }
    }
    /**
     * true builds and shows a new dialog only while the activity is alive; false dismisses a
     * dialog that is showing and drops the reference.
     */
    private void showRechargeDialog(boolean open) {
        if (open) {
            if (!isDestroyedCompatible()) {
                EntranceTag entranceTag = new EntranceTag("语音通话页面", "余额不足");
                rechargeDialog = new RechargePackageDialog(this, getString(R.string.kc_no_enough_money), entranceTag);
                rechargeDialog.show();
            }
        } else {
            if (rechargeDialog != null && rechargeDialog.isShowing()) {
                rechargeDialog.dismiss();
                rechargeDialog = null;
            }
        }
    }
    final void freeRemindDialog() {
        // Called before the free counters drop for the minute, so a minute counts as free only
        // while both counters are still positive.
        if (freeDialTime > 0 && freePickTime > 0) {
            freeTollCount += 1;
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 50)
    public void onMessageEvent(NoticeHandler event) {
        Notice pushMessage = event.notice;
        if (pushMessage == null) return;
        String noticeType = pushMessage.noticeType;
        String xmlString = pushMessage.getNoticeBodyXml();
        event.handleCommand(mContext, noticeType, xmlString);
    }
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventBus(PayPackageHolder event) {
        CurPayPackageBean payPackage = event.payPackage;
        if (payPackage != null) {
            int chargeKnowCoin = NumberUtils.toInt(payPackage.chargeKnowCoin);
            int additionalKnowCoin = NumberUtils.toInt(payPackage.additionalKnowCoin);
            // Recharged coins, base plus bonus, are added to the local balance so later ticks can
            // spend them.
            sumAccountBalanceTotal += (chargeKnowCoin + additionalKnowCoin);
        }
    }
    @Override
    public void onUserJoined(String account) {
        super.onUserJoined(account);
        if (null != mDialFragment) {
            mDialFragment.onCallTalking();
        }
        isCallTalking = true;
        callEventState(1);
        changeCallingFragment();
        buildCallLogDao("CallTalking");
        offerCallCallTalking(AVChatManager.getInstance().getCurrentChatId() + "");
        AVChatManager.getInstance().startAudioRecording();
        // The scheduler is created only once. Ticks start 3 seconds after the join and repeat
        // every second; each tick only posts a message to mHandler.
        if (scheduler == null) {
            scheduler = Executors.newScheduledThreadPool(1);
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(CALL_TIME_COUNT);
                }
            };
            scheduler.scheduleAtFixedRate(timerTask, 3, 1, TimeUnit.SECONDS);
        }
    }
    @Override
    public void onUserLeave(String account, int event) {
        // The peer leaving ends the call the same way as a local hang-up.
        super.onUserLeave(account, event);
        callHangUp();
    }
    @Override
    public void onDisconnectServer(int event) {
        // Losing the server connection also ends the call.
        super.onDisconnectServer(event);
        callHangUp();
    }
    @Override
    public void onAudioRecordingCompletion(String filePath) {
        super.onAudioRecordingCompletion(filePath);
        // An empty path is ignored. Otherwise the path is stored under callID in CallManager and
        // kept for the end dialog's extraInfo.
        if (StringUtils.isNotEmpty(filePath)) {
            CallManager.getInstance().putExtra(callID, filePath);
            audioRecordPath = filePath;
        }
    }
    public void callFinish() {
        // isCallEnd is set before the scheduler stops, so a tick already in the queue returns
        // without charging.
        isCallEnd = true;
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
        buildCallLogDao("DialHang");
        offerCallDialHang();
        // Calls with a price of 0 leave no local toll rows behind.
        if (callLogDao != null && callPrice == 0) {
            callLogDao.deleteRecords(callID);
        }
        LogUploadTask.startUpload(this, "HANG", callID);
        callEnd();
    }
    @Override
    public void onStartCall(String ivip, String isLucky, String isBlind, String price, String dialTime,
                            String sayHelloState, String sumAccountBalanceTotal, String makeFriend) {
        this.dialerIsVip = ivip;
        // The parameter shadows the field, hence the explicit this; values that are not numbers go
        // through NumberUtils.toInt.
        this.sumAccountBalanceTotal = NumberUtils.toInt(sumAccountBalanceTotal);
        this.freeDialTime = NumberUtils.toInt(dialTime);
        this.freePickTime = NumberUtils.toInt(sayHelloState);
        this.callPrice = NumberUtils.toInt(price);
        this.luckRewardsDialer = isLucky;
        this.pickerTitleLevel = makeFriend;
        // Once a call starts, onDestroy sends a reset request unless onPickerBusy clears this flag
        // later.
        isNeedCallReset = true;
    }
    @Override
    public void onPickerBusy() {
        isNeedCallReset = false;
    }
    @Override
    public void onCancelCall() {
        callHangUp();
    }
    @Override
    public void onToggleSpeaker(boolean speaker) {
        super.onToggleSpeaker(speaker);
        AVChatManager.getInstance().setSpeaker(speaker);
    }
    @Override
    public void onToggleMicro(boolean mic) {
        super.onToggleMicro(mic);
        AVChatManager.getInstance().muteLocalAudio(mic);
    }
    @Override
    public void onCallHangUp() {
        callHangUp();
    }
    @Override
    public void onDialWait() {
        buildCallLogDao("DialWaiting");
    }
    @Override
    public int onSumAccountBalanceTotal() {
        return sumAccountBalanceTotal;
    }
    private boolean isNeedCallReset = false;
    boolean isCallTalking = false;

    private void offerCallCallTalking(String chanelId) {
        OfferCallCallTalking callTalking = new OfferCallCallTalking(callID, callInfo.dialer, callInfo.picker, "PA", chanelId);
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, callTalking.buildRequestUrl(), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.info(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (BuildConfig.DEBUG) {
                    Toast.makeText(mContext, "回调接口无请求到接口15处理：" + volleyError.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, null);
        request.setBody(callTalking.buildXmlPack());
        RequestManager.getInstance().addRequest(request);
    }
    private void offerCallDialHang() {
        // Reports the picker's id if the hang-up came from the remote side, otherwise the
        // dialer's.
        String finishType = isRemoteHangUp ? callInfo.picker : callInfo.dialer;
        OfferCallDialHang callDialHang = new OfferCallDialHang(callID, callInfo.dialer, callInfo.picker, "PA", finishType);
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, callDialHang.buildRequestUrl(), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.info(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (BuildConfig.DEBUG) {
                    Toast.makeText(mContext, "回调接口无请求到接口16处理：" + volleyError.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, null);
        request.setBody(callDialHang.buildXmlPack());
        RequestManager.getInstance().addRequest(request);
    }

    final void offerChatCallToll() {
        OfferCallToll callToll = new OfferCallToll(callID, callInfo.dialer, callInfo.picker, "PA");
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, callToll.buildRequestUrl(), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                OfferCallToll result = OfferCallToll.parseResponse(s);
                if (result != null) {
                    // A null parse result or any failure flag other than the balance one is
                    // ignored; only a server-side balance failure ends the call.
                    if (!"#SUCCESS#".equals(result.returnFlag)) {
                        if ("#FAILURE#$BalanceInsufficient$".equals(result.returnFlag)) {
                            balanceInsufficient = true;
                            callHangUp();
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors are only toasted in debug builds; the call goes on without the
                // server toll.
                if (BuildConfig.DEBUG) {
                    Toast.makeText(mContext, "37Err:" + volleyError.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, null);
        request.setBody(callToll.buildXmlPack());
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * Sent only from onDestroy, and only when isNeedCallReset is still true.
     */
    private void offerCallReset() {
        OfferCallReset callReset = new OfferCallReset(callID, callInfo.dialer, callInfo.picker);
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, callReset.buildRequestUrl(), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if (BuildConfig.DEBUG) {
                    Logger.error("重置呼叫状态成功：" + s);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Logger.error("重置呼叫状态失败：" + volleyError.getMessage());
            }
        }, null);
        request.setBody(callReset.buildXmlPack());
        RequestManager.getInstance().addRequest(request);
    }

    final void callHangUp() {
        // Only the first caller gets through, since callFinish sets isCallEnd at once.
        if (isCallEnd) return;
        // Before one minute the recording is still running, because the tick stops it at count 60.
        if (callTimeCount < 60) {
            AVChatManager.getInstance().stopAudioRecording();
        }
        callFinish();
        nimHangUp();
        AVChatManager.getInstance().disableRtc();
    }
    public void callEnd() {
        // The end dialog appears only after at least one tick was handled, that is, once talk
        // began; durationSeconds is the tick count.
        if (callTimeCount > 0) {
            CallEndInfo info = new CallEndInfo();
            info.mediaType = 1;
            info.callId = callID;
            info.userId = callInfo.dialer;
            info.peerId = callInfo.picker;
            info.nickName = callInfo.chatType;
            info.avatarUrl = callInfo.dialWaitingTime;
            info.durationSeconds = callTimeCount;
            info.freeMinutes = freeTollCount;
            info.coin = sumCosts;
            info.insufficientBalance = balanceInsufficient;
            info.extraInfo = audioRecordPath;
            CallEndDialogActivity.start(this, 4, info);
        }
        // The broadcast and finish() happen whether or not the dialog was shown.
        sendBroadcast(new Intent(BroadcastActions.ACTION_CALL_END));
        finish();
    }
    /**
     * Writes the toll row for each stage. Every stage but DialWaiting updates the kcMain object
     * that DialWaiting created, so DialWaiting must come first.
     */
    private void buildCallLogDao(String callStatus) {
        if (callInfo == null) return;
        if ("DialWaiting".equals(callStatus)) {
            kcMain = new OptionGroup();
            kcMain.text01 = callID;
            kcMain.text02 = "Dialer";
            kcMain.text03 = callInfo.dialer;
            kcMain.text04 = callInfo.picker;
            kcMain.text11 = callStatus;
            kcMain.text12 = DateUtils.dateTimeFormat.get().format(new Date());
            callLogDao.insertRecord(kcMain);
        } else if ("CallTalking".equals(callStatus)) {
            String date_str = DateUtils.dateTimeFormat.get().format(new Date());
            kcMain.text05 = date_str;
            kcMain.text11 = callStatus;
            kcMain.text12 = date_str;
            callLogDao.updateCallStart(kcMain);
        } else if ("DialHang".equals(callStatus)) {
            String date_str = DateUtils.dateTimeFormat.get().format(new Date());
            kcMain.text06 = date_str;
            kcMain.text11 = callStatus;
            kcMain.text12 = date_str;
            callLogDao.updateCallEnd(kcMain);
        } else if ("DialTermination".equals(callStatus)) {
            // Removes every local row stored under this callID.
            callLogDao.deleteRecords(callID);
        }
    }
    @Override
    protected void onDestroy() {
        // Clearing the marker lets the next launchActivity call start a new call.
        LocationConfig.locationLog = "";
        LocationConfig.locationTag = "";
        callEventState(2);
        // Queued ticks and gift messages are dropped and the scheduler is stopped, so no billing
        // runs after destroy.
        mHandler.removeCallbacksAndMessages(null);
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
        registerObserver(false);
        ObserverRegistry.getInstance().unregister(this);
        // The reset request goes out only if onStartCall ran and onPickerBusy did not clear the
        // flag afterwards.
        if (isNeedCallReset) {
            offerCallReset();
        }
        setMemberIdle();
        // Frees the background bitmap kept by setRootContainerBg.
        if (null != callBg_bitmap && !callBg_bitmap.isRecycled()) {
            callBg_bitmap.recycle();
            callBg_bitmap = null;
        }
        AVChatManager.getInstance().disableRtc();
        CallbackManager.getInstance().clearCallback();
        nimHangUp();
        AVChatManager.getInstance().disableRtc();
        // Closes any recharge dialog still showing before the window goes away.
        showRechargeDialog(false);
        super.onDestroy();
        System.gc();
    }
    public void changeCallingFragment() {
        // Built only once. replace() removes the dial fragment, and the values captured by
        // onStartCall are copied into the parameter as they are.
        if (null == mCallingFragment) {
            CallingParameter parameter = new CallingParameter();
            parameter.sessionId = callID;
            parameter.callerId = callInfo.chatType;
            parameter.calleeId = callInfo.dialWaitingTime;
            parameter.userSig = callInfo.picker;
            parameter.roomId = dialerIsVip;
            parameter.level = NumberUtils.toInt(luckRewardsDialer);
            parameter.extra = pickerTitleLevel;
            mCallingFragment = AudioCallingFragment.newInstance(parameter);
            getSupportFragmentManager().beginTransaction().replace(R.id.flAudioDialerContainer, mCallingFragment).commit();
        }
    }
    @Override
    public void isLocalIncoming(boolean inIncoming) {
        // During talk a device call ends this call; while still dialing, the dial fragment ends
        // the dial with a reason text instead.
        if (inIncoming) {
            if (isCallTalking) {
                callHangUp();
            } else {
                if (mDialFragment != null) {
                    mDialFragment.dialTermination("有本地来电");
                }
            }
        }
    }
    private void callEventState(int state) {
        CallbackManager.Callback callback = CallbackManager.getInstance().getCallback();
        // State 1 clears the callback, so the state 2 sent from onDestroy reaches it only when the
        // peer never joined.
        if (null != callback) callback.onResult(state);
        if (state == 1)
            CallbackManager.getInstance().clearCallback();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume replaces the local balance with the server value, dropping any local
        // deductions made since the last query.
        new BalanceQuery(PrefsCache.getMemberId()).requestBalance(mContext, new BalanceQuery.Callback() {
            @Override
            public void onResponse(String response) {
                sumAccountBalanceTotal = NumberUtils.toInt(response);
            }
        });
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
