/*
 * Shows a bottom-sliding dialog that offers a free video call, opened by one of three static
 * starters whose extras choose between two layouts. The free-time layout lays out a photo grid and
 * fills it from a server request, using local drawables when the data is missing. Choosing a photo
 * first checks audio and then camera permission, then disables the buttons and flips the current
 * photo, handing control to FreeLeadPageCallback. CallbackManager results either close the dialog
 * (result 1) or reset and refetch the grid through refreshLeads. Back and outside touches are
 * ignored, and onDestroy cancels this activity's tagged requests, the photo-cycling scheduler and
 * pending handler posts.
 */
package com.ixdarix.knowchat.activity.guard;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zalravan.provide.CallbackManager;
import com.zalravan.provide.ProvideCallManager;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.activity.welcome.OpenInstallHelper;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.MessageQueue;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.HonorFreeClipBrowse;
import com.ixdarix.knowchat.entity.HonorFreeUserQuery;
import com.ixdarix.knowchat.event.ToggleHolder;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.RoundedCornersTransform;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.utils.permission.PermissionRequest;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;
import com.ixdarix.knowchat.utils.annotation.MethodOrder;
import com.ixdarix.knowchat.utils.annotation.MethodPriority;
import com.ixdarix.knowchat.utils.annotation.MethodWeight;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.Rotate3dAnimation;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 引导弹框
 */
public class FreeLeadDialogActivity extends BaseActivity implements CallbackManager.Callback {

	public static final String TAG = "FreeLeadDialogActivity";

	private TextView chooseOneButton; // “选TA”按钮
	private TextView giveUpButton; // ”谢绝“按钮
	private TextView homePageButton; // “TA的主页”按钮

	private LinearLayout freeTimeLayout; // 免费通话时间的布局
	private LinearLayout noFreeTimeLayout; // 免费通话时间用完的布局(视频回拨)

	// Layout 1
	private TextView leadMsgView; // 引导文本
	private TableLayout leadTable; // 引导照片布局
	private ImageView couponImage; // 赠券图标

	// Layout 2
	private TextView callBackNameView; // 昵称
	private ImageView callBackCoverView; // 封面照片

	/**
	 * Single background thread that runs FreeLeadPagerRunnable; created by startCyclingPhotos and
	 * shut down and nulled by refreshLeads and onDestroy.
	 */
	ScheduledExecutorService scheduler;

	Context context;

	/**
	 * 当前用户ID
	 */
	String myUserId;

	/**
	 * Last lead list received; refreshLeads(false) redraws from it instead of refetching.
	 */
	List<HonorFreeClipBrowse.HonorFreeClip> leadItems; // 数据源
	/**
	 * Frame whose overlay (child 1) refreshLeads hides again.
	 */
	int selectedIndex; // 选中的头像位置

	/**
	 * The two request codes must differ so permission results reach the right annotated handlers
	 * below.
	 */
	private final int CAMERA_REQUEST_CODE = 0x101;
	private final int RECORD_AUDIO_REQUEST_CODE = 0x102;

	private int itemWidth; // 照片宽度

	private String callBackNickName; // “回拨，TA的昵称”
	private String callBackCoverImageUrl; // “回拨，TA的照片”

	private int futureIsReceive;

	private String personHomeImageUrl; // 主页传过来主播的图片

	private boolean showFreeTime = true; // 是否显示免费通话时间

	private String invitationNickName = ""; // 邀请主播的昵称

	/**
	 * Created with the activity, so posts run on the main thread; onDestroy clears everything
	 * still queued.
	 */
	Handler handler = new Handler();

	/**
	 * Photo frames in ring order, built by setupFreeTimeLayout; positions line up with
	 * defaultPhotoResIds.
	 */
	List<FrameLayout> photoFrames = new ArrayList<>();

	/**
	 * Six fallback drawables, indexed by the same position as photoFrames.
	 */
	private int[] defaultPhotoResIds = new int[] { R.drawable.one_photo, R.drawable.two_photo, R.drawable.three_photo, R.drawable.four_photo,
			R.drawable.five_photo, R.drawable.six_photo };
	/**
	 * Frame that flipCurrentPhoto turns.
	 */
	int photoIndex = 0;

