/*
 * A one-to-one private chat screen for the member whose id arrives in the launch intent. onCreate
 * validates that intent, builds the views and wires click, touch and scroll listeners, then starts
 * two requests: a relation query and a list request whose response decides the guard entrance. The
 * stored history is read in pages by NoticeHistoryLoader, and incoming events are passed through a
 * Handler to be processed on the main thread. Sending is delegated to NoticeSender. Permission
 * requests, dialogs and server responses all call back into the package-visible methods here.
 * onNewIntent switches the screen to another person by resetting the shared list, the paging
 * cursor and the sender.
 */
package com.ixdarix.knowchat.activity.notice;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalravan.offercall.audio.NimOfferAudioDialerActivity;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;
import com.zalravan.provide.audio.NimAudioDialerActivity;
import com.zalravan.provide.video.NimVideoDialerActivity;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.activity.BaseFragmentActivity;
import com.ixdarix.knowchat.activity.gift.GiftAnimDialog;
import com.ixdarix.knowchat.activity.gift.GiftShopNoticeFragment;
import com.ixdarix.knowchat.activity.mine.wallet.EntranceTag;
import com.ixdarix.knowchat.activity.mine.wallet.RechargePackageDialog;
import com.ixdarix.knowchat.activity.notice.dialog.NoticeDetailDialog;
import com.ixdarix.knowchat.activity.notice.dialog.NoticeMenuDialog;
import com.ixdarix.knowchat.activity.notice.dialog.NoticeRelationDialog;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.NotificationHelper;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.request.MemberAttentionRequests;
import com.ixdarix.knowchat.common.request.RelationRequests;
import com.ixdarix.knowchat.config.CallTipsResolver;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.notice.NoticeManager;
import com.ixdarix.knowchat.database.RemarkNameDatabase;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeBodyGiftNotice;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonLocation;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonText;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.entity.notice.NoticeItem;
import com.ixdarix.knowchat.entity.notice.guard.NoticeListRequest;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.group.picture.album.AlbumNavigator;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.network.onpack.MemberAttentionIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.notice.RelationQueryOnPack;
import com.ixdarix.knowchat.network.topack.MemberAttentionIncreaseToPack;
import com.ixdarix.knowchat.network.topack.notice.RelationQueryToPack;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoticePersonActivity extends BaseFragmentActivity implements View.OnClickListener , View.OnTouchListener {
	
	/**
	 * Message.what codes for the Handler built from NoticePersonHandler; each subscriber branch
	 * below posts one of them with the event detail as obj.
	 */
	private final int MSG_HISTORY_LOADED = 100;
	private final int MSG_NEW_MESSAGE = 101;
	private final int MSG_ATTENTION_CHANGED = 102;
	private final int MSG_GIFT_RECEIVED = 103;
	private final int MSG_RELATION_LOADED = 104;
	private final int MSG_RELATION_CHECKED = 105;
	/**
	 * Used as the startActivityForResult request code for the map picker, not as a Handler
	 * message, and checked again in onActivityResult.
	 */
	private final int REQUEST_LOCATION = 106;
	private final int MSG_NOTICE_READ = 107;


	/**
	 * The first history page holds the newest 20 notices; each later page going back in time holds
	 * 10, as set in NoticeHistoryLoader.onPreExecute.
	 */
	private final int DEFAULT_PAGE_SIZE = 20;
	private final int PAGE_SIZE_AFTER_ID = 10;

	Context appContext;

	View rootView;
	View loadingView;

	TextView tipsText;

	/* Head views */
	private TextView headTitle;
	private View headBack;
	View headSet;
	ImageView relationGrade;
	TextView attentionText;
	/* Body views */
	SwipeRefreshLayout refreshLayout;
	View newMsgAlert;
	RecyclerView bodyList;
	NoticeDetailAdapter noticeAdapter;
	LinearLayoutManager layoutManager;
	View maskLayer;
	View guardEntrance;
	ImageView guardIcon;
	NoticeDetailDialog noticeDetailDialog;
	/* EditMenu for input */
	EditText inputEdit;
	CheckBox emojiOption;
	TextView sendText;
	CheckBox recordOption;
	private View photoOption, giftOption, audioCallOption, videoCallOption;
	private View locationOption;
	NewNoticeEmojiModule emojiModule;
	AudioRecordFragment messageManager;

	private RemarkNameDatabase contactManager;
	private RechargePackageDialog insufficientBalanceDialog;
	private NoticeMenuDialog noticeMenuDialog;
	private NoticeRelationDialog noticeRelationDialog;
	CommonDialogBuilder firstDialog, secondDialog;

	NoticeManager noticeManager;
	private RxPermissions permissions;
	GiftShopNoticeFragment giftPanel;
	private AlbumNavigator albumPicker;
	GiftAnimDialog giftTask;

	NoticeSender chatController;

	/**
	 * The paging cursor: despite its name it holds the noticeTime of the oldest loaded notice, or
	 * null when nothing is loaded yet.
	 */
	String lastNoticeId;
	ArrayList<NoticeBodyGiftNotice> pendingGiftNotices = new ArrayList<>();
	
	boolean firstLoad = true;
	/**
	 * Shared with the adapter created in createAdapter, so clearing or filling it here is what the
	 * list shows after a refresh.
	 */
	ArrayList<NoticeDetail> noticeDetails = new ArrayList<>();
	int pageSize = DEFAULT_PAGE_SIZE;
	
	private boolean hasResumedOnce = false;
	/**
	 * Set first thing in onDestroy; showSendConfirm, showInsufficientBalance and showNoticeMenu
	 * check it so late callbacks open no dialogs on a dead window.
	 */
	boolean destroyed = false;
	boolean resumed = false;
	int loadingTimeoutMs = 3000;
	/**
	 * Created during field initialisation, which runs on the main thread, so every posted MSG_* is
	 * handled on the main looper whatever thread posted it.
	 */
	Handler handler = new Handler(new NoticePersonHandler(this));

	String myMemberId, personId, personAccess;
	private String callMode, personNickName, personIconImage;

	/**
	 * All four extras are required: readIntentParams rejects a blank id, nickname or icon, so
	 * callers must pass non-blank values.
	 */
	public static void launch(Context context, String personAccess, String personId, String personNickName, String personIconImage) {
		Intent intent = new Intent(context, NoticePersonActivity.class);
		intent.putExtra("PersonID", personId);
		intent.putExtra("PersonNickName", personNickName);
		intent.putExtra("PersonIconImage", personIconImage);
		intent.putExtra("PersonAccess", personAccess);
		context.startActivity(intent);
	}

	/**
	 * Runs on the posting thread at priority 40. Only events whose sender or picker is the open
	 * person are forwarded, and each forwarded event hops to the Handler before any view is
	 * touched.
	 */
	@Subscribe(threadMode = ThreadMode.POSTING, priority = 40)
	public void onMessageEvent(com.ixdarix.knowchat.event.NotificationHelper notification) {
		switch (notification.kind) {
		case 1:
			// A new message from this person is marked read at once and flagged silent on the
			// shared event object, which subscribers later in the same delivery then see.
			if (personId.equals(notification.detail.sender)) {
				noticeManager.handleUnreadState(notification.detail.sender, false);
				notification.silent = true;
				handler.sendMessage(Message.obtain(handler, MSG_NEW_MESSAGE, notification.detail));
			}
			break;
		case 2:
			if (personId.equals(notification.detail.picker)) {
				handler.sendMessage(Message.obtain(handler, MSG_ATTENTION_CHANGED, notification.detail));
			}
			break;
		case 3:
			if (personId.equals(notification.detail.sender)) {
				handler.sendMessage(Message.obtain(handler, MSG_GIFT_RECEIVED, notification.detail));
			}
			break;
		case 4:
			if (personId.equals(notification.detail.picker)) {
				handler.sendMessage(Message.obtain(handler, MSG_NOTICE_READ, notification.detail));
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_person_activity);
		// readIntentParams returns true on failure, so a bad intent finishes the screen before any
		// view or manager is set up.
		if (readIntentParams(getIntent())) {
			finish();
			return;
		}
		appContext = this;
		contactManager = RemarkNameDatabase.getInstance(appContext);
		noticeManager = NoticeManager.getInstance(this);
		// Opening the chat marks this person's unread state as handled.
		noticeManager.handleUnreadState(personId, true);
		permissions = new RxPermissions(this);
		albumPicker = new AlbumNavigator();
		/* Init views */
		initViews();
		bindListeners();
		// Registration happens only after the views exist, because every subscriber branch ends up
		// updating them through the Handler.
		EventBus.getDefault().register(this);
		fragmentManager = getSupportFragmentManager();
		refreshTipBar();
		loadNoticeList();
		// 清空定位数据
		LocationConfig.locationTag = "";
		LocationConfig.locationLog = "";
		/* Init notice worker */
		chatController = new NoticeSender(personId, personNickName, personIconImage);
		chatController.setListener(new NoticeActionCallback(this));
		albumPicker.setListener(new NoticePersonAlbumCallback(this));
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// An intent for the same person is ignored. Only a different PersonID resets the screen
		// and reloads everything for the new target.
		if (null != intent && !personId.equals(intent.getStringExtra("PersonID"))) {
			if (giftTask != null && giftTask.isLoaded()) {
				giftTask.cancel();
			}
			// Gift state, the cursor and the page size are cleared before the new person is read,
			// so the history load below starts again at the newest 20.
			pendingGiftNotices.clear();
			lastNoticeId = null;
			pageSize = DEFAULT_PAGE_SIZE;
			
			/* Reset head & body status */
			refreshLayout.setEnabled(false);
			firstLoad = true;
			newMsgAlert.setVisibility(View.GONE);
			noticeDetails.clear();
			noticeAdapter.refreshData();
			/* Assign param values */
			if (readIntentParams(intent)) {
				finish();
				return;
			}
			noticeAdapter.setAvatarUrls(personId, personIconImage);
			chatController = new NoticeSender(personId, personNickName, personIconImage);
			chatController.setListener(new NoticeActionCallback(this));
			headTitle.setText(personNickName);
			/* Reset input status */
			inputEdit.setText("");
			noticeManager.handleUnreadState(personId, true);
			if (messageManager != null) {
				messageManager.setPersonId(personId);
			}
			/* Reload data for new target */
			new NoticeHistoryLoader().execute();
			refreshTipBar();
			requestRelationQuery();
			loadNoticeList();
		}
	}

	/**
	 * Shows the NOTICE tip from CallTipsResolver with an entry animation.
	 * NoticeTipsAnimationListener receives the exit animation to run after it; a blank tip hides
	 * the bar.
	 */
	private void refreshTipBar() {
		String tips = CallTipsResolver.resolveTip(CallTipsResolver.ConfigKey.NOTICE);
		// Clearing first stops a still-running animation from an earlier call, as happens when
		// onNewIntent calls this again.
		tipsText.clearAnimation();
		if (!StringUtils.isBlank(tips)) {
			tipsText.setText(tips);
			tipsText.setVisibility(View.VISIBLE);
			Animation animationIn = AnimationUtils.loadAnimation(this, R.anim.warning_display_in);
			Animation animationOut = AnimationUtils.loadAnimation(this, R.anim.warning_display_out);
			tipsText.startAnimation(animationIn);
			animationIn.setAnimationListener(new NoticeTipsAnimationListener(this, animationOut));
		} else {
			tipsText.setVisibility(View.GONE);
		}
	}

	
	/**
	 * Reads the person extras and the own member id into fields. Returns true when anything is
	 * missing, with an error toast for blank values or a chat with oneself; for example, PersonID
	 * equal to the cached member id yields true.
	 */
	private boolean readIntentParams(Intent intent) {
		if (null != intent) {
			myMemberId = PrefsCache.getMemberId();
			personId = intent.getStringExtra("PersonID");
			personNickName = intent.getStringExtra("PersonNickName");
			personIconImage = intent.getStringExtra("PersonIconImage");
			personAccess = intent.getStringExtra("PersonAccess");

			if (StringUtils.isBlank(myMemberId) || StringUtils.isBlank(personId) 
				|| StringUtils.isBlank(personNickName) || StringUtils.isBlank(personIconImage) || myMemberId.equals(personId)) {
				ToastUtils.showToast(this, R.string.kc_local_parameter_error);
				return true;
			}
		} else {
			return true;
		}
		return false;
	}

	private void initViews() {
		rootView = findViewById(R.id.vRoot);
		loadingView = findViewById(R.id.vLoading);
		maskLayer = findViewById(R.id.vMaskLayer);
		headTitle = (TextView) findViewById(R.id.tvHeadTitle);
		headBack = findViewById(R.id.vHeadBack);
		headSet = findViewById(R.id.vHeadSet);
		attentionText = (TextView) findViewById(R.id.tv_attention);
		relationGrade = (ImageView) findViewById(R.id.iv_relation_grade);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srlBody);
		refreshLayout.setEnabled(false);
		bodyList = (RecyclerView) findViewById(R.id.rvBody);
		noticeAdapter = createAdapter();
		layoutManager = new LinearLayoutManager(this);
		bodyList.setLayoutManager(layoutManager);
		bodyList.setAdapter(noticeAdapter);
		newMsgAlert = findViewById(R.id.vNewMsgAlert);
		guardEntrance = findViewById(R.id.vGuardEntrance);
		guardIcon = (ImageView) findViewById(R.id.ivGuardIcon);
		tipsText = (TextView) findViewById(R.id.tvTipsContent);

		// Every view lookup here must finish before bindListeners, which dereferences each of
		// these fields.
		inputEdit = (EditText) findViewById(R.id.etInput);;
		emojiOption = (CheckBox) findViewById(R.id.cbEmojiOption);
		sendText = (TextView) findViewById(R.id.vSend);
		recordOption = (CheckBox) findViewById(R.id.cbRecordOption);
		photoOption = findViewById(R.id.vPhotoOption);
		giftOption = findViewById(R.id.vGiftOption);
		audioCallOption = findViewById(R.id.vAudioCallOption);
		videoCallOption = findViewById(R.id.vVideoCallOption);
		locationOption = findViewById(R.id.vLocationOption);
		// From Marshmallow on, content is laid out behind a white status bar with dark icons.
		if (AndroidVersion.isAtLeastM()) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			getWindow().setStatusBarColor(Color.WHITE);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}
		// A saved remark name wins over the nickname. Either is cut to 6 characters plus an
		// ellipsis, so "ABCDEFGH" shows as "ABCDEF...".
		String remarkName = contactManager.getRemarkName(personId);
		if (StringUtils.isBlank(remarkName)) {
			if (StringUtils.isNotEmpty(personNickName)) {
				headTitle.setText(personNickName.length() > 6 ? personNickName.substring(0, 6) + "..." : personNickName);
			}
		}else{
			headTitle.setText(remarkName.length() > 6 ? remarkName.substring(0, 6) + "..." : remarkName);
		}

		emojiModule = (NewNoticeEmojiModule) findViewById(R.id.vEmojiModule);
		emojiModule.setEventListener(new NoticePersonEmojiListener(this));
		emojiModule.setEmoticonEventListener(new NoticePersonTextListener(this));
		
		// The relation query is sent while the views are being built; its response goes to
		// NoticeRelationQueryRequest.
		requestRelationQuery();
	}

	/**
	 * Builds the query for personId and queues it with RequestManager. The response class and
	 * request code are given to NoticeRelationQueryRequest so it can decode the reply.
	 */
	final void requestRelationQuery() {
		RelationQueryOnPack queryOnPack = new RelationQueryOnPack(personId,"1");
		Request request = new RelationRequests().requestRelationQuery(queryOnPack,
				new NoticeRelationQueryRequest(this, RelationQueryToPack.class, queryOnPack.getRequestCode()));
		RequestManager.getInstance().addRequest(request);
	}

	private NoticeDetailAdapter createAdapter() {
		// The adapter receives the same noticeDetails list, plus the person id and icon used for
		// that side's avatars; onNewIntent updates those avatars later through setAvatarUrls.
		return new NoticeDetailAdapter(this, mGlideManager, noticeDetails, personId, personIconImage, new NoticePersonItemListener(this));
	}

	private void loadNoticeList() {
		// The guard entrance stays hidden until NoticePersonHeadResponseListener handles the reply
		// to this signed POST, whose XML body comes from NoticeListRequest.
		guardEntrance.setVisibility(View.GONE);
		NoticeListRequest requestInfo = new NoticeListRequest(personId);
		SignedStringRequest request = new SignedStringRequest(Request.Method.POST, requestInfo.buildPortCallUrl(), new NoticePersonHeadResponseListener(this), new NoticeErrorListener(this), null);
		request.setBody(requestInfo.buildOnPackXml());
		RequestManager.getInstance().addRequest(request);
	}

	/**
	 * The recharge dialog is built once and reused on later calls. Hiding dismisses it only when
	 * it is showing, so calling with false is harmless when it never opened.
	 */
	final void showInsufficientBalance(boolean show) {
		if (show) {
			if (!destroyed) {
				if (insufficientBalanceDialog == null) {
					EntranceTag entranceTag = new EntranceTag("私信页面", "余额不足");
					insufficientBalanceDialog = new RechargePackageDialog(this, getString(R.string.kc_no_enough_money), entranceTag);
				}
				insufficientBalanceDialog.show();
			}
		} else {
			if (insufficientBalanceDialog != null && insufficientBalanceDialog.isShowing()) {
				insufficientBalanceDialog.dismiss();
			}
		}
	}

	private void bindListeners() {
		headBack.setOnClickListener(this);
		headSet.setOnClickListener(this);
		attentionText.setOnClickListener(this);
		newMsgAlert.setOnClickListener(this);
		guardEntrance.setOnClickListener(this);
		bodyList.setOnTouchListener(this);
		bodyList.addOnScrollListener(new NoticePersonScrollListener(this));
		refreshLayout.setOnRefreshListener(new NoticePersonRefreshListener(this));
		refreshLayout.addOnLayoutChangeListener(new NoticePersonLayoutListener(this));
		
		inputEdit.setOnTouchListener(this);
		inputEdit.addTextChangedListener(new SendButtonTextWatcher(this));
		emojiOption.setOnCheckedChangeListener(checkedChangeListener);
		sendText.setOnClickListener(this);
		recordOption.setOnCheckedChangeListener(checkedChangeListener);
		photoOption.setOnClickListener(this);
		giftOption.setOnClickListener(this);
		audioCallOption.setOnClickListener(this);
		videoCallOption.setOnClickListener(this);
		locationOption.setOnClickListener(this);
	}
	
	/**
	 * Initialised with the field, in the constructor, so it is already set when onCreate reaches
	 * bindListeners; both module checkboxes share it.
	 */
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new ModuleCheckListener(this);

	private void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
	}
	
	/**
	 * With the activity destroyed, no dialog can be shown, so the pending send is marked "failure"
	 * through the sender. Otherwise a confirm dialog carries the notice and its backup detail to
	 * NoticeSaveCallback.
	 */
	final void showSendConfirm(String title, Notice noticeOnPack, NoticeDetail detailBak, NoticeItem chatItem) {
		if (destroyed) {
			chatController.updateSendStatus("failure", detailBak, chatItem);
		} else {
			new com.ixdarix.knowchat.activity.notice.dialog.NoticeActionCallback(appContext, title, new NoticeSaveCallback(this, noticeOnPack, detailBak, chatItem)).show();
		}
	}

	/**
	 * Touching the input or the list closes the record and emoji modules, and touching the list
	 * also hides the keyboard. It always returns false so the views still handle the touch.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v == inputEdit) {
			recordOption.setChecked(false);
			emojiOption.setChecked(false);
		} else if (v == bodyList) {
			recordOption.setChecked(false);
			emojiOption.setChecked(false);
			hideKeyboard();
		} else {
			return false;
		}
		return false;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		if (v == headBack) {
			onBackPressed();
		} else if (v == headSet) {
			showNoticeMenu();
		} else if (v == attentionText) {
			attentionMember();
		} else if (v == guardEntrance) {
			// Both member ids go through StringUtils.encryptAndEncode before being formatted into
			// the guard page URL.
			String context = StringUtils.encryptAndEncode(myMemberId);
			String encodePersonId = StringUtils.encryptAndEncode(personId);
			BaseBrowserH5Activity.startWithAutoParams(appContext, String.format(ServerConfig.GUARD_PAGE_URL, context, encodePersonId), false);
		} else if (v == newMsgAlert) {
			newMsgAlert.setVisibility(View.GONE);
			// It jumps to the last item first, then smooth-scrolls, so the final move stays short
			// even from far up the list.
			bodyList.scrollToPosition(noticeDetails.size() - 1);
			bodyList.smoothScrollToPosition(noticeDetails.size() - 1);
		} else if (v == sendText) {
			// The input is cleared even when the trimmed text is empty, so sending only spaces
			// clears the field and sends nothing.
			String contents = inputEdit.getText().toString().trim();
			inputEdit.setText("");
			if (StringUtils.isNotEmpty(contents)) {
				chatController.sendText(new NoticeBodyPersonText(contents));
			}
		} else if (v == photoOption) {
			recordOption.setChecked(false);
			emojiOption.setChecked(false);
			// With both storage permissions already granted, it goes straight to the request;
			// otherwise the explanatory dialog is shown first.
			if (permissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
					&& permissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				requestStoragePermission();
			} else {
				showStoragePermissionDialog();
			}
		} else if (v == giftOption) {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// When the keyboard is active, the panel opens 100 ms later through
			// DelayedShowRunnable, after the keyboard has started to close.
			if (inputManager.isActive()) {
				inputManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
				handler.postDelayed(new DelayedShowRunnable(this), 100);
			} else {
				toggleGiftPanel(true);
			}
		} else if (v == audioCallOption) {
			recordOption.setChecked(false);
			emojiOption.setChecked(false);
			// callMode records the chosen kind of call ("PA" for the audio button, "PV" for video)
			// for startCallFlow, sendMessageRequest and startCallDialer to read.
			callMode = "PA";
			startCallFlow();
		} else if (v == videoCallOption) {
			recordOption.setChecked(false);
			emojiOption.setChecked(false);
			callMode = "PV";
			startCallFlow();
		} else if (v == locationOption) {
			if (permissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
				MapLocationPickActivity.startForResult(NoticePersonActivity.this, personId, REQUEST_LOCATION);
			} else {
				showLocationPermissionDialog();
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	private void showLocationPermissionDialog() {
		PermissionDialog dialog = new PermissionDialog(this).build()
				.setTitle(R.string.kc_permission_title_location)
				.setContent(R.string.kc_permission_msg_location)
				.setOpenListener(new GotoClickListener(this));
		if (dialog != null) {
			dialog.show();
		}
	}

	private void showStoragePermissionDialog() {
		PermissionDialog dialog = new PermissionDialog(this).build()
				.setTitle(R.string.kc_permission_title_external_storage)
				.setContent(R.string.kc_permission_msg_external_storage)
				.setOpenListener(new SecondaryClickListener(this));
		if (dialog != null) {
			dialog.show();
		}
	}

	private void attentionMember() {
		MemberAttentionIncreaseOnPack attentionIncreaseOnPack = new MemberAttentionIncreaseOnPack();
		attentionIncreaseOnPack.setMemberID(PrefsCache.getMemberId());
		attentionIncreaseOnPack.setBeMemberID(personId);
		Request request = new MemberAttentionRequests().requestAttentionIncrease(attentionIncreaseOnPack,
				new AttentionIncreaseResponseListener(this, MemberAttentionIncreaseToPack.class, attentionIncreaseOnPack.getRequestCode()));
		RequestManager.getInstance().addRequest(request);
		AnalyticsTracker.trackInterest("私信");
	}

	final void requestLocationPermission() {
		permissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
				.subscribe(new MapPermissionCallback(this));
	}

	FragmentManager fragmentManager;
	
	/**
	 * Creates the gift fragment once and reuses it. The isAdded check keeps a second tap from
	 * adding it again, and hiding uses dismissAllowingStateLoss so it also works after the state
	 * is saved.
	 */
	final void toggleGiftPanel(boolean show) {
		if (show) {
			recordOption.setChecked(false);
			emojiOption.setChecked(false);
            if (giftPanel == null) {
            	giftPanel = new GiftShopNoticeFragment();
            	giftPanel.setListener(new GiftSelectedCallback(this));
			}
            if (!giftPanel.isAdded()) {
            	giftPanel.showLoss(fragmentManager, GiftShopNoticeFragment.class.getCanonicalName());
            }
		} else {
			if (giftPanel != null && giftPanel.isAdded()) {
				giftPanel.dismissAllowingStateLoss();
			}
		}
	}
	
	/**
	 * Shows the loading view, which also blocks back navigation, and posts a call verification for
	 * callMode. The request is tagged with this activity, and NoticeResponseListener handles the
	 * reply.
	 */
	final void sendMessageRequest() {
		loadingView.setVisibility(View.VISIBLE);
		OfferCallVerify callVerify = new OfferCallVerify(myMemberId, personId, callMode, "0", "0", "0", "Message");
		SignedStringRequest request;
		request = new SignedStringRequest(Request.Method.POST, callVerify.buildRequestUrl(), new NoticeResponseListener(this), new NoticeErrorListener(this), null);
		request.setBody(callVerify.buildXml());
		RequestManager.getInstance().addRequestWithTag(request, this);
	}
	
	/**
	 * A type of "NIM" launches the offer-call dialers and any other value launches the provide
	 * dialers; in each branch "PA" picks audio and any other mode picks video. The loading view
	 * set by sendMessageRequest is hidden afterwards.
	 */
	final void startCallDialer(String type) {
		ProvideCallInfo callInfo = new ProvideCallInfo(myMemberId, personId, personNickName, personIconImage);
		if ("NIM".equals(type)) {
			if ("PA".equals(callMode)) {					
				NimOfferAudioDialerActivity.launchActivity(appContext, callInfo);
			} else {
				NimOfferVideoDialerActivity.launchActivity(appContext, callInfo);
			}
		} else {
			if ("PA".equals(callMode)) {
				NimAudioDialerActivity.startDialing(appContext, callInfo, "私信");
			} else {
				NimVideoDialerActivity.startDialer(appContext, callInfo, "私信");
			}
		}
		loadingView.setVisibility(View.GONE);
	}
	
	final void requestStoragePermission() {
		permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.subscribe(new StoragePermissionCallback(this));
	}

	/**
	 * Audio calls need RECORD_AUDIO; video calls need both CAMERA and RECORD_AUDIO. When they are
	 * already granted the flow goes straight to the request, and otherwise the matching
	 * explanatory dialog opens first.
	 */
	private void startCallFlow() {
		if ("PA".equals(callMode)) {
			if (permissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
				requestRecordPermission();
			} else {
				showAudioPermissionDialog();
			}
		} else {
			if (permissions.isGranted(Manifest.permission.CAMERA) && permissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
				requestCameraPermission();
			} else {
				showCameraPermissionDialog();
			}
		}
	}

	private void showAudioPermissionDialog() {
		PermissionDialog dialog = new PermissionDialog(this).build()
				.setTitle(R.string.kc_permission_title_audio)
				.setContent(R.string.kc_permission_msg_audio)
				.setOpenListener(new SubmitClickListener(this));
		if (dialog != null) {
			dialog.show();
		}
	}

	private void showCameraPermissionDialog() {
		PermissionDialog dialog = new PermissionDialog(this).build()
				.setTitle(R.string.kc_permission_title_camera_audio)
				.setContent(R.string.kc_permission_msg_camera_audio)
				.setOpenListener(new NoticePersonClickListener(this));
		if (dialog != null) {
			dialog.show();
		}
	}

	/**
	 * Only CAMERA is requested here; the audio permission is checked in startCallFlow before this
	 * runs.
	 */
	final void requestCameraPermission() {
		permissions.request(Manifest.permission.CAMERA)
				.subscribe(new NoticePersonCameraPermissionCallback(this));
	}

	final void requestRecordPermission() {
		permissions.request(Manifest.permission.RECORD_AUDIO)
				.subscribe(new NoticePersonAudioPermissionCallback(this));
	}

	/**
	 * The menu dialog is created once for this person and refreshed with personId on later opens.
	 * headSet is disabled before it is shown, and the loading view is hidden.
	 */
	private void showNoticeMenu() {
		if (!destroyed) {
			headSet.setEnabled(false);
			if (noticeMenuDialog == null) {
				noticeMenuDialog = new NoticeMenuDialog(appContext, personId, new NoticePersonRelationCallback(this));
				noticeMenuDialog.setOnDismissListener(new NoticePersonDismissListener(this));
				noticeMenuDialog.setOnAttentionRemovedListener(new NoticePersonInputCallback(this));
			} else {
				noticeMenuDialog.refresh(personId);
			}
			noticeMenuDialog.show();
			loadingView.setVisibility(View.GONE);
		}
	}

	/**
	 * The relation dialog is built on the first call and only updated with the new query result
	 * after that.
	 */
	final void showRelationDialog(RelationQueryToPack queryToPack) {
		if (noticeRelationDialog == null) {
			noticeRelationDialog = new NoticeRelationDialog(this, queryToPack);
			noticeRelationDialog.setOnRelationChangedListener(new NoticePersonKeyboardCallback(this));
		}else{
			noticeRelationDialog.updateRelation(queryToPack);
		}
		noticeRelationDialog.show();
	}

	@Override
	public void onBackPressed() {
		// While the loading view is visible, as during call verification, back presses are
		// ignored.
		if (loadingView.getVisibility() != View.VISIBLE) {
			finish();
		}
	}

	/**
	 * Reads one page of stored notices off the main thread and hands it to the Handler as
	 * MSG_HISTORY_LOADED. Cursor, size and person are copied to fields in onPreExecute so that
	 * background work does not read activity fields that onNewIntent may change.
	 */
	class NoticeHistoryLoader extends AsyncTask<Void, Void, Void> {
		
		private String loadPersonId;
		private String loadCursor;
		private int loadPageSize;
		private ArrayList<NoticeDetail> noticeList;
		
		/**
		 * Runs on the main thread before the load. With messages already shown, index 0 is the
		 * oldest one, and its noticeTime becomes the cursor for the next older page of 10. With
		 * none shown, the newest 20 are fetched.
		 */
		@Override
		protected void onPreExecute() {
			if (noticeDetails.size() > 0) {
				lastNoticeId = noticeDetails.get(0).noticeTime;
				pageSize = PAGE_SIZE_AFTER_ID;
			} else {
				lastNoticeId = null;
				pageSize = DEFAULT_PAGE_SIZE;
			}
			loadPersonId = personId;
			loadCursor = lastNoticeId;
			loadPageSize = pageSize;
		}
		
		@Override
		protected Void doInBackground(Void... arg0) {
			// The page comes back newest first; reversing it gives the oldest-first order that
			// noticeDetails uses, where index 0 is the oldest.
			noticeList = noticeManager.loadNoticePageByCode(loadPersonId, loadCursor, loadPageSize);
			Collections.reverse(noticeList);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// A page loaded for a person other than the one now shown is dropped instead of being
			// merged into the new conversation.
			if (loadPersonId != null && loadPersonId.equals(personId)) {
				handler.sendMessage(Message.obtain(handler, MSG_HISTORY_LOADED, noticeList));
			}
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first history page loads only on the first resume; later resumes keep the list
		// already in memory.
		if (!hasResumedOnce) {
			hasResumedOnce = true;
			new NoticeHistoryLoader().execute();
		}
		NotificationHelper.getInstance().cancelNotification(16);
		pendingGiftNotices.clear();
		resumed = true;
	}

	@Override
	protected void onPause() {
		if (noticeAdapter != null) {
			noticeAdapter.release();
		}
		// A gift animation that is still loaded is cancelled when the screen leaves the
		// foreground, and gifts queued for it are cleared both here and on resume.
		if (giftTask != null && giftTask.isLoaded()) {
			giftTask.cancel();
		}
		pendingGiftNotices.clear();
		resumed = false;
		super.onPause();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Both input modules are unchecked before the state is saved, so neither one is restored
		// open.
		emojiOption.setChecked(false);
		recordOption.setChecked(false);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		// The flag is set before anything else, and queued Handler messages are removed, so no
		// MSG_* or delayed runnable touches views after this point.
		destroyed = true;
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		EventBus.getDefault().unregister(this);
		dismissPopups();
		if (chatController != null) {
			// Detaching the listener keeps late send results from NoticeSender from calling back
			// into this destroyed activity.
			chatController.setListener(null);
		}
		if (firstDialog != null) {
			firstDialog.dismiss();
			firstDialog = null;
		}
		if (secondDialog != null) {
			secondDialog.dismiss();
			secondDialog = null;
		}
		GlideHelper.getGlide(this).clearMemory();
		super.onDestroy();
	}

	/**
	 * Each dialog is dismissed and dropped only when it is showing; the recharge dialog goes
	 * through showInsufficientBalance(false).
	 */
	private void dismissPopups() {
		if (noticeMenuDialog != null && noticeMenuDialog.isShowing()) {
			noticeMenuDialog.dismiss();
			noticeMenuDialog = null;
		}
		if (noticeRelationDialog != null && noticeRelationDialog.isShowing()) {
			noticeRelationDialog.dismiss();
			noticeRelationDialog = null;
		}

		showInsufficientBalance(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The album picker gets the first chance at every result. Only results it does not consume
		// reach the location check.
		if (!albumPicker.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
			if (requestCode == REQUEST_LOCATION && resultCode == RESULT_OK) {
				NoticeBodyPersonLocation location = (NoticeBodyPersonLocation) data.getSerializableExtra("LocationBody");
				// The picked location is stamped with the person-location notice type before the
				// sender sends it.
				location.noticeType = "#PLA#$PersonLocation$";
				chatController.sendLocation(location);
			}
		}
	}

}
