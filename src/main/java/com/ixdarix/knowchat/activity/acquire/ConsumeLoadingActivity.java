/*
 * Waiting screen for a grab-chat request that runs a ripple and a once-per-second PollingTask
 * until the other side joins or the user cancels. onCreate reads CallInfo from the intent, builds
 * the views and scheduler tasks, and logs in to NIM if needed. It also hangs up existing calls and
 * registers with ObserverRegistry, the CallManager data listener and EventBus. cancelCall reports
 * analytics, plays a closing reveal and cancels through ConsumeCallManager. onUserJoined starts
 * NimConsumeVideoActivity and sets navigatedToVideo, so onDestroy leaves RTC enabled.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zalravan.cacall.CallInfo;
import com.zalravan.cacall.NimConsumeVideoActivity;
import com.zalravan.common.AVChatBaseActivity;
import com.zalravan.common.CallManager;
import com.zalravan.common.IncomingCallListener;
import com.zalravan.common.ObserverRegistry;
import com.zalravan.provide.ProvideCallManager;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.database.CaCallTollDb;
import com.ixdarix.knowchat.entity.OptionGroup;
import com.ixdarix.knowchat.entity.ProvideChatCallPack;
import com.ixdarix.knowchat.entity.Scrollbar;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.event.NoticeHandler;
import com.ixdarix.knowchat.event.NotificationHelper;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.utils.Analytics;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.LoadingFishFrameLayout;
import com.ixdarix.knowchat.view.PointView;
import com.ixdarix.knowchat.view.RippleBackground;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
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
 * 视频接通界面
 */
public class ConsumeLoadingActivity extends AVChatBaseActivity implements View.OnClickListener, IncomingCallListener {

	private Context context;

	FrameLayout loadingBgLayout;
	private LoadingFishFrameLayout loadingFishLayout;
	RippleBackground rippleBackground; // 水波纹背景
	ImageView iconImage;
	View picRingView;
	private LinearLayout messageLayout;
	private LinearLayout timerCancelLayout;
	TextView receiveCountText;
	private TextView genderText;
	private TextView timerText;
	TextView tipText;

	private LinearLayout succeedLayout;
	private TextView nickNameText;
	private TextView priceText;
	private PointView pointView;

	private Bitmap backgroundBitmap;
	/**
	 * Set to true by cancelCall and never reset within this class.
	 */
	boolean grabStopped = false;// 取消抢聊请求
	/**
	 * Set only in onUserJoined. While it is false, onDestroy disables RTC and clears
	 * LocationConfig.locationLog.
	 */
	private boolean navigatedToVideo = false;

	int screenWidth;
	int iconSize;
	public static final String EXTRA_BTN_BOTTOM = "BtnBottom";
	/**
	 * Read from the intent, defaulting to 0. It is the vertical centre of the closing reveal,
	 * whose horizontal centre is screenWidth / 2.
	 */
	int btnBottom;

	/**
	 * A two-thread pool created in readIntent and shut down by showSucceed or onDestroy. After
	 * shutdown, nothing more can be scheduled on it.
	 */
	ScheduledExecutorService scheduler;// 定时器
	/**
	 * Holds a copy of the AcquireConstants tag list, so shuffling in startPicking never reorders
	 * the shared list.
	 */
	List<String> pickerList = new ArrayList<>();// 备选列表
	ArrayList<Scrollbar> scrollbars = new ArrayList<>();// 广告列表
	CallInfo callInfo;
	ConsumeCallManager callManager;

	Handler mainHandler = new Handler(Looper.getMainLooper());
	int pollCount = 0;
	int timerSeconds = 0;
	/**
	 * Sent as Grab_Time when the grab is cancelled. Nothing in this class changes it.
	 */
	int grabTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets the waiting screen show over the lock screen and keeps the display on.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		context = this;
		setContentView(R.layout.consume_loading_activity);
		StatusBarUtil.setTranslucentStatus(this);
		initCallManager();
		readIntent();
		// readIntent has already called finish when the intent had no CallInfo. Returning skips
		// view and listener setup, and onDestroy checks the same null to skip their teardown.
		if (callInfo == null) {
			return;
		}
		// Decoded before initViews, which applies this bitmap or falls back to the drawable
		// resource.
		decodeBackground();
		initViews();
		reportConsumeEvent();