	/**
	 * Gate for loadPopupCall: cleared when a request is sent and set again only by refreshLeads,
	 * so at most one popup call is sent per round.
	 */
	private boolean popupReady = true;

	/**
	 * 跳转引导弹框(有免费时长)
	 * 
	 * @param activity cxt
	 */
	public static void startWithInvitation(Activity activity, int futureIsReceive, String invitationNickName) {
		// The invitation nickname replaces the default lead message in setupFreeTimeLayout.
		Intent intent = new Intent(activity, FreeLeadDialogActivity.class);
		intent.putExtra("ShowFreeTimeLayout", true);
		intent.putExtra("FutureIsReceive", futureIsReceive);
		intent.putExtra("InvitationNickName", invitationNickName);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_bottom_to_top, 0);
	}

	/**
	 * 跳转引导弹框(无免费时长)
	 * 
	 * @param activity cxt
	 */
	public static void startWithCallBack(Activity activity, String callBackNickName, String callBackCoverImage) {
		// Selects the callback layout; setupCallBackLayout needs a non-null nickname.
		Intent intent = new Intent(activity, FreeLeadDialogActivity.class);
		intent.putExtra("ShowFreeTimeLayout", false);
		intent.putExtra("CallBackNickName", callBackNickName);
		intent.putExtra("CallBackCoverImage", callBackCoverImage);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_bottom_to_top, 0);
	}

	/**
	 * 跳转引导弹框(有免费时长)
	 *
	 * @param activity cxt
	 */
	public static void startFromPersonHome(Activity activity, String personHomeImage) {
		// Free-time layout without an invitation name, so the coupon image stays visible; the
		// image is shown in grid slot 0.
		Intent intent = new Intent(activity, FreeLeadDialogActivity.class);
		intent.putExtra("ShowFreeTimeLayout", true);
		intent.putExtra("PersonHomeImage", personHomeImage);

		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_bottom_to_top, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_lead_dialog);
		this.context = this;
		myUserId = PrefsCache.getMemberId();
		StatusBarUtil.setTranslucentStatus(this);

		Intent intent = getIntent();
		// Missing extras default to the free-time layout; string extras that are absent stay null.
		showFreeTime = intent.getBooleanExtra("ShowFreeTimeLayout", true);
		futureIsReceive = intent.getIntExtra("FutureIsReceive", 0);
		invitationNickName = intent.getStringExtra("InvitationNickName");
		callBackNickName = intent.getStringExtra("CallBackNickName");
		callBackCoverImageUrl = intent.getStringExtra("CallBackCoverImage");
		personHomeImageUrl = intent.getStringExtra("PersonHomeImage");

		// Three photos per row after 54dp of margins: on a 1080px screen where 54dp is 162px,
		// (1080 - 162) / 3 = 306px wide, and setupFreeTimeLayout makes them 306 / 0.75 = 408px
		// tall (3:4).
		itemWidth = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dipToPx(this, 54.0F)) / 3;

		// Together with the empty onBackPressed, this keeps the dialog open until one of its
		// buttons closes it.
		setFinishOnTouchOutside(false);
		initViews();
		// 免费电话打开引导页面
		AnalyticsTracker.trackFreeDialingGuide();
	}

	private void initViews() {
		// Full screen width, height fitted to content, so the window sits as a panel.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

		freeTimeLayout = (LinearLayout) findView(R.id.llFreeTime); // 引导界面
		couponImage = (ImageView) findView(R.id.ivFreeCoupon);
		leadMsgView = (TextView) findView(R.id.tvFreeLeadMsg);
		chooseOneButton = (TextView) findView(R.id.tvChooseOneFreeLead); // 选“一个”按钮
		giveUpButton = (TextView) findView(R.id.tvGiveUp);
		chooseOneButton.setOnClickListener(this);
		giveUpButton.setOnClickListener(this);
		leadTable = (TableLayout) findView(R.id.tlFreeLead);

		noFreeTimeLayout = (LinearLayout) findView(R.id.llNoFreeTime); // 回拨界面
		callBackNameView = (TextView) findView(R.id.tvCallBackNickName);
		callBackCoverView = (ImageView) findView(R.id.ivCallBackCoverImage);
		homePageButton = (TextView) findView(R.id.tvCallBackHomePage);
		homePageButton.setOnClickListener(this);

		// Exactly one of the two layouts is visible, and only that layout's setup runs.
		if (showFreeTime) {
			freeTimeLayout.setVisibility(View.VISIBLE);
			noFreeTimeLayout.setVisibility(View.GONE);
			setupFreeTimeLayout();
		} else {
			freeTimeLayout.setVisibility(View.GONE);
			noFreeTimeLayout.setVisibility(View.VISIBLE);
			setupCallBackLayout();
		}
	}

	@Override
	public void onBackPressed() {
		// disabled
	}

	private void setupFreeTimeLayout() {
		// Without an invitation name the layout keeps its own message and coupon image.
		if (StringUtils.isNotEmpty(invitationNickName)) {
			couponImage.setVisibility(View.GONE);

			int len = invitationNickName.length();
			// Span offsets below depend on this text. With a 4-character nickname, 0..5 is bold
			// 18sp, 5..6 is 30sp, 10..13 is gold bold 24sp, and the last character is 30sp.
			String msg = invitationNickName + "\uff1a\u201c\u9001\u4f601\u5f20\u514d\u8d39\u5238\uff0c\u548c\u4ee5\u4e0b\u7f8e\u5973\u89c6\u9891\u4e0d\u8981\u94b1\uff01\u201d";
			SpannableString spannable = new SpannableString(msg);
			spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, 1 + len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 主播昵称
			spannable.setSpan(new AbsoluteSizeSpan(18, true), 0, 1 + len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			spannable.setSpan(new AbsoluteSizeSpan(30, true), 1 + len, 2 + len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 引号
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#C09E40"));
			spannable.setSpan(foregroundColorSpan, 6 + len, 9 + len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // “免费券”
			spannable.setSpan(new StyleSpan(Typeface.BOLD), 6 + len, 9 + len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // “免费券”
			spannable.setSpan(new AbsoluteSizeSpan(24, true), 6 + len, 9 + len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // “免费券”
			spannable.setSpan(new AbsoluteSizeSpan(30, true), msg.length() - 1, msg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			leadMsgView.setText(spannable);
		}

		// 设置头像布局
		TableRow.LayoutParams itemParams = new TableRow.LayoutParams(itemWidth, (int) (itemWidth / 0.75));

		// Clearing first keeps re-runs from adding the same frames twice.
		photoFrames.clear();
		TableRow firstRow = (TableRow) leadTable.getChildAt(0);
		for (int k = 0; k < firstRow.getChildCount(); k++) {
			FrameLayout frameLayout = (FrameLayout) firstRow.getChildAt(k);
			frameLayout.setLayoutParams(itemParams);
			photoFrames.add(frameLayout);
		}

		// 第二行倒序加入，使头像按环形顺序排列
		TableRow secondRow = (TableRow) leadTable.getChildAt(1);
		// If each row holds three frames, indices run 0,1,2 across the top and 3,4,5 back from the
		// right along the bottom, so stepping photoIndex walks around the grid.
		for (int k = secondRow.getChildCount() - 1; k >= 0; k--) {
			FrameLayout frameLayout = (FrameLayout) secondRow.getChildAt(k);
			frameLayout.setLayoutParams(itemParams);
			photoFrames.add(frameLayout);
		}

		// 拉取推荐主播数据
		loadFreeLeads();
	}

	private void setupCallBackLayout() {
		// No null check: callBackNickName must come from startWithCallBack. The spans follow the
		// same offset pattern as in setupFreeTimeLayout.
		int len = callBackNickName.length();
		String msg = callBackNickName + "\uff1a\u201c\u966a\u6211\u804a\u4f1a\u513f\u5427\u201d";
		SpannableString spannable = new SpannableString(msg);
		spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, 1 + len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 主播昵称
		spannable.setSpan(new AbsoluteSizeSpan(18, true), 0, 1 + len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spannable.setSpan(new AbsoluteSizeSpan(30, true), 1 + len, 2 + len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 引号
		spannable.setSpan(new AbsoluteSizeSpan(30, true), msg.length() - 1, msg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		callBackNameView.setText(spannable);

		RequestOptions options = RoundedCornersTransform.squareOptions(8);
		options.placeholder(R.drawable.provide_def_bg);
		mGlideManager.load(callBackCoverImageUrl).apply(options).into(callBackCoverView);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.tvChooseOneFreeLead:// “选TA”点击事件
				onChooseOneClicked();
				break;

			case R.id.tvGiveUp:// ”谢绝“点击事件
				// Posts ToggleHolder(true) on EventBus before the decline path runs.
				EventBus.getDefault().post(new ToggleHolder(true));
				// 免费电话点击关闭引导页面
				AnalyticsTracker.trackCloseFreeDialingGuide();
				declineAndClose();
				break;

			case R.id.tvCallBackHomePage:// “TA的主页”点击事件
				// The dialog closes before the profile opens; the anchor ID comes from
				// OpenInstallHelper's static field.
				finish();
				PersonHomeActivity.start(context, OpenInstallHelper.wakeUpAnchorId);
				break;
		}
		// Reports every click to the Sensors Data tracker, including IDs that match no case.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * 选择1个按钮点击事件
	 */
	final void disableButtonsAndFlip() {
		// Both buttons stay disabled until refreshLeads enables them again.
		chooseOneButton.setEnabled(false);
		giveUpButton.setEnabled(false);
		flipCurrentPhoto();
	}

	/**
	 * 翻转当前主播头像
	 */
	final void flipCurrentPhoto() {
		// Nothing to flip when the grid was never built, as in the callback layout.
		if (photoFrames == null || photoFrames.size() == 0)
			return;
		ImageView imageView = (ImageView) (photoFrames.get(photoIndex).getChildAt(0));
		// An empty URL is passed to the flip listener; FreeLeadPageCallback runs once the flip
		// delay has passed.
		flipPhoto(imageView, "", new FreeLeadPageCallback(this));
	}

	final void startCyclingPhotos() {
		// Both branches schedule the same task: first run after 400 ms, then every 300 ms. An
		// existing scheduler is stopped with shutdownNow first, so only one cycler ever runs.
		if (scheduler == null || scheduler.isShutdown()) {
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleAtFixedRate(new FreeLeadPagerRunnable(this), 400, 300, TimeUnit.MILLISECONDS);
		} else {
			scheduler.shutdownNow();
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleAtFixedRate(new FreeLeadPagerRunnable(this), 400, 300, TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * 翻转头像动画，稍后执行回调
	 */
	final void flipPhoto(final ImageView fv, final String imageUrl, final AnimationDoneCallback callback) {
		// The pivot comes from the view's current size, so the view must already be laid out for
		// the turn to centre correctly.
		int centerX = fv.getWidth() / 2;
		int centerY = fv.getHeight() / 2;

		// First half-turn, 0 to 90 degrees over 170 ms; CardFlipAnimationListener receives the URL
		// and pivot for the next stage.
		Rotate3dAnimation rotation = new Rotate3dAnimation(0, 90, centerX, centerY, 0.0f, false);
		rotation.setDuration(170);
		rotation.setAnimationListener(new CardFlipAnimationListener(this, fv, imageUrl, centerX, centerY));
		fv.startAnimation(rotation);
		// The callback runs 200 ms after the start, 30 ms after the half-turn ends.
		handler.postDelayed(new CallbackRunnable(this, callback), 200);
	}

	@Override
	public void finish() {
		super.finish();
		// Every close, by any path, slides out downward and posts a refresh event.
		overridePendingTransition(0, R.anim.slide_out_top_to_bottom);
		MessageQueue.postRefreshEvent();
	}

	@Override
	protected void onDestroy() {
		// Every request here is tagged with this activity, so one call drops all pending
		// responses.
		RequestManager.getInstance().cancelRequests(this);
		if (scheduler != null) {
			scheduler.shutdown();
			scheduler = null;
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	/**
	 * 获取范例照片
	 */
	private void loadFreeLeads() {
		// Leads are requested for the current member and OpenInstallHelper's install anchor ID;
		// the XML body is set on the next lines.
		HonorFreeClipBrowse httpBean = new HonorFreeClipBrowse(myUserId, OpenInstallHelper.installAnchorId);
		SignedStringRequest stringRequest = new SignedStringRequest(1, httpBean.buildRequestUrl(), new FreeLeadDataListener(this),
				new FreeLeadErrorListener(this), null);
		stringRequest.setBody(httpBean.toXml());
		RequestManager.getInstance().addRequestWithTag(stringRequest, this);
	}

	/**
	 * 设置头像
	 */
	final void showLeadPhotos(List<HonorFreeClipBrowse.HonorFreeClip> data) {
		RequestOptions options = RoundedCornersTransform.squareOptions(8);
		// Loops over the data size, so data must not hold more items than photoFrames and
		// defaultPhotoResIds; any extra frames keep their old image.
		for (int k = 0; k < data.size(); k++) {
			FrameLayout frameLayout = photoFrames.get(k);
			ImageView iv = (ImageView) frameLayout.getChildAt(0);
			int resId = defaultPhotoResIds[k];
			// Slot 0 shows the image passed from the person home page when one was given. A failed
			// load falls back to that slot's default drawable.
			if (k == 0 && personHomeImageUrl != null) {
				mGlideManager.load(personHomeImageUrl).placeholder(R.drawable.provide_def_bg).error(mGlideManager.load(resId).apply(options)).into(iv);
			} else {
				mGlideManager.load(data.get(k).coverImage).placeholder(R.drawable.provide_def_bg).error(mGlideManager.load(resId).apply(options))
						.into(iv);
			}
		}
	}

	final void showDefaultPhotos() {
		RequestOptions options = RoundedCornersTransform.squareOptions(8);
		// Fills every frame with its local drawable, used when no lead data is cached.
		for (int k = 0; k < photoFrames.size(); k++) {
			FrameLayout frameLayout = photoFrames.get(k);
			ImageView iv = (ImageView) frameLayout.getChildAt(0);
			int resId = defaultPhotoResIds[k];
			mGlideManager.load(resId).apply(options).into(iv);
		}
	}

	/**
	 * 随机弹打电话 (立即呼叫接口)
	 */
	final void loadPopupCall() {
		if (!popupReady)
			return;

		// Cleared before the request is sent, so repeated triggers do not send duplicate calls.
		popupReady = false;
		HonorFreeUserQuery httpBean = new HonorFreeUserQuery(myUserId, OpenInstallHelper.installAnchorId, "PopupCall");
		SignedStringRequest stringRequest = new SignedStringRequest(1, httpBean.buildRequestUrl(), new FreeLeadResponseListener(this),
				new PopupCallErrorListener(this), null);
		Logger.info(httpBean.toXml());
		stringRequest.setBody(httpBean.toXml());
		RequestManager.getInstance().addRequestWithTag(stringRequest, this);
	}

	/**
	 * “谢绝”按钮
	 */
	private void declineAndClose() {
		// Resets ProvideCallManager's shared retry count before requesting a popup call, then
		// closes.
		ProvideCallManager.retryCount = 0; // Clear it
		ProvideCallManager.requestPopupCall(getApplicationContext());
		finish();
	}

	/**
	 * 刷新照片
	 */
	final void refreshLeads(boolean pull) {
		// Reopens the popupReady gate and stops photo cycling before the grid is redrawn.
		popupReady = true;

		if (scheduler != null) {
			scheduler.shutdown();
			scheduler = null;
		}
		// Child 1 of each frame is the overlay placed over the selected photo.
		View mask = photoFrames.get(selectedIndex).getChildAt(1);
		mask.setVisibility(View.INVISIBLE);

		// true refetches from the server; false redraws cached leads, or the defaults when none
		// are cached.
		if (pull) {
			loadFreeLeads();
		} else {
			if (leadItems != null && leadItems.size() > 0) {
				showLeadPhotos(leadItems);
			} else {
				showDefaultPhotos();
			}
		}

		chooseOneButton.setEnabled(true);
		giveUpButton.setEnabled(true);
	}

	@Override
	public void onResult(int result) {
		// Result 1 closes the dialog; any other value shows a toast and refetches the grid for a
		// new pick.
		if (result == 1) {
			// 调回拨成功，退出引导
			finish();
		} else {
			// 美女繁忙，换一个呼叫
			ToastUtils.showToastText(context, "\u91cd\u65b0\u9009\u4e00\u4e2a\u5427");
			refreshLeads(true);
		}
	}

	private void onChooseOneClicked() {
		// On Marshmallow and later, audio and then camera permission must be granted before the
		// flip; on earlier versions it flips at once.
		if (PermissionUtils.isOverMarshmallow()) {
			requestRecordAudioPermission();
		} else {
			disableButtonsAndFlip();
		}
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Results are forwarded to PermissionRequest with this activity. The annotated methods
		// below carry the request code they belong to.
		PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	@TargetApi(Build.VERSION_CODES.M)
	private void requestRecordAudioPermission() {
		PermissionRequest.with(this).requestCode(RECORD_AUDIO_REQUEST_CODE).permissions(Manifest.permission.RECORD_AUDIO).request();
	}

	/**
	 * Audio granted leads to the camera request, so the flip waits for both permissions.
	 */
	@MethodWeight(RECORD_AUDIO_REQUEST_CODE)
	public void onRecordAudioGranted() {
		requestCameraPermission();
	}

	@MethodOrder(RECORD_AUDIO_REQUEST_CODE)
	public void onRecordAudioDenied() {
		// Denial shows a dialog that only its buttons can close, built like the other three denial
		// dialogs.
		CommonDialogBuilder builder = new CommonDialogBuilder(this).create();
		builder.setTitleText(getString(R.string.kc_recordaudio_permission_denied));
		builder.setNegativeButton(getString(R.string.kc_cancel), new LeadCloseClickListener(this));
		builder.setPositiveButton(getString(R.string.kc_goto_set), new CopyClickListener(this));
		builder.setCanceledOnTouchOutside(false);
		builder.show();
	}

	@MethodPriority(RECORD_AUDIO_REQUEST_CODE)
	public void onRecordAudioNeverAskAgain() {
		CommonDialogBuilder builder = new CommonDialogBuilder(this).create();
		builder.setTitleText(getString(R.string.kc_recordaudio_permission_denied));
		builder.setNegativeButton(getString(R.string.kc_cancel), new LeadDialogClickListener(this));
		builder.setPositiveButton(getString(R.string.kc_goto_set), new LeadCoverClickListener(this));
		builder.setCanceledOnTouchOutside(false);
		builder.show();
	}

	@TargetApi(Build.VERSION_CODES.M)
	private void requestCameraPermission() {
		PermissionRequest.with(this).requestCode(CAMERA_REQUEST_CODE).permissions(Manifest.permission.CAMERA).request();
	}

	/**
	 * The last step of the permission chain: the flip starts here.
	 */
	@MethodWeight(CAMERA_REQUEST_CODE)
	public void onCameraGranted() {
		disableButtonsAndFlip();
	}

	@MethodOrder(CAMERA_REQUEST_CODE)
	public void onCameraDenied() {
		// For camera denial, the negative button uses the go-to-settings label and the positive
		// button the continue-call label.
		CommonDialogBuilder builder = new CommonDialogBuilder(this).create();
		builder.setTitleText(getString(R.string.kc_camera_permission_denied));
		builder.setNegativeButton(getString(R.string.kc_goto_set), new LeadIconClickListener(this));
		builder.setPositiveButton(getString(R.string.kc_continue_call), new LeadStartClickListener(this));
		builder.setCanceledOnTouchOutside(false);
		builder.show();
	}

	@MethodPriority(CAMERA_REQUEST_CODE)
	public void onCameraNeverAskAgain() {
		CommonDialogBuilder builder = new CommonDialogBuilder(this).create();
		builder.setTitleText(getString(R.string.kc_camera_permission_denied));
		builder.setNegativeButton(getString(R.string.kc_goto_set), new LeadTipsClickListener(this));
		builder.setPositiveButton(getString(R.string.kc_continue_call), new FreeLeadDialogClickListener(this));
		builder.setCanceledOnTouchOutside(false);
		builder.show();
	}

	/**
	 * flipPhoto hands this callback to a CallbackRunnable posted 200 ms after the flip starts.
	 */
	public interface AnimationDoneCallback {
		void onDone();
	}

}
