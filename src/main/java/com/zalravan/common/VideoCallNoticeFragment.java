/*
 * Runs the in-call chat strip of a video call: a list of incoming notices, an input row with an
 * emoji panel and a send button. The peer and call details arrive as arguments and also build the
 * NoticeSender. The fragment listens on EventBus for notifications, keeps only those from the
 * current peer, and forwards them as messages to a main-looper Handler. The list and input panel
 * are shown and hidden together by toggle, hide, close and reset calls, and the keyboard is
 * dismissed before delayed panel changes. EventBus registration spans onCreate to onDestroy.
 */
package com.zalravan.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.activity.gift.GiftAnimDialog;
import com.ixdarix.knowchat.activity.notice.NoticeEmojiModule;
import com.ixdarix.knowchat.activity.notice.NoticeSender;
import com.ixdarix.knowchat.base.BaseFragment;
import com.ixdarix.knowchat.entity.notice.NoticeBodyGiftNotice;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.event.NotificationHelper;
import com.ixdarix.knowchat.notice.NoticeManager;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.KeyboardUtils;
import com.ixdarix.meeu.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCallNoticeFragment extends BaseFragment {
	/** 会话ID key */
	private static final String KEY_CALL_ID = "CallID";
	/** 连接通话的方式 */
	private static final String KEY_CALL_TYPE = "CallType";
	/** 聊天对象ID */
	private static final String KEY_PERSON_ID = "PersonID";
	/** 聊天对象昵称 */
	private static final String KEY_PERSON_NICKNAME = "personNickName";
	/** 聊天对象头像 */
	private static final String KEY_PERSON_HEADIMG = "PersonIconImage";

	/**
	 * Every value goes into the arguments Bundle rather than fields, so it survives the fragment
	 * being re-created. handleArguments reads the same keys back.
	 */
	public static VideoCallNoticeFragment newInstance(String personId, String personNickName, String personIconImage, String callId, String callType) {
		Bundle args = new Bundle();
		args.putString(KEY_PERSON_ID, personId);
		args.putString(KEY_PERSON_NICKNAME, personNickName);
		args.putString(KEY_PERSON_HEADIMG, personIconImage);
		args.putString(KEY_CALL_ID, callId);
		args.putString(KEY_CALL_TYPE, callType);
		VideoCallNoticeFragment fragment = new VideoCallNoticeFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/** 聊天对象ID */
	private String personId, personNickName, personIconUrl;
	/** 会话ID */
	private String callId;
	/** 连接通话的方式 */
	private String callType;

	/**
	 * Set in onAttach and used by initData to build the layout manager and adapter.
	 */
	Context context;

	/**
	 * Built in handleArguments from the peer's id, nickname and icon.
	 */
	NoticeSender noticeHelper;

	RecyclerView noticeList;
	NoticeInVideoCallAdapter adapter;
	/**
	 * The adapter keeps this same list instance, so entries added here show up after the adapter
	 * is notified.
	 */
	ArrayList<NoticeDetail> notices = new ArrayList<>();
	/**
	 * Kept separately from notices and not passed to the adapter.
	 */
	ArrayList<NoticeBodyGiftNotice> giftNotices = new ArrayList<>();

	LinearLayout noticePanel;
	EditText noticeInput;
	ImageView emojiButton;
	TextView sendButton;
	NoticeEmojiModule emojiLayout;
	
	GiftAnimDialog giftPanel;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Stored before any later lifecycle step that needs a Context.
		this.context = context;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in onCreate and unregistered in onDestroy, so notifications arrive only while
		// the fragment exists.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void handleArguments(Bundle args) {
		super.handleArguments(args);
		personId = args.getString(KEY_PERSON_ID);
		personNickName = args.getString(KEY_PERSON_NICKNAME);
		personIconUrl = args.getString(KEY_PERSON_HEADIMG);
		callId = args.getString(KEY_CALL_ID);
		callType = args.getString(KEY_CALL_TYPE);

		// This must follow the reads above, since NoticeSender is built from personId,
		// personNickName and personIconUrl.
		noticeHelper = new NoticeSender(personId, personNickName, personIconUrl);
	}

	@Override
	protected void initViews(View rootView) {
		super.initViews(rootView);
		noticeList = rootView.findViewById(R.id.rv_video_call_notice);
		((SimpleItemAnimator)noticeList.getItemAnimator()).setSupportsChangeAnimations(false);
		noticePanel = rootView.findViewById(R.id.ll_video_call_notice);
		noticeInput = rootView.findViewById(R.id.et_video_call_notice);
		emojiButton = rootView.findViewById(R.id.iv_video_call_emoji);
		sendButton = rootView.findViewById(R.id.tv_video_call_notice_send);
		emojiLayout = rootView.findViewById(R.id.emoji_layout);
		emojiLayout.setEventListener(new NoticeEmojiListener(this));
	}

	@Override
	protected void onActivityReady() {
		super.onActivityReady();
		// Each listener gets this fragment so it can reach the fragment's views and panel methods.
		emojiButton.setOnClickListener(new SendTextClickListener(this));
		sendButton.setOnClickListener(new SendCallClickListener(this));
		noticeInput.setOnTouchListener(new ClearFocusTouchListener(this));
		// The watcher sees every edit of noticeInput, including the clearing done by
		// resetNoticeInput.
		noticeInput.addTextChangedListener(new SendButtonTextWatcher(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_video_call_notice;
	}

	/**
	 * Returns at once if the view has not been created or is already destroyed. Otherwise the list
	 * and panel always change together, based on the panel's current visibility.
	 */
	public void toggleNoticePanel() {
		if (getView() == null) return;

		if (noticePanel.getVisibility() == View.VISIBLE) {
			noticeList.setVisibility(View.GONE);
			noticePanel.setVisibility(View.GONE);
		} else {
			noticeList.setVisibility(View.VISIBLE);
			noticePanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Unlike toggleNoticePanel, this never shows anything, so calling it while the panel is hidden
	 * does nothing.
	 */
	public void hideNoticePanel() {
		if (getView() == null) return;

		if (noticePanel.getVisibility() == View.VISIBLE){
			noticeList.setVisibility(View.GONE);
			noticePanel.setVisibility(View.GONE);
		}
	}

	/**
	 * No getView check guards this method, so it must only run while the views exist. When the
	 * panel is closing, the parent, which must be a VideoCallingFragment, moves the notice view by
	 * minus 80 dp converted to pixels.
	 */
	final void toggleEmojiPanel() {
		if (emojiLayout.getVisibility() == View.VISIBLE) {
			int offset = DisplayUtil.dipToPx(getActivity(), 80.0F);
			((VideoCallingFragment) getParentFragment()).moveNoticeView(-offset);
			emojiButton.setSelected(false);
			emojiLayout.setVisibility(View.GONE);
		} else {
			emojiButton.setSelected(true);
			KeyboardUtils.hideSoftInputIfActive(noticeInput);
			// The panel is opened by ShowPanelRunnable 200 ms after the keyboard hide request, not
			// in the same step.
			handler.postDelayed(new ShowPanelRunnable(this), 200);
		}
	}

	/**
	 * With the panel open, the keyboard hides now and ResetPanelRunnable resets the panel 200 ms
	 * later. With it closed, only the list is hidden.
	 */
	public void closeNoticeInput() {
		if (noticePanel.getVisibility() == View.VISIBLE) {
			KeyboardUtils.hideSoftInput(noticeInput);
			handler.postDelayed(new ResetPanelRunnable(this), 200);
		} else {
			noticeList.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns the input area to its start state: empty text, hidden send button with its animation
	 * cleared, emoji panel closed and unselected, and list and panel hidden.
	 */
	public void resetNoticeInput() {
		if (getView() == null) return;
		KeyboardUtils.hideSoftInput(noticeInput);
		noticeInput.setText("");
		sendButton.clearAnimation();
		sendButton.setVisibility(View.GONE);

		noticePanel.setVisibility(View.GONE);
		emojiButton.setSelected(false);
		emojiLayout.setVisibility(View.GONE);

		noticeList.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		super.initData();
		// Uses the Context saved in onAttach and binds the adapter to the shared notices list.
		noticeList.setLayoutManager(new LinearLayoutManager(context));
		adapter = new NoticeInVideoCallAdapter(context, notices);
		noticeList.setAdapter(adapter);
	}

	/**
	 * POSTING delivers on the thread that posts the event, so updates go through the main-looper
	 * handler. Priority 50 places this subscriber before those with lower priority.
	 */
	@Subscribe(threadMode = ThreadMode.POSTING, priority = 50)
	public void onMessageEvent(NotificationHelper notificationHelper) {
		// Every notification is muted while this fragment is subscribed, including those for other
		// people and of other kinds.
		notificationHelper.muted = true;
		switch (notificationHelper.kind) {
			case 1:
				// Kind 1 is a notice. Only the current peer's notices are marked read and queued
				// as MSG_NOTICE_ADDED, and others are ignored apart from being muted.
				if (personId.equals(notificationHelper.detail.sender)) {
					NoticeManager.getInstance(MyApplication.getInstance()).handleUnreadState(notificationHelper.detail.sender, false);
					handler.sendMessage(Message.obtain(handler, MSG_NOTICE_ADDED, notificationHelper.detail));
				}
				break;
			case 2:
				// Kind 2 is a gift. It is matched on the picker field rather than the sender and
				// is queued as MSG_GIFT_ADDED.
				if (personId.equals(notificationHelper.detail.picker)) {
					handler.sendMessage(Message.obtain(handler, MSG_GIFT_ADDED, notificationHelper.detail));
				}
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering here stops the handler from being fed after the fragment is gone.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * These values are passed as Message.what to the handler, which tells notices from gifts by
	 * them.
	 */
	private final int MSG_NOTICE_ADDED = 500;
	private final int MSG_GIFT_ADDED = 501;
	private final int MSG_RESERVED = 502;

	/**
	 * Bound to the main looper, so its messages are handled on the UI thread whatever thread
	 * posted the event.
	 */
	Handler handler = new NoticeMessageHandler(this, Looper.getMainLooper());

}
