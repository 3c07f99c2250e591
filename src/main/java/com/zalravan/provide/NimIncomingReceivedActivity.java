/*
 * Shows an incoming call with the caller, price and any discount, rings and vibrates, and lets the
 * user answer or reject it. Setup runs only once storage permission is held. It reads the call
 * from the intent's notice and records the call id in LocationConfig.locationLog, so a repeated
 * notice for the same call is dropped. startAvChatCall places an AVChat call back to the original
 * dialer, and when the dialer joins the session moves to an audio or video picker screen. Call
 * states are reported to the server as signed XML POSTs, and the ack and EventBus listeners
 * registered at start are removed on join or destroy.
 */
package com.zalravan.provide;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalravan.common.AVChatBaseActivity;
import com.zalravan.common.CallManager;
import com.zalravan.common.CallTypeCode;
import com.zalravan.common.IncomingCallListener;
import com.zalravan.provide.audio.NimAudioPickerActivity;
import com.zalravan.provide.video.NimVideoPickerActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.database.RemarkNameDatabase;
import com.ixdarix.knowchat.entity.ChatCallCountPack;
import com.ixdarix.knowchat.entity.MemberStatus;
import com.ixdarix.knowchat.entity.ProvideChatCallPack;
import com.ixdarix.knowchat.entity.ProvideChatCallQuery;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.event.NoticeHandler;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.Analytics;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;
import com.ixdarix.meeu.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("HandlerLeak")
public class NimIncomingReceivedActivity extends AVChatBaseActivity implements View.OnClickListener, IncomingCallListener {
    /**
     * What-code sent to uiHandler when RingTimeoutThread stops waiting for the picker screen.
     */
    int ringTimeoutMsg = 0x103;
    Context context = this;

    /**
     * 标识呼叫方式
     */
    boolean isVideoCall = false;

    /**
     * 当前通话的模式
     */
    String callMode = "";

    /**
     * 响铃秒数
     */
    int ringSeconds = 0;

    /**
     * Set to false by endCallWithReason and terminateCall once this call is over.
     */
    boolean timeoutEnabled = true;

    /**
     * 是否点击接通按钮、影响 onDestroy 取消正在通话标志
     */
    boolean answerClicked = false;

    /**
     * Sent as the duration field of the Picking report.
     */
    long callDuration = 0;

    /**
     * 呼叫实体对象
     */
    ProvideChatCallPack callPack;

    /**
     * 通知对象
     */
    private Notice notice;

    TextView rejectButton;
    TextView answerButton;

    private RemarkNameDatabase infoProvider;

    private LinearLayout rootLayout;
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView callTypeView;
    private TextView priceView;
    private TextView discountTipView;
    private LinearLayout discountLayout;
    private TextView freeTimeView;
    TextView tipsView;

    /**
     * Main-looper handler that runs the ring tick, toast and cancel runnables and receives
     * ringTimeoutMsg; onDestroy clears everything queued on it.
     */
    Handler uiHandler = new CallHandler(this,Looper.getMainLooper());

    /**
     * 来电铃声 & 振动器
     */
    private AudioManager audioManager;
    /**
     * Created by startRingtone only while null, and released and nulled by stopRingtone, so at
     * most one player exists.
     */
    private MediaPlayer ringPlayer;
    private Vibrator vibrator;

    /**
     * Becomes true once the dialer joins; onDestroy then leaves RTC enabled.
     */
    private boolean callConnected;

    /**
     * Posted when ringing starts and posted again from zero when the user answers.
     */
    Runnable ringTimeoutRunnable = new DialingTickRunnable(this);

    Observer<AVChatCalleeAckEvent> calleeAckObserver = new CalleeAckObserver(this);

