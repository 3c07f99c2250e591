/*
 * Shows the waiting screen while a dialed consume call is matched, and hands off to the audio or
 * video call screen once the other side joins. onCreate reads the CallInfo and UNID from the
 * intent, starts a one-second CountdownTask on a scheduler, loads banner cover images, logs the
 * wait locally, logs in to NIM if needed and registers for call state and EventBus events.
 * stopGrab and cancelWaiting end the wait through ConsumeCallManager.cancelConsume. onUserJoined
 * marks the call connected, so onDestroy leaves RTC enabled for the call screen.
 */
package com.ixdarix.knowchat.group.consume;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.stx.xhb.xbanner.XBanner;
import com.zalravan.audio.NimConsumeAudioActivity;
import com.zalravan.cacall.CallInfo;
import com.zalravan.cacall.NimConsumeVideoActivity;
import com.zalravan.common.AVChatBaseActivity;
import com.zalravan.common.CallManager;
import com.zalravan.common.ObserverRegistry;
import com.zalravan.provide.ProvideCallManager;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.acquire.ConsumeCallManager;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.request.MemberAttentionRequests;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.database.CaCallTollDb;
import com.ixdarix.knowchat.entity.OptionGroup;
import com.ixdarix.knowchat.entity.ProvideChatCallPack;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.event.NoticeHandler;
import com.ixdarix.knowchat.event.NotificationHelper;
import com.ixdarix.knowchat.group.consume.entity.CallCoverImage;
import com.ixdarix.knowchat.group.consume.entity.Scrollbar;
import com.ixdarix.knowchat.group.consume.onpack.CallWaitForImagesBrowseOnPack;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.network.onpack.MemberAttentionIncreaseOnPack;
import com.ixdarix.knowchat.network.topack.MemberAttentionIncreaseToPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.Analytics;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.LoadingFishFrameLayout;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xmlpull.v1.XmlPullParser;

/**
 * 新通话等待界面
 */
