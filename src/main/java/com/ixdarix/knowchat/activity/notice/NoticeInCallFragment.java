/*
 * A fragment shown during a call that lists the notices exchanged with one person in that call and
 * lets the user send images and gifts. Notification events from EventBus are filtered by person
 * and call id, then passed as handler messages to InCallMessageCallback, which changes noticeList,
 * sorts it and redraws the adapter that shares it. Image sends go through the album picker, the
 * compressor and NoticeSender, whose listener reports back through onNoticeSent and
 * showWalletDialog. EventBus is registered in onCreateView and unregistered in onDestroyView;
 * onDestroy clears pending messages, dialogs and the sender listener.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.activity.gift.GiftAnimDialog;
import com.ixdarix.knowchat.activity.gift.GiftShopNoticeFragment;
import com.ixdarix.knowchat.activity.mine.wallet.EntranceTag;
import com.ixdarix.knowchat.activity.notice.dialog.NoticeActionCallback;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeBodyGiftNotice;
import com.ixdarix.knowchat.entity.notice.NoticeBodyImage;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.entity.notice.NoticeItem;
import com.ixdarix.knowchat.event.NotificationHelper;
import com.ixdarix.knowchat.group.picture.album.AlbumNavigator;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoticeInCallFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * These codes must stay equal to the literals 500, 501 and 502 that InCallMessageCallback
	 * matches on, since that class does not read these fields.
	 */
	private final int MSG_ADD_NOTICE = 500;
	private final int MSG_UPDATE_NOTICE = 501;
	private final int MSG_PLAY_GIFT = 502;

	/**
	 * Set to the hosting activity in onCreate and used by the helper callbacks for toasts and
	 * dialogs; it is null before onCreate.
	 */
	Context context;
	private com.ixdarix.knowchat.notice.NoticeManager callManager;
	/**
	 * This same list object is handed to NoticeAdapter and changed in place by
	 * InCallMessageCallback, so it must never be reassigned.
	 */
	ArrayList<NoticeDetail> noticeList = new ArrayList<NoticeDetail>();
	NoticeAdapter noticeAdapter;
	/**
	 * Created in the constructor with the looper of the thread that builds the fragment; event
	 * callbacks post here instead of touching the list directly.
	 */
	Handler handler;
	/**
	 * The logged-in member id, used together with personId to choose the image folder.
	 */
	String sessionKey;

	String personId;
	private String personNickName;
	private String personIconImage;
	private String callId;
	private String callType;

	/**
	 * Created on demand by the gift queue (message 502) and reused for every later animation.
	 */
	GiftAnimDialog giftSender;
	private ListView noticeListView;
	/**
	 * Visible only while noticeList is empty.
	 */
	LinearLayout menuLayout;
	private TextView sendImageButton;
	private TextView sendGiftButton;

	// true when any required argument is blank
	boolean argumentsValid = true;
	/**
	 * callType is not part of the blank check, so a blank call type still counts as complete
	 * arguments.
	 */
	private boolean hasBlankArguments() {
		if (StringUtils.isAnyBlank(personId,
				personNickName,
				personIconImage,
				callId)) {
			return true;
		} return false;
	}

	public NoticeInCallFragment() {
		// The handler exists before onCreate, so messages sent early already have a target.
		handler = new Handler(new InCallMessageCallback(this));
	}

	public static NoticeInCallFragment newInstance(String personId,
			String personNickName, String personIconImage, String callId,
			String callType) {
		NoticeInCallFragment fragment = new NoticeInCallFragment();
		Bundle args = new Bundle();
		// These bundle keys must match the ones read back in onCreate.
		args.putString("PersonID", personId);
		args.putString("PersonNickName", personNickName);
		args.putString("PersonIconImage", personIconImage);
		args.putString("CallID", callId);
		args.putString("CallType", callType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = getActivity();
		sessionKey = PrefsCache.getMemberId();
		callManager = com.ixdarix.knowchat.notice.NoticeManager.getInstance(context);

		Bundle args = getArguments();
		if (args != null) {
			personId = args.getString("PersonID");
			personNickName = args.getString("PersonNickName");
			personIconImage = args.getString("PersonIconImage");
			callId = args.getString("CallID");
			callType = args.getString("CallType");
			// A true result here makes the handler, pickImage and sendGift refuse to act.
			argumentsValid = hasBlankArguments();
		} else {
			argumentsValid = false;
		}

		// Both objects are built here because initViews, run later from onCreateView, attaches the
		// album listener, and the presenter listener routes send results back to this fragment.
		albumPicker = new AlbumNavigator();

		noticePresenter = new NoticeSender(personId, personNickName, personIconImage);
		noticePresenter.setListener(new InCallPresenterListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.notice_incall_fragment,
				container, false);
		initViews(rootView);
		// Registration is tied to the view lifecycle and paired with the unregister call in
		// onDestroyView.
		EventBus.getDefault().register(this);
		return rootView;
	}

	private void initViews(View rootView) {
		noticeListView = rootView.findViewById(R.id.lvNoticeInCallNoticeList);
		menuLayout = rootView.findViewById(R.id.llNoticeInCallMenu);
		sendImageButton = rootView.findViewById(R.id.tvNoticeInCallSendImage);
		sendGiftButton = rootView.findViewById(R.id.tvNoticeInCallSendGift);

		// The adapter gets the shared noticeList, so notifyDataSetChanged calls from the handler
		// show its changes.
		noticeAdapter = createAdapter();
		noticeListView.setAdapter(noticeAdapter);

		sendImageButton.setOnClickListener(this);
		sendGiftButton.setOnClickListener(this);
		albumPicker.setListener(new NoticeImagePickCallback(this));
	}

	private NoticeAdapter createAdapter() {
		return new NoticeAdapter(context, noticeList, personId, personIconImage, new NoticeItemListener(this));
	}

	/**
	 * The subscriber runs on the posting thread at priority 50, so list changes are handed to the
	 * handler instead of being made here.
	 */
	@Subscribe(threadMode = ThreadMode.POSTING, priority = 50)
	public void onMessageEvent(NotificationHelper event) {
		NoticeDetail detail = null;
		// muted is set on every event before filtering, including events for other people or
		// calls.
		event.muted = true;
		switch (event.kind) {
			case 1: {
				// Kind 1 matches on sender and kind 2 on picker; both also need the same callId. A
				// message from this person in another call is ignored.
				if (this.personId.equals(event.detail.sender) && event.detail.callId.equals(this.callId)) {
					// Incoming notices for the open conversation clear the sender's unread state
					// right away.
					callManager.handleUnreadState(event.detail.sender, false);
					detail = event.detail;
					handler.sendMessage(Message.obtain(handler, MSG_ADD_NOTICE,
							detail));
				}
			} break;
			case 2: {
				if (this.personId.equals(event.detail.picker) && event.detail.callId.equals(this.callId)) {
					detail = event.detail;
					handler.sendMessage(Message.obtain(handler, MSG_UPDATE_NOTICE,
							detail));
				}
			} break;
		}
	}

	public void pickImage() {
		// argumentsValid is true when arguments are blank, so this path shows the parameter-error
		// toast.
		if (argumentsValid) {
			ToastUtils.showToast(context, R.string.kc_local_parameter_error);
			return;
		} AlbumNavigator.openSinglePickerFromFragment(this);
	}

	public void sendGift() {
		if (argumentsValid) {
			ToastUtils.showToast(context, R.string.kc_local_parameter_error);
			return;
		} showGiftDialog(true);
	}

	/**
	 * Built once on the first gift request and reused; the isAdded check stops it being shown
	 * twice.
	 */
	GiftShopNoticeFragment giftDialog;

	private void showGiftDialog(boolean status) {
		if (status) {
			if (giftDialog == null) {
				giftDialog = GiftShopNoticeFragment.newInstance(
						true, personId, personNickName, personIconImage,
						callType, callId);
			}
			if (!giftDialog.isAdded()) {
				giftDialog.showLoss(getChildFragmentManager(),
						GiftShopNoticeFragment.class.getCanonicalName());
			}
		} else {
			if (giftDialog != null && giftDialog.isAdded()) {
				giftDialog.dismissAllowingStateLoss();
			}
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		if (v == sendImageButton) {
			pickImage();
		} else if (v == sendGiftButton) {
			sendGift();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	NoticeSender noticePresenter;
	private AlbumNavigator albumPicker;
	ArrayList<NoticeBodyGiftNotice> pendingGiftNotices = new ArrayList<>();

	private NoticeActionCallback sendDialog;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The album picker gets the first chance at the result; only results it does not handle
		// reach the superclass.
		if (albumPicker.handleActivityResult(requestCode, resultCode, data)) {
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private com.ixdarix.knowchat.activity.mine.wallet.RechargePackageDialog walletDialog;

	/**
	 * Each true call builds and shows a new recharge dialog, unless the fragment is detached. A
	 * false call dismisses only the latest dialog, and only if it is showing.
	 */
	final void showWalletDialog(boolean status) {
		if (status) {
			if (isDetached()) {
				return;
			}
			EntranceTag entrance = new EntranceTag("语音通话页面", "余额不足");
			walletDialog = new com.ixdarix.knowchat.activity.mine.wallet.RechargePackageDialog(
					context, getString(R.string.kc_no_enough_money), entrance);
			walletDialog.show();
		} else {
			if (walletDialog != null && walletDialog.isShowing()) {
				walletDialog.dismiss();
			}
		}
	}

	final void sendImageNotice(String path) {
		// The same compressed path is passed as both path arguments of the image body.
		NoticeBodyImage imageBody = NoticeBodyImage.getSubclassInstance(path, path, callId, callType);
		noticePresenter.sendImageNotice(imageBody);
	}

	final void onNoticeSent(String status, Notice pojo, NoticeDetail detail,
			NoticeItem reason) {
		// After detach no dialog can be shown, so the send is marked "failure" through the
		// presenter.
		if (isDetached()) {
			noticePresenter.updateSendStatus("failure", detail, reason);
		} else {
			sendDialog = new NoticeActionCallback(
					context,
					status,
					new NoticeDeleteCallback(this, pojo, detail, reason));
			sendDialog.show();
		}
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// Dropping queued 500–502 messages stops list updates and gift playback from running after
		// destroy.
		handler.removeCallbacksAndMessages(null);
		dismissDialogs();
		if (noticePresenter != null) {
			// Clearing the listener stops late send results from reaching a destroyed fragment.
			noticePresenter.setListener(null);
		} super.onDestroy();
	}

	private void dismissDialogs() {
		if (sendDialog != null && sendDialog.isShowing()) {
			sendDialog.dismiss();
		} showWalletDialog(false);
	}

}