		ObserverRegistry.getInstance().register(this);
		loginNim();
		// Hangs up every existing call through CallManager before this grab goes on.
		releaseAudioSession();
		setListening(true);
		ProvideCallManager.endCall(getApplicationContext());
	}

	private void initCallManager() {
		callManager = new ConsumeCallManager(context);
	}

	private void readIntent() {
		Intent intent = getIntent();
		CallInfo intentCallInfo = (CallInfo) intent.getParcelableExtra("callInfo");
		if (intentCallInfo != null) {
			callInfo = intentCallInfo;
		} else {
			ToastUtils.showToastText(context, "");
			finish();
			return;
		}

		btnBottom = intent.getIntExtra(EXTRA_BTN_BOTTOM, 0);

		// Room ID and start time come from preferences and overwrite whatever the parcel carried.
		callInfo.roomId = PreferenceHelper.getString(ConfigKeys.ROOM_ID);
		callInfo.startTime = PreferenceHelper.getString(ConfigKeys.START_TIME);

		// Null when the extra is missing. The cast throws if the extra is a different Serializable
		// type.
		scrollbars = (ArrayList<Scrollbar>) intent.getSerializableExtra("Scrollbars");
		screenWidth = DisplayUtil.getScreenWidth(context);
		// 80 dp converted to pixels, used as the Glide override size for the avatar in
		// showSucceed.
		iconSize = DisplayUtil.dipToPx(context, 80f);

		// The call ID is kept in LocationConfig.locationLog for the screen's lifetime. onDestroy
		// clears it unless the call reached the video screen.
		LocationConfig.locationLog = callInfo.endTime;
		// Created here, before initViews, because startTimer schedules onto it right away.
		scheduler = Executors.newScheduledThreadPool(2);
	}

	private void initViews() {
		loadingBgLayout = (FrameLayout) findViewById(R.id.flConsumeLoadingBg);
		if (backgroundBitmap != null) {
			loadingBgLayout.setBackground(new BitmapDrawable(backgroundBitmap));
		} else {
			loadingBgLayout.setBackgroundResource(R.drawable.cmt_bg);
		}
		// Posting defers ShowAnimationRunnable until the main loop reaches it, after the rest of
		// this setup has run.
		loadingBgLayout.post(new ShowAnimationRunnable(this));

		loadingFishLayout = (LoadingFishFrameLayout) findViewById(R.id.flConsumeLoadingProgress);
		rippleBackground = (RippleBackground) findViewById(R.id.rlConsumeLoadingIcon);
		iconImage = (ImageView) findViewById(R.id.civConsumeLoadingIcon);
		picRingView = findViewById(R.id.vConsumeLoadingPicRing);
		messageLayout = (LinearLayout) findViewById(R.id.llConsumeLoadingMsg);
		timerCancelLayout = (LinearLayout) findViewById(R.id.llConsumeLoadingTimerCancel);
		receiveCountText = (TextView) findViewById(R.id.tvConsumeLoadingReceiveCount);
		genderText = (TextView) findViewById(R.id.tvConsumeLoadingReceiveGender);
		timerText = (TextView) findViewById(R.id.tvConsumeLoadingTimer);
		tipText = (TextView) findViewById(R.id.tvConsumeLoadingTip);
		ImageView cancelView = (ImageView) findViewById(R.id.ivConsumeLoadingCancel);

		succeedLayout = (LinearLayout) findViewById(R.id.llConsumeLoadingSucceed);
		nickNameText = (TextView) findViewById(R.id.tvConsumeLoadingNickName);
		priceText = (TextView) findViewById(R.id.tvConsumeLoadingPrice);
		pointView = (PointView) findViewById(R.id.tvConsumeLoadingPoint);

		// 开启水波纹动画
		rippleBackground.startRipple();
		cancelView.setOnClickListener(this);

		setGenderText();
		// The first polling tick is immediate, on a pool thread rather than the main thread.
		startTimer();
	}

	private void decodeBackground() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 takes 2 bytes per pixel instead of 4, halving the memory of this full-screen
		// background. inPurgeable and inInputShareable are ignored on newer Android releases.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		InputStream is;
		Bitmap bitmap;
		try {
			is = getResources().openRawResource(R.drawable.cmt_bg);
			bitmap = BitmapFactory.decodeStream(is, null, options);
			is.close();
		} catch (Exception e) {
			bitmap = null;
		}
		backgroundBitmap = bitmap;
	}

	private void setGenderText() {
		// The remark "Male" selects the male label and the audio tag list. Any other value, null
		// included, selects the female label and the video tag list. If the chosen list is null,
		// pickerList keeps its earlier contents.
		if ("Male".equals(callInfo.remark)) {
			String tip = String.format(getString(R.string.kc_receive_count_consume), "男生");
			genderText.setText(tip);
			if (AcquireConstants.audioTags != null) {
				pickerList = new ArrayList<>(AcquireConstants.audioTags);
			}
		} else {
			String tip = String.format(getString(R.string.kc_receive_count_consume), "女生");
			genderText.setText(tip);
			if (AcquireConstants.videoTags != null) {
				pickerList = new ArrayList<>(AcquireConstants.videoTags);
			}
		}
	}

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		// Only the cancel icon is handled, but every click is still reported to the tracker.
		switch (v.getId()) {
		case R.id.ivConsumeLoadingCancel:// 取消抢聊
			cancelCall();
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	private void reportConsumeEvent() {
		// Writes a ConsumeWaiting record to the local toll database with the call ID, the literal
		// Dialer, the user ID and a timestamp to the millisecond.
		OptionGroup optionGroup = new OptionGroup();
		optionGroup.text01 = callInfo.endTime;
		optionGroup.text02 = "Dialer";
		optionGroup.text03 = callInfo.userId;
		optionGroup.text04 = "";
		optionGroup.text11 = "ConsumeWaiting";
		optionGroup.text12 = DateUtils.currentTimeFormatted("yyyy-MM-dd HH:mm:ss.SSS");
		CaCallTollDb.getInstance(context).insertRecord(optionGroup);
	}

	/**
	 * 开始备选
	 */
	private void startPicking() {
		if (pickerList != null && pickerList.size() > 0) {
			Collections.shuffle(pickerList);// 随机打乱
			CycleAvatarTask task = new CycleAvatarTask(this);
			// The period is 1000 / priority ms using integer division. Priority 4 runs
			// CycleAvatarTask every 250 ms, and priority 3 every 333 ms.
			scheduler.scheduleAtFixedRate(task, 0, 1000 / callInfo.priority, TimeUnit.MILLISECONDS);
		} else {
			ToastUtils.showToastText(context, "数据解析错误");
			cancelCall();
		}
	}

	/**
	 * 开始定时器
	 */
	private void startTimer() {
		PollingTask task = new PollingTask(this);
		// 立即开始、每隔1秒执行一次
		scheduler.scheduleAtFixedRate(task, 0, 1, TimeUnit.SECONDS);
	}

	/**
	 * 显示接通成功
	 */
	final void showSucceed() {
		// 水波纹背景
		if (rippleBackground.isRunning()) {
			// The running ripple acts as a guard, so the success layout is filled in only on the
			// first call. Later calls only reach the scheduler shutdown below.
			rippleBackground.stopRipple();

			picRingView.setVisibility(View.VISIBLE);
			messageLayout.setVisibility(View.GONE);
			// INVISIBLE keeps the timer row's space, unlike GONE, so the layout does not shift.
			timerCancelLayout.setVisibility(View.INVISIBLE);

			succeedLayout.setVisibility(View.VISIBLE);

			// 语音特效
			pointView.start();

			// callInfo.earnedCoins goes into the nickname field, and callInfo.minuteCount is
			// loaded as the avatar below.
			nickNameText.setText(callInfo.earnedCoins);
			// The price line is set only for a positive callType; for example, 30 is formatted
			// into the price string. Otherwise it keeps its layout text.
			if (callInfo.callType > 0) {
				priceText.setText(String.format(getString(R.string.kc_price_consume_loading), "" + callInfo.callType));
			}

			// Glide errors are caught and printed, so the rest of the success view still shows.
			try {
				mGlideManager.load(callInfo.minuteCount).placeholder(R.drawable.news_bg_head)
						.error(R.drawable.news_bg_head).override(iconSize, iconSize).dontAnimate().into(iconImage);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Shutdown stops both polling and picking from being rescheduled. A task already running
		// still finishes.
		if (scheduler != null && !scheduler.isShutdown()) {
			scheduler.shutdown();
		}
	}

	/**
	 * 监听拨打失败
	 */
	public void onChatCallError(String callID) {
		// Notices for other call IDs are ignored. A match is posted to the main thread, because
		// the EventBus caller runs on the posting thread.
		if (callInfo.endTime.equals(callID)) {
			mainHandler.post(new ConnectErrorRunnable(this));
		}
	}

	/**
	 * 取消抢聊
	 */
	final void cancelCall() {
		// Set before any exit path, so it is already true while the closing animation runs.
		grabStopped = true;
		Map<String, Object> receiveTab = new HashMap<String, Object>();
		receiveTab.put("call_ID", callInfo.endTime);
		receiveTab.put("Grab_Time", grabTime);
		Analytics.trackWithProperties("GrabChatStop", receiveTab);

		if (loadingBgLayout != null) {
			// On Lollipop and above the activity is not finished here. RevealAnimationRunnable
			// starts the reverse reveal, whose listener runs when it ends. Below Lollipop, or when
			// views never existed, the activity finishes at once.
			if (AndroidVersion.isAtLeastL()) {
				loadingBgLayout.post(new RevealAnimationRunnable(this));
			} else {
				finish();
			}
		} else {
			finish();
		}
		// The cancel through ConsumeCallManager runs on every path, after the animation or finish
		// has been requested.
		callManager.cancelConsume(callInfo, null);
	}

	/**
	 * 显示确定要取消抢聊
	 */
	private void showBackConfirmDialog() {
		// The positive button goes to ConsumeLoadingMinimizeListener. The negative button cancels
		// the grab through CancelClickListener.
		new CommonDialogBuilder(context).create()
				.setTitleText(getString(R.string.kc_consume_loading_to_background))
				.setPositiveButton(null, new ConsumeLoadingMinimizeListener(this)).setNegativeButton(null, new CancelClickListener(this))
				.show();
	}

	/**
	 * 无人抢聊提醒
	 */
	final void showNoBodyAcquireDialog() {
		// The dialog cannot be dismissed by back or by an outside touch, so
		// ConsumeLoadingCloseListener on the single button is the only way out.
		new CommonDialogBuilder(context).create()
				.setTitleText(getString(R.string.kc_no_body_acquire))
				.setSingleButton(getString(R.string.kc_i_know),
						new ConsumeLoadingCloseListener(this)).setCancelable(false)
				.setCanceledOnTouchOutside(false).show();
	}

	/**
	 * 创建圆形涟漪动画
	 *
	 * @param view 执行动画的视图
	 * @param reverse 为true时由全圆收缩至中心
	 * @return 动画，页面已销毁时为null
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	final Animator createRevealAnimator(View view, boolean reverse, int centerX, int centerY) {
		float startRadius;
		float endRadius;
		// The view's diagonal covers it from any centre inside it. For example, a 1080x1920 view
		// gives about 2203 px.
		float maxRadius = (float) Math.hypot(view.getHeight(), view.getWidth());
		if (reverse) {
			startRadius = maxRadius;
			endRadius = 0;
		} else {
			startRadius = 0;
			endRadius = maxRadius;
		}
		// A destroyed activity gets null, and RevealAnimationRunnable then skips start().
		if (isDestroyedCompatible()) {
			return null;
		} else {
			Animator anim = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);

			anim.setDuration(600);
			anim.setInterpolator(new AccelerateDecelerateInterpolator());
			// Only the closing reveal gets the listener, so an opening reveal ends with no further
			// action.
			if (reverse) {
				anim.addListener(new ConsumeLoadingAnimatorListener(this));
			}
			return anim;
		}
	}

	@Override
	public void onBackPressed() {
		// While the success layout is GONE, back asks for confirmation instead of leaving. Once it
		// shows, back does nothing.
		if (succeedLayout.getVisibility() == View.GONE) {
			showBackConfirmDialog();
		} else {
			succeedLayout.getVisibility();
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);

		// These steps run even when onCreate returned early. In that case scheduler is still null,
		// which this check covers.
		if (scheduler != null && !scheduler.isShutdown()) {// 停止定时器
			scheduler.shutdown();
		}

		if (mainHandler != null) {// 停止主线程的handler
			mainHandler.removeCallbacksAndMessages(null);
		}

		// Without callInfo, no views or registrations were set up, so their teardown is skipped.
		if (callInfo == null) {
			super.onDestroy();
			return;
		}

		if (rippleBackground.isRunning()) {
			rippleBackground.stopRipple();
		}

		// Recycling frees the decoded pixels at once instead of waiting for garbage collection.
		if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
			backgroundBitmap.recycle();
			backgroundBitmap = null;
		}

		setListening(false);
		pointView.stop();// 语音停止
		ObserverRegistry.getInstance().unregister(this);
		// When no video screen took over the call, RTC is disabled and the call ID is cleared.
		if (!navigatedToVideo) {// 视频未接通销毁音视频
			AVChatManager.getInstance().disableRtc();
			LocationConfig.locationLog = "";
		}
		super.onDestroy();
	}

	/**
	 * 收到通知时将其标记为静默
	 */
	@Subscribe(threadMode = ThreadMode.POSTING, priority = 51)
	public void onMessageEvent(NotificationHelper message) {
		// Priority 51 delivers this before lower-priority POSTING subscribers of the same event,
		// which then see muted already set.
		message.muted = true;
	}

	@Override
	public void isLocalIncoming(boolean isLocal) {
		// A local incoming call cancels the grab; a remote one is ignored.
		if (isLocal) {
			cancelCall();
		}
	}

	/**
	 * 登录NIM登录
	 */
	private void loginNim() {
		// Skipped when already logged in. Otherwise it logs in with the member ID and the stored
		// secure token, without waiting for the result.
		if (StatusCode.LOGINED != NIMClient.getStatus()) {// 非已登录状态
			final String token = PreferenceHelper.getSecureString(ConfigKeys.NIM_TOKEN_ID);
			// 登录云信
			LoginInfo info = new LoginInfo(PrefsCache.getMemberId(), token, "YOUR_NIM_APP_KEY");
			NIMClient.getService(AuthService.class).login(info);
		}
	}

	@Override
	public void onUserJoined(String account) {
		super.onUserJoined(account);
		Intent intent = new Intent();
		// nickname is overwritten with "NIM" before the info is passed to the video activity.
		callInfo.nickname = "NIM";
		intent.putExtra("callInfo", callInfo);
		intent.setClass(this, NimConsumeVideoActivity.class);
		startActivity(intent);
		callManager.onCallTalking(callInfo);// 接通

		// Listeners are dropped and navigatedToVideo is set before finish, so onDestroy leaves RTC
		// enabled for the video activity.
		setListening(false);// 接通音视频停止这些监听
		AVChatManager.getInstance().observeAVChatState(this, false);
		navigatedToVideo = true;
		finish();
	}

	private void setListening(boolean listening) {
		// The data listener and EventBus switch together, so calls must alternate. Registering
		// twice makes EventBus throw for a duplicate subscriber.
		CallManager.getInstance().setDataListener(stateListener, listening);
		if (listening) {
			EventBus.getDefault().register(this);
		} else {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * 接通通知
	 */
	final void acceptCall(long videoChatParam) {
		// 启动视频
		AVChatManager.getInstance().enableRtc();
		// 设置参数
		AVChatManager.getInstance().setParameters(CallManager.getInstance().buildVideoParameters());
		// The call identified by videoChatParam is answered with RTC already enabled and the video
		// parameters applied. ConsumeCallback receives the outcome.
		AVChatManager.getInstance().accept2(videoChatParam, new ConsumeCallback(this));
	}

	/**
	 * A field initialiser, so the listener exists before onCreate passes it to setListening.
	 */
	CallManager.AvChatDataListener stateListener = new CallDataListener(this);

	/**
	 * 解析Picker节点的属性
	 */
	final Map<String, String> parsePickerAttributes(String xml) {
		XmlPullParser parser;
		Map<String, String> scrollbar = null;
		try {
			parser = Xml.newPullParser();
			parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					// The map is created at START_DOCUMENT, and every attribute of every Picker
					// tag is merged in, later duplicates winning. For example, <Picker a="1"
					// b="2"/> gives {a=1, b=2}. Any parse error, or a null xml, returns null
					// rather than a partial map.
					scrollbar = new HashMap<String, String>();
					break;
				case XmlPullParser.START_TAG:
					if ("Picker".equals(parser.getName())) {
						int attrNum = parser.getAttributeCount();
						for (int i = 0; i < attrNum; i++) {
							scrollbar.put(parser.getAttributeName(i), parser.getAttributeValue(i));
						}
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			scrollbar = null;
		}
		return scrollbar;
	}

	/**
	 * 释放AudioSession(相当于用户按挂断键)
	 */
	final void releaseAudioSession() {
		CallManager.getInstance().hangUpAll();
	}

	@Subscribe(threadMode = ThreadMode.POSTING, priority = 50)
	public void onMessageEvent(NoticeHandler event) {
		Notice notice = event.notice;
		if (notice == null) {
			return;
		}
		String noticeType = notice.noticeType;
		String xml = notice.getNoticeBodyXml();
		// Every notice goes first to the event's own command handling.
		event.handleCommand(context, noticeType, xml);

		// Only the PickConnectError type is also parsed as JSON for its call ID and checked
		// against this call.
		if ("#CMD#$PickConnectError$".equals(noticeType)) {
			ProvideChatCallPack pack = ProvideChatCallPack.fromJson(xml);
			onChatCallError(pack.callId);
		}
	}
}