public class NewConsumeWaitActivity extends AVChatBaseActivity implements View.OnClickListener,
        com.zalravan.common.IncomingCallListener {

    Context context;
    LoadingFishFrameLayout progressView;
    private ImageView closeButton;
    TextView consumeCount;
    private XBanner gallery;
    // states
    private String userId = "";
    private String unid = "";
    /**
     * Set only from the intent in readIntent. Its endTime serves as the call ID for analytics, the
     * local record, LocationConfig and matching pick errors.
     */
    CallInfo callInfo;
    List<Scrollbar> scrollbars = new ArrayList<>();
    List<CallCoverImage> coverImages = new ArrayList<>();
    boolean cancelled = false;
    /**
     * Set true only in onUserJoined.
     */
    private boolean callConnected = false; // 接通状态

    private LinearLayout successLayout;
    ConsumeCallManager acquirer;

    /**
     * Moves work onto the main thread, since notices arrive on the EventBus posting thread. It is
     * nulled in onDestroy.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Reported as Grab_Time when the wait is stopped or cancelled.
     */
    int grabTime = 0;

    CommonDialogBuilder exitDialog, noBodyDialog;
    TextView waitingTip;
    /**
     * Attached to CallManager by registerCallEvents(true) and detached by
     * registerCallEvents(false).
     */
    CallManager.AvChatDataListener callStateListener = new CallDataHandler(this);

    /**
     * Created in readIntent, which must run before bindViews because startCountdown schedules on
     * it. It is shut down when the success layout shows or the activity is destroyed.
     */
    ScheduledExecutorService scheduler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_consume_wait);
        // Keeps the screen on and lets the window show over the lock screen while waiting.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        StatusBarUtil.setTranslucentStatus(this);

        userId = PrefsCache.getMemberId();
        // context must be set before initAcquirer, which passes it to ConsumeCallManager.
        context = this;
        initAcquirer();
        readIntent();
        // Without callInfo the screen is already finishing and nothing below can run.
        if (callInfo == null) {
            return;
        }
        bindViews();
        initImages();
        bindClicks();
        trackConsumeWait();
        ObserverRegistry.getInstance().register(this);
        //登录
        loginIfNeeded();
        //清除状态
        clearAudioState();

        // Registers both the CallManager listener and EventBus. onUserJoined and onDestroy undo
        // this with false.
        registerCallEvents(true);

        ProvideCallManager.endCall(this.getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Banner autoplay runs only while the screen is visible: it starts here and stops in
        // onStop.
        gallery.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();

        gallery.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // showSuccessLayout may already have stopped the countdown, so the scheduler is shut down
        // only if it is still running.
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }
        if (mainHandler != null) {
            // Drops pending main-thread tasks, such as an ErrorToastTask, so none of them runs
            // after destroy.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        registerCallEvents(false);
        ObserverRegistry.getInstance().unregister(this);

        // If the wait ended without a connection, RTC is disabled and the shared location log is
        // cleared. A connected call keeps both for the call screen.
        if (!callConnected) {
            AVChatManager.getInstance().disableRtc();
            LocationConfig.locationLog = "";
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the analytics tracking happens here. The close icon uses its own
        // ReloadClickListener.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 51)
    public void onMessageEvent(NotificationHelper helper) {
        // Priority 51 delivers this event before priority-50 subscribers such as the notice
        // handler below. It marks each NotificationHelper as muted while this screen is
        // registered.
        helper.muted = true;
    }

    @Override
    public void isLocalIncoming(boolean isLocalIncoming) {
        // An incoming call on this device ends the wait the same way a user cancel does.
        if (isLocalIncoming) {
            cancelWaiting();
        }
    }

    private void initAcquirer() {
        acquirer = new ConsumeCallManager(context);
    }

    private void readIntent() {
        Intent intent = getIntent();
        CallInfo extra_call_info = intent.getParcelableExtra("callInfo");
        // Without a CallInfo extra the screen finishes, and onCreate then returns early because
        // callInfo stays null.
        if (extra_call_info == null) {
            finish();
            return;
        } else {
            callInfo = extra_call_info;
        }

        unid = intent.getStringExtra("UNID");
        // A missing UNID also calls finish, but readIntent carries on, so the room fields and the
        // scheduler are still set.
        if (unid == null) {
            finish();
        }

        // Room ID and start time are taken from encrypted preferences and overwrite any values
        // carried in the passed CallInfo.
        callInfo.roomId = EncryptedPrefs.getString(ConfigKeys.ROOM_ID);
        callInfo.startTime = EncryptedPrefs.getString(ConfigKeys.START_TIME);
        // LocationConfig.locationLog holds this call's endTime until onDestroy clears it for an
        // unconnected wait.
        LocationConfig.locationLog = callInfo.endTime;

        scheduler = Executors.newScheduledThreadPool(2);
    }

    private void bindViews() {
        progressView = findViewById(R.id.fl_consume_progress);
        closeButton = findViewById(R.id.iv_close_consume_wait);
        waitingTip = findViewById(R.id.tv_consume_waiting_tip);
        consumeCount = findViewById(R.id.tv_consume_count);
        gallery = findViewById(R.id.x_banner_gallery);
        successLayout = findViewById(R.id.llConsumeLoadingSucceed);
        // startCountdown is called after the view fields are assigned, and its first run happens
        // immediately.
        startCountdown();
    }

    private void trackConsumeWait() {
        OptionGroup optionGroup = new OptionGroup();
        // Stores a local call record holding the call ID, "Dialer", callInfo.userId, the event
        // name and a timestamp with milliseconds.
        optionGroup.text01 = callInfo.endTime;
        optionGroup.text02 = "Dialer";
        optionGroup.text03 = callInfo.userId;
        optionGroup.text04 = "";
        optionGroup.text11 = "ConsumeWaiting";
        optionGroup.text12 = DateUtils.currentTimeFormatted("yyyy-MM-dd HH:mm:ss.SSS");
        CaCallTollDb.getInstance(context).insertRecord(optionGroup);
    }

    private void initImages() {
        loadWaitImages();
    }

    final void setupBanner() {
        // coverImages must already hold the fetched images. Each banner item uses the holder
        // layout, and BannerAdapter loads its picture.
        gallery.setBannerData(R.layout.holder_consume_wait_banner_item, coverImages);

        BannerAdapter adapter = new BannerAdapter(this);
        gallery.loadImage(adapter);
    }

    private void bindClicks() {
        closeButton.setOnClickListener(new ReloadClickListener(this));
    }

    private void startCountdown() {
        CountdownTask runnable = new CountdownTask(this);
        // Runs CountdownTask every second starting at once, on a scheduler thread rather than the
        // main thread.
        scheduler.scheduleAtFixedRate(runnable, 0, 1, TimeUnit.SECONDS);
    }

    private void loadWaitImages() {
        // The progress view is shown before the request is sent. The response and error listeners
        // both receive this activity.
        progressView.setVisibility(View.VISIBLE);
        CallWaitForImagesBrowseOnPack pack = new CallWaitForImagesBrowseOnPack(userId, unid);
        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(Request.Method.POST,
                pack.getCallWaitForImagesBrowseUrl(),
                new ConsumeResponseListener(this),
                new ProgressErrorListener(this));
        // The request carries the pack's XML as its POST body, and the URL comes from the same
        // pack built with the user ID and UNID.
        request.setBody(pack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    //  关注
    final void followMember(CallCoverImage coveredImage, ImageView imageView) {
        MemberAttentionIncreaseOnPack onPack = new MemberAttentionIncreaseOnPack();
        onPack.setMemberID(PrefsCache.getMemberId());
        // Follows the member shown on a banner item. AttentionIncreaseRequest also receives that
        // item's ImageView along with the response class and request code.
        onPack.setBeMemberID(coveredImage.getMemberID());
        Request request = new MemberAttentionRequests().requestAttentionIncrease(onPack,
                new AttentionIncreaseRequest(this, MemberAttentionIncreaseToPack.class,
                        onPack.getRequestCode(), imageView));
        RequestManager.getInstance().addRequest(request);
        AnalyticsTracker.trackInterest("求聊等待页");
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation only while the success layout is GONE. When it is VISIBLE,
        // and also when it is INVISIBLE, the key does nothing.
        if (successLayout.getVisibility() == View.GONE) {
            showCancelDialog();
        } else if (successLayout.getVisibility() == View.VISIBLE) {
            // 已接通时不响应返回键
        }
    }

    private void loginIfNeeded() {
        // Login runs only when NIM reports a status other than LOGINED, using the member ID and
        // the token from secure preferences.
        if (StatusCode.LOGINED != NIMClient.getStatus()) {
            String token = EncryptedPrefs.getSecureString(ConfigKeys.NIM_TOKEN_ID);
            LoginInfo loginInfo = new LoginInfo(PrefsCache.getMemberId(), token, "YOUR_NIM_APP_KEY");
            NIMClient.getService(AuthService.class).login(loginInfo);
        }
    }

    @Override
    public void onUserJoined(String account) {
        super.onUserJoined(account);

        Intent intent = new Intent();

        callInfo.nickname = "NIM";
        intent.putExtra("callInfo", callInfo);

        // "Video" opens the video call screen; any other reportTime, null included, the audio one.
        if ("Video".equals(callInfo.reportTime)) {
            intent.setClass(this, NimConsumeVideoActivity.class);//消费者视频
        } else {
            intent.setClass(this, NimConsumeAudioActivity.class);//消费者语音
        }
        startActivity(intent);

        //提示对方已接通
        acquirer.onCallTalking(callInfo);

        // Listeners are removed so the closing wait screen stops receiving call and EventBus
        // events. callConnected is set before finish so that onDestroy keeps RTC enabled.
        registerCallEvents(false);
        AVChatManager.getInstance().observeAVChatState(this, false);

        callConnected = true;
        finish();
    }

    /**
     * 注册通话变化
     */
    private void registerCallEvents(boolean register) {
        //全局注册
        CallManager.getInstance().setDataListener(callStateListener, register);
        //内存注册
        if (register) {
            EventBus.getDefault().register(this);
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 接通
     */
    final void acceptCall(long chatId) {
        // RTC must be enabled before the parameters are set and the call is accepted. ChatCallback
        // receives the accept result.
        AVChatManager.getInstance().enableRtc();
        AVChatManager.getInstance().setParameters(CallManager.getInstance().buildVideoParameters());
        AVChatManager.getInstance().accept2(chatId, new ChatCallback(this));
    }

    final Map<String, String> parsePickers(String pickers) {
        // Collects the attributes of every Picker element into one map, where a later attribute
        // with the same name overwrites the earlier one. For example, <R><Picker a="1"/><Picker
        // a="2" b="3"/></R> gives {a=2, b=3}. Any exception during parsing, including a null
        // input, returns null.
        Map<String, String> pickerMap = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            ByteArrayInputStream input = new ByteArrayInputStream(pickers.getBytes());
            parser.setInput(input, "utf-8");
            int eventType = parser.getEventType();
            Map<String, String> mapTemp = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // The map is created at START_DOCUMENT, the parser's first event, so it
                        // exists before any START_TAG is seen.
                        mapTemp = new HashMap<>();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("Picker".equals(name)) {
                            int attr_Count = parser.getAttributeCount();
                            for (int i = 0; i < attr_Count; i++) {
                                String attr_Name = parser.getAttributeName(i);
                                String attr_Value = parser.getAttributeValue(i);
                                mapTemp.put(attr_Name, attr_Value);
                            }
                        }
                        break;
                }
                eventType = parser.next();
            }
            pickerMap = mapTemp;
        } catch (Exception e) {
            // 解析失败时返回 null
        }
        return pickerMap;
    }

    /**
     * 清理
     */
    final void clearAudioState() {
        // Hangs up any calls CallManager still holds, so the wait does not start with an earlier
        // call still active.
        CallManager.getInstance().hangUpAll();
    }

    /**
     * 通知
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 50)
    public void onMessageEvent(NoticeHandler handler) {
        Notice notice = handler.notice;
        // Notices without a Notice object are ignored.
        if (notice == null) {
            return;
        }
        String command = notice.noticeType;
        String data = notice.getNoticeBodyXml();
        // Every command goes to the handler first. The pick error command is then also matched
        // against this call below.
        handler.handleCommand(context, command, data);

        if ("#CMD#$PickConnectError$".equals(command)) {
            // The notice body is parsed as JSON to get the call ID.
            ProvideChatCallPack pick = ProvideChatCallPack.fromJson(data);
            onCallPickError(pick.callId);
        }
    }

    /**
     * 停止
     */
    final void stopGrab() {
        // 转化
        HashMap<String, Object> grabProps = new HashMap<>();
        // Logs the stop with the call ID and the grab time, shows the confirm dialog, and then
        // cancels the consume request.
        grabProps.put("call_ID", callInfo.endTime);
        grabProps.put("Grab_Time", grabTime);
        Analytics.trackWithProperties("GrabChatStop", grabProps);

        showCancelDialog();

        // 取消指定
        acquirer.cancelConsume(callInfo, null);
    }

    /**
     * 取消求聊
     */
    public void onCallPickError(String callId) {
        // Only a pick error for this call's ID counts. The toast task is posted to the main thread
        // because this method runs on the EventBus posting thread.
        if (callInfo.endTime.equals(callId)) {
            mainHandler.post(new ErrorToastTask(this));
        }
    }

    /**
     * 成功进入
     */
    final void showSuccessLayout() {
        successLayout.setVisibility(View.VISIBLE);
        // Stops the countdown once the success layout is shown, skipping the shutdown if the
        // scheduler is absent or already stopped.
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }
    }

    /**
     * 取消等待并关闭页面
     */
    final void cancelWaiting() {
        // cancelled is set before finish. Unlike stopGrab, no dialog is shown here.
        cancelled = true;
        // 转化
        HashMap<String, Object> grabProps = new HashMap<>();
        grabProps.put("call_ID", callInfo.endTime);
        grabProps.put("Grab_Time", grabTime);
        Analytics.trackWithProperties("GrabChatStop", grabProps);

        finish();
        //取消求聊指定
        acquirer.cancelConsume(callInfo, null);
    }

    /**
     * 无对象
     */
    final void showNoBodyDialog() {
        // The dialog cannot be closed by back or by an outside touch, so its only exit is the
        // button's BackClickListener.
        new CommonDialogBuilder(context)
                .create()
                .setTitleText(getString(R.string.kc_no_body_acquire))
                .setSingleButton(getString(R.string.kc_i_know),
                        new BackClickListener(this))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * 取消对话框
     */
    private void showCancelDialog() {
        // This dialog also cannot be cancelled. The negative button gets no listener, and the
        // positive one runs FinishClickListener with this activity.
        CommonDialogBuilder dialog = new CommonDialogBuilder(context)
                .create()
                .setTitleText("关闭求聊听话？")
                .setMessage("马上就要接通了，确认关闭求聊通话？")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setNegativeButtonRes(R.string.kc_cancel, null)
                .setPositiveButtonRes(R.string.kc_confirm, new FinishClickListener(this));

        if (dialog != null) {
            dialog.show();
        }
    }
}