    private RxPermissions permissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_providecall_incoming_activity);
        StatusBarUtil.setTranslucentStatus(this);
        permissionHelper = new RxPermissions(this);
        // Both storage permissions are needed before the call is set up; without them only the
        // dialog is shown, and initFromIntent is not called from here.
        if (!permissionHelper.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                || !permissionHelper.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showStoragePermissionDialog();
        }else {
            initFromIntent();
        }
    }

    /**
     * 获取界面跳转时传递过来的数据；
     * 判断通话对象是否为空、是否为当前已记录的通话；
     * 然后监听被叫方通知及通话事件；
     * 上报被叫方振铃信息并开始响铃；
     */
    final void initFromIntent() {
        // A missing notice or an unparsable body closes the screen at once, after reporting end
        // type 1.2 under a fixed id.
        notice = getIntent().getParcelableExtra("notice");
        if (notice == null) {
            reportCallStatus("123456789", "1.2");
            ToastUtils.showToastText(NimIncomingReceivedActivity.this,"参数丢失！");
            finish();
            return;
        }
        callPack = ProvideChatCallPack.fromJson(notice.noticeBody);
        //保存配置开关
        if (callPack != null && StringUtils.isNotEmpty(callPack.callIdentifySwitch)) {
            PreferenceHelper.putString("PICKER_CALL_IDENTIFY_SWITCH",callPack.callIdentifySwitch);
        }
        if (callPack == null) {
            reportCallStatus("123456789", "1.2");
            ToastUtils.showToastText(NimIncomingReceivedActivity.this,"参数丢失！");
            finish();
            return;
        }

        CallManager.getInstance().removePendingAccount(callPack.callId);

        // locationLog holds the id of the call already on screen; a second notice for that same
        // call reports 1.4 and closes this new copy, leaving the first one running.
        if (LocationConfig.locationLog.equals(callPack.callId)) {
            reportCallStatus("123456789", "1.4");
            this.finish();
            return;
        }

        boolean autoAnswer = getIntent().getBooleanExtra("AutoAnswer", false);

        //视频呼叫：
        if ("PV".equals(callPack.chatType)) {
            isVideoCall = true;
        }
        callMode = callPack.callType;
        // Marks this call as current; endCallWithReason, terminateCall, an unanswered onDestroy
        // and a matching DialTermination clear it again.
        LocationConfig.locationLog = callPack.callId;
        LocationConfig.locationTag = "1";
        // infoProvider, callPack and isVideoCall must be set before bindViews, because
        // showCallInfo reads them.
        infoProvider = RemarkNameDatabase.getInstance(context);
        this.bindViews();
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Lets the call screen appear over the lock screen and wake the display.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) this.getSystemService(this.VIBRATOR_SERVICE);
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("call_ID", callPack.callId);
        Analytics.trackWithProperties("ReceivingInterface", properties);

        // Listeners are registered before ringing, so a busy, reject or DialTermination that
        // arrives while ringing can end the screen.
        this.registerCallListeners(true);

        CallManager.getInstance().login();

        this.uiHandler.post(ringTimeoutRunnable);

        this.startRingtone();

        this.reportCallStatus(callPack.callId, "2");

        // Auto-answer runs after bindViews and startRingtone, since answerCall hides the buttons
        // and stops the ring.
        if(autoAnswer){
            answerCall();
        }

        // Call mode 5, which startAvChatCall tags as a silent call, skips
        // ProvideCallManager.endCall.
        if (!"5".equals(callMode)) {
            ProvideCallManager.endCall(getApplicationContext());
        }

    }

    @SuppressLint("CheckResult")
    final void requestStoragePermissions() {
        permissionHelper.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new PermissionResultListener(this));
    }

    private void showStoragePermissionDialog(){
        PermissionDialog dialog = new PermissionDialog(this).build()
            .setTitle(R.string.kc_permission_title_external_storage)
            .setContent(R.string.kc_permission_msg_external_storage)
            .setOpenListener(new StopCountdownClickListener(this))
            .setCancelListener(new FinishActivityClickListener(this));
        if(dialog!=null)
            dialog.show();
    }

    final void resetCallService() {
        CallManager.getInstance().hangUpAll();
    }

    /**
     * 绑定界面上的控件
     */
    private void bindViews() {
        rootLayout = findViewById(R.id.fmRootContainer);
        avatarView = findViewById(R.id.ivIncomingCallIcon);
        nicknameView = findViewById(R.id.tvIncomingCallNickName);
        callTypeView = findViewById(R.id.tvIncomingCallType);
        priceView = findViewById(R.id.tvIncomingCallPrice);
        tipsView = findViewById(R.id.tvIncomingCallTips);
        freeTimeView = findViewById(R.id.tvIncomingFreeTime);
        rejectButton = findViewById(R.id.tvIncomingCallReject);
        answerButton = findViewById(R.id.tvIncomingCallAnswer);
        discountTipView = findViewById(R.id.tv_be_call_discount_price_tip);
        discountLayout = findViewById(R.id.ll_income_received_discount);
        rejectButton.setOnClickListener(this);
        answerButton.setOnClickListener(this);

        showCallInfo();
        // Runs after showCallInfo, so white-listed users never see the price or the discount tip.
        if (PrefsCache.isInWhiteList()) {
            priceView.setVisibility(View.GONE);
            discountTipView.setVisibility(View.GONE);
        }
    }

    private void showCallInfo() {
        mGlideManager.load(callPack.dialerIconImage).into(avatarView);
        // A saved remark name wins over the dialer's nickname; if both are blank, the nickname
        // view keeps its layout text.
        String dialerName = infoProvider.getRemarkName(callPack.dialer);
        if (StringUtils.isBlank(dialerName)) {
            if (StringUtils.isNotEmpty(callPack.dialerNickName))
                nicknameView.setText(callPack.dialerNickName);
        } else {
            nicknameView.setText(dialerName);
        }
        // Both strings parse to floats, and a discount of 0 or less hides the discount row.
        // Example: discount 0.8 and price 50 show (int)(0.8*10)=8 and a discounted price of
        // (int)(50*0.8)=40.
        float discount = NumberUtils.toFloat(callPack.discount);
        float price = NumberUtils.toFloat(callPack.callPrice);
        if (discount > 0) {
            String discountStr = "对方正在使用" + ((int) (discount * 10)) + "折优惠券,折后价<font color='#30C8FA'><big>" + ((int) (price * discount) + "</big></font>聊币/分钟");
            discountTipView.setText(Html.fromHtml(discountStr));
            discountLayout.setVisibility(View.VISIBLE);
        } else {
            discountLayout.setVisibility(View.GONE);
        }
        if (isVideoCall) {
            callTypeView.setText("视频来电");
        } else {
            callTypeView.setText("语音来电");
        }
        // Picker role types 2001 and 2002 get a warning that rejecting costs 2 credit points.
        if(StringUtils.isEqual(callPack.pickerRoleType,"2001") || StringUtils.isEqual(callPack.pickerRoleType,"2002")){
            tipsView.setTextColor(getResources().getColor(R.color.kc_incoming_tips));
            tipsView.setText("拒接信用分-2");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Reject asks for confirmation first; answer acts at once.
        switch (v.getId()) {
            case R.id.tvIncomingCallReject:
                showRejectDialog();
                break;
            case R.id.tvIncomingCallAnswer:
                answerCall();
                break;
        }
        // Click tracking runs after either action.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showRejectDialog(){
        CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(this).create();
        dialogBuilder.setTitleText(getString(R.string.kc_rejectcall_tips));
        dialogBuilder.setNegativeButton(getString(R.string.kc_rejectcall),new AnswerClickListener(this));
        dialogBuilder.setPositiveButton(getString(R.string.kc_think_again), new TrackingClickListener(this));
        dialogBuilder.show();
    }

    private void answerCall(){
        // Marks the call as taken, so onDestroy skips clearing locationLog and sending Idle.
        answerClicked = true;
        // Hiding both buttons stops a second answer, or a reject, while the call is being set up.
        answerButton.setVisibility(View.INVISIBLE);
        rejectButton.setVisibility(View.INVISIBLE);
        // The runnable is removed before it is re-posted, so only one tick runnable is queued;
        // ringSeconds restarts the count from 0 after answering.
        uiHandler.removeCallbacks(ringTimeoutRunnable);
        ringSeconds = 0;
        uiHandler.post(ringTimeoutRunnable);
        stopRingtone();


        // If either camera or microphone permission is missing, the explanatory dialog comes
        // first, even for voice calls. Otherwise the microphone request is made, and RxPermissions
        // answers it at once when it is already granted.
        if (!(permissionHelper.isGranted(Manifest.permission.CAMERA) &&
                permissionHelper.isGranted(Manifest.permission.RECORD_AUDIO))) {
            showCameraAudioPermissionDialog();
        } else {
            requestRecordAudioPermission();
        }
    }

    private void showCameraAudioPermissionDialog() {
        PermissionDialog dialog = new PermissionDialog(this).build()
                .setTitle(R.string.kc_permission_title_camera_audio)
                .setContent(R.string.kc_permission_msg_camera_audio)
                .setOpenListener(new CallActionClickListener(this))
                .setCancelListener(new ViewVisibilityClickListener(this));
        if(dialog!=null)
            dialog.show();
    }

    /**
     * 上报呼叫开始:
     */
    final void reportCallStart() {
        // The query carries only the call id; its XML goes both into the POST body and into the
        // log.
        ProvideChatCallQuery callQuery = new ProvideChatCallQuery(callPack.callId);
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, callQuery.buildUrl(),
                new CallStatusListener(this), new PeerHangupErrorListener(this),null);
        request.setBody(callQuery.toXml());
        Logger.info(callQuery.toXml());
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * 启动音视频通话功能：
     */
    final void startAvChatCall() {
        // The AVChat media type follows the chat type read from the notice.
        AVChatType callType = AVChatType.AUDIO;
        if (isVideoCall) {
            callType = AVChatType.VIDEO;
        }
        AVChatManager.getInstance().enableRtc();
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_CALL_PROXIMITY, false);

        AVChatParameters parameters = CallManager.getInstance().buildCallParameters(callPack.recordSwitch);
        AVChatManager.getInstance().setParameters(parameters);

        AVChatNotifyOption notifyOption = new AVChatNotifyOption();
        StringBuilder extendMessage = new StringBuilder();
        // Call mode 5 is tagged as a provide silent call and every other mode as a normal provide
        // call. The extend XML carries that type and the call id, e.g. CallType = "<value>" CallID
        // = "42".
        String callTypeValue = "5".equals(callMode) ? CallTypeCode.PROVIDE_SILENT_CALL.getValue() : CallTypeCode.PROVIDE_CALL.getValue();
        extendMessage.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<AVChatExtendParams").append(" CallType = \"" + callTypeValue + "\"")
                .append(" CallID = \"" + callPack.callId + "\"")
                .append(" />");
        notifyOption.extendMessage = extendMessage.toString();
        notifyOption.forceKeepCalling = false;

        HashMap<String, Object> properties = new HashMap<>();
        properties.put("call_ID", callPack.callId);
        Analytics.trackWithProperties("NimCall", properties);

        // The picker places a new AVChat call to the original dialer, so at SDK level the dialer
        // is the callee. CalleeAckObserver sees the dialer's reply, and onUserJoined fires when
        // the dialer joins.
        AVChatManager.getInstance().call2(callPack.dialer, callType, notifyOption, new AcceptCallCallback(this));
    }

    /**
     * 上报 Picking 接听状态;
     */
    final void requestPickCall() {
        // Reports the Picking state with an empty field and the current callDuration sent as a
        // string.
        ProvideChatCallPack pickPack = new ProvideChatCallPack(callPack.callId,
                "Picking", callPack.dialer, callPack.picker, callPack.chatType, "",
                callPack.callApiType, String.valueOf(callDuration));
        final SignedStringRequest request = new SignedStringRequest(Request.Method.POST,
                pickPack.createCallUrl(), new NoOpActivityStringListener(this), new PickerErrorListener(this),null);
        request.setBody(pickPack.toXml());
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * 注册通话期间的通知：
     */
    private void registerCallListeners(boolean register) {
        //监听被叫方的应答事件
        AVChatManager.getInstance().observeCalleeAckNotification(calleeAckObserver, register);
        // Register and unregister must pair up: true is passed in initFromIntent, and false in
        // onUserJoined and onDestroy.
        if (register) {
            // 启动的时候添加通知
            EventBus.getDefault().register(this);
        } else {
            // 移除通知
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 被叫方建立连接通话后：
     * 根据呼叫类型打开对应的通话界面；
     */
    @Override
    public void onUserJoined(String account) {
        super.onUserJoined(account);
        // Opens the picker screen that matches the call type and passes the call pack along.
        if (isVideoCall) {
            this.openVideoPicker();
        } else {
            this.openAudioPicker();
        }
        this.reportCallTalking();

        // 取消观察被呼叫通话Observer
        registerCallListeners(false);

        // Stops AVChat state callbacks to this activity, so later session state no longer reaches
        // this screen.
        AVChatManager.getInstance().observeAVChatState(this, false);

        callConnected = true;
        // The thread waits for the picker screen to come up and then closes this one; a failure to
        // start it is caught and ignored.
        try {
            startRingTimeoutThread();
        }catch (Exception e){

        }
    }

    private void reportCallTalking() {
        ProvideChatCallPack provideCall = new ProvideChatCallPack(callPack.callId,
                "CallTalking", callPack.dialer, callPack.picker,
                "PV", "0", callPack.callApiType);
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, provideCall.createCallUrl(),new StringResponseListener(this), new CallTalkingErrorListener(this),null);
        request.setBody(provideCall.toXml());
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * 结束本次来电：上报 PickTimeout 并将状态置为空闲；
     */
    public void endCallWithReason(String reason) {
        // Used for busy, reject and phone-interrupt outcomes. It hangs up through CallManager and
        // clears the shared current-call id, so a new notice is accepted. It then reports
        // PickTimeout and sets the member Idle. ConnectFailedListener receives the reason text for
        // when the server answers.
        resetCallService();
        LocationConfig.locationLog = "";
        LocationConfig.locationTag = "";
        timeoutEnabled = false;
        ProvideChatCallPack pickTimeoutPack = new ProvideChatCallPack(callPack.callId,
                "PickTimeout", callPack.dialer, callPack.picker,
                callPack.chatType);
        final SignedStringRequest request = new SignedStringRequest(Request.Method.POST, pickTimeoutPack.createCallUrl(),new ConnectFailedListener(this, reason), new FinishErrorListener(this),null);
        request.setBody(pickTimeoutPack.toXml());
        RequestManager.getInstance().addRequest(request);

        setUserStatusIdle();
    }

    /**
     * 结束通话请求；
     */
    public void terminateCall() {
        // Unlike endCallWithReason, this neither hangs up through CallManager nor sends Idle
        // itself. It stops ringing, reports PickTermination, logs NotAnswerCall and closes the
        // screen; onDestroy sends Idle if the call was never answered.
        LocationConfig.locationLog = "";
        LocationConfig.locationTag = "";
        timeoutEnabled = false;

        stopRingtone();

        ProvideChatCallPack requestPack = new ProvideChatCallPack(callPack.callId,
                "PickTermination", callPack.dialer, callPack.picker, callPack.chatType);
        final SignedStringRequest request = new SignedStringRequest(Request.Method.POST, requestPack.createCallUrl(),new NoOpStringListener(this), new ActivityErrorListener(this),null);
        request.setBody(requestPack.toXml());
        RequestManager.getInstance().addRequest(request);

        HashMap<String, Object> properties = new HashMap<>();
        properties.put("call_ID", callPack.callId);
        Analytics.trackWithProperties("NotAnswerCall", properties);
        this.finish();
    }

    @Override
    protected void onDestroy() {
        ringTimeoutThread = null;
        // A null token clears every queued runnable and message, including the ring tick and
        // ringTimeoutMsg.
        uiHandler.removeCallbacksAndMessages(null);
        registerCallListeners(false);
        // RTC is disabled only when the dialer never joined.
        if (!callConnected) {
            AVChatManager.getInstance().disableRtc();
        }

        stopRingtone();
        // Unanswered calls free the current-call id and mark the member Idle here; answered ones
        // keep both.
        if (!answerClicked) {
            LocationConfig.locationLog = "";
            setUserStatusIdle();
        }
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of closing the screen; only the positive button acts,
        // through HangupClickListener.
        CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(this).create();
        dialogBuilder.setTitleText("确定挂断?");
        dialogBuilder.setPositiveButton(null, new HangupClickListener(this));
        dialogBuilder.setNegativeButton(null, null);
        dialogBuilder.show();
    }

    public void finishAfterDelay() {
        this.uiHandler.post(new CancelledRunnable(this));
        this.finish();
    }

    public void openVideoPicker() {
        Intent intent = new Intent(this, NimVideoPickerActivity.class);
        // Both picker screens get the full call pack; the video one also gets the discount as a
        // separate extra.
        intent.putExtra("callPack", callPack);
        intent.putExtra("discount", callPack.discount);
        startActivity(intent);
    }

    public void openAudioPicker() {
        Intent intent = new Intent(this, NimAudioPickerActivity.class);
        intent.putExtra("callPack", callPack);
        startActivity(intent);
    }

    final void setUserStatusIdle() {
        MemberStatus memberStatus = new MemberStatus(PrefsCache.getMemberId(), "Idle");
        memberStatus.send(this);
    }

    public void postTimedMessage(String text, int millisecond) {
        uiHandler.post(new ToastRunnable(this, text, millisecond));
    }

    private synchronized void startRingtone() {
        try {
            // Vibration runs in both vibrate and normal ringer modes and the tone only in normal
            // mode, so silent mode gets neither.
            if ((audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE ||
                    audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL)
                    && vibrator != null) {
                // Pattern {0, 1000, 1000} with repeat index 1 starts at once, then runs 1 s on and
                // 1 s off, repeating until stopRingtone cancels it.
                long pattern[] = {0, 1000, 1000};
                vibrator.vibrate(pattern, 1);
            }
            // The null check keeps a second call from starting another looping player.
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL && ringPlayer == null) {
                ringPlayer = MediaPlayer.create(this, R.raw.picker_ring);
                ringPlayer.setLooping(true);
                ringPlayer.start();
            }
        }catch (Exception e){

        }
    }

    /**
     * Can be called several times (answer, terminate, destroy): the player is released once and
     * then nulled, and cancelling the vibrator again has no further effect.
     */
    final synchronized void stopRingtone() {
        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer.release();
            ringPlayer = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    @Override
    public void isLocalIncoming(boolean isNimIncoming) {
        // A true flag means a phone call arrived, and it ends this call with a "phone incoming
        // call" reason.
        if (isNimIncoming) {
            endCallWithReason("手机来电");
        }
    }

    private void reportCallStatus(String callId, String endType) {
        ChatCallCountPack pack = new ChatCallCountPack(callId, endType);
        pack.send(this);
    }

    final void requestRecordAudioPermission() {
        // PermissionResultConsumer receives the microphone result.
        permissionHelper.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new PermissionResultConsumer(this));
    }

    final void requestCameraPermission() {
        permissionHelper.request(Manifest.permission.CAMERA)
                .subscribe(new CameraPermissionCallback(this));
    }

    /**
     * Polls every 200 ms for the picker screen that matches the call type, and finishes this
     * screen in every outcome. Example: 30 ticks × 200 ms gives about 6 s before ringTimeoutMsg is
     * sent to uiHandler.
     */
    private class RingTimeoutThread extends Thread {
        @Override
        public void run() {
            if (isVideoCall) {
                while (true) {
                    // The video branch returns right after finishing, so it skips the shared
                    // cleanup below.
                    if (NimVideoPickerActivity.isActive()) {
                        uiHandler.removeCallbacks(ringTimeoutRunnable);
                        NimIncomingReceivedActivity.this.finish();
                        return;
                    }
                    ringTicks++;
                    try {
                        // An interrupt only cuts one wait short; the loop keeps counting.
                        Thread.sleep(200);
                    }catch (Exception e){

                    }
                    // Reaching 30 ticks sends ringTimeoutMsg once, then falls through to finish.
                    if (ringTicks == 30) {
                        uiHandler.sendEmptyMessage(ringTimeoutMsg);
                        break;
                    }
                }
            } else {
                while (true) {
                    // The audio branch breaks instead of returning and uses the cleanup below.
                    if (NimAudioPickerActivity.isActive()) {
                        break;
                    }
                    try {
                        ringTicks++;
                        Thread.sleep(200);
                    } catch (Exception e) {

                    }
                    if (ringTicks == 30) {
                        uiHandler.sendEmptyMessage(ringTimeoutMsg);
                        break;
                    }
                }
            }
            // Reached after the audio picker appears, or after either branch times out.
            uiHandler.removeCallbacks(ringTimeoutRunnable);
            NimIncomingReceivedActivity.this.finish();
        }
    }

    /**
     * Shared tick counter for RingTimeoutThread, reset to 0 each time a thread is started.
     */
    private int ringTicks = 0;

    private RingTimeoutThread ringTimeoutThread = null;

    private void startRingTimeoutThread() {
        // If the picker screen is already up, no thread is started and this screen closes at once.
        ringTicks = 0;
        if (isVideoCall) {
            if (NimVideoPickerActivity.isActive()) {
                NimIncomingReceivedActivity.this.finish();
            } else {
                ringTimeoutThread = new RingTimeoutThread();
                ringTimeoutThread.start();
            }
        } else {
            if (NimAudioPickerActivity.isActive()) {
                NimIncomingReceivedActivity.this.finish();
            } else {
                ringTimeoutThread = new RingTimeoutThread();
                ringTimeoutThread.start();
            }
        }
    }

    /**
     * 通知接收
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 50)
    public void onMessageEvent(NoticeHandler event) {
        Notice notice = event.notice;
        if (notice == null) {
            return;
        }

        String paramValue = notice.noticeType;
        String paramData = notice.getNoticeBodyXml();
        // Every non-null notice is first passed to the event's own handleCommand with this
        // activity.
        event.handleCommand(this, paramValue, paramData);

        if ("#CMD#$DialTermination$".equals(paramValue)) {
            ProvideChatCallPack dialTermination = ProvideChatCallPack.fromJson(paramData);
            // Terminations for other calls are ignored; only the call recorded in locationLog
            // clears the shared id and closes the screen.
            if (!StringUtils.isEqual(dialTermination.callId, LocationConfig.locationLog)) {
                return;
            }
            LocationConfig.locationLog = "";
            LocationConfig.locationTag = "";
            finishAfterDelay();
        }
    }
}
