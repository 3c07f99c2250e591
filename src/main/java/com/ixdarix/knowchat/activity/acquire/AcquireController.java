/*
 * Drives the order-taking flow from the permission check to the server's answer. start saves the
 * activity, launch parameters and RxPermissions instance that every later step reads. If camera
 * and audio are both granted, it goes straight to requestCameraPermission; otherwise it shows a
 * dialog whose open button leads back there. Permission results go to consumer classes that hold
 * this controller and call back into it. startAcquire posts the signed request, and its response
 * reaches handleResult, which opens AcquireSuccessActivity or shows a dialog or toast chosen by
 * the status code.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.android.volley.Request;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalravan.cacall.CallInfo;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.AcquireChatCall;
import com.ixdarix.knowchat.entity.DynamicFields;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

/**
 * 接单相关的界面控制器
 */

public class AcquireController {

	/**
	 * Package-visible so OpenCertificationListener can start the certification screen from it; it
	 * is set by start, so start must run before any other method here.
	 */
	Activity activity;

	private DynamicFields acquireParams;
	private RxPermissions permissionChecker;

	public void start(Activity activity, DynamicFields acquireParams, RxPermissions permissionChecker) {
		this.activity = activity;
		this.acquireParams = acquireParams;
		this.permissionChecker = permissionChecker;
		if (this.permissionChecker.isGranted(Manifest.permission.CAMERA) &&
				this.permissionChecker.isGranted(Manifest.permission.RECORD_AUDIO)) {
			requestCameraPermission();
		} else {
			if (this.activity != null) {
				showPermissionDialog();
			}
		}
	}

	/**
	 * 弹出权限弹窗
	 */
	private void showPermissionDialog() {
		// The open button goes through CameraPermissionClickListener, which calls
		// requestCameraPermission on this controller.
		PermissionDialog dialog = new PermissionDialog(activity)
				.build()
				.setTitle(R.string.kc_permission_title_camera_audio)
				.setContent(R.string.kc_permission_msg_camera_audio)
				.setOpenListener(new CameraPermissionClickListener(this));
		if (dialog != null) {
			dialog.show();
		}
	}

	final void requestCameraPermission() {
		// The granted or denied result goes to AcquireCameraPermissionConsumer, which is built
		// with this controller so it can continue the flow.
		permissionChecker.request(Manifest.permission.CAMERA).subscribe(new AcquireCameraPermissionConsumer(this));
	}

	final void requestAudioPermission() {
		permissionChecker.request(Manifest.permission.RECORD_AUDIO).subscribe(new RecordAudioPermissionConsumer(this));
	}

	/**
	 * 发送接单请求
	 */
	final void startAcquire() {
		// The request carries the call id and dialer from the launch parameters, plus the member
		// id cached in PrefsCache.
		AcquireChatCall acquireChatCall = new AcquireChatCall(
				acquireParams.callId, acquireParams.dialer, PrefsCache.getMemberId());
		// A response goes to ConsumeStatusResponseListener and a failure to
		// AcquireChatCallErrorListener; both are given this controller.
		SignedStringRequest request = new SignedStringRequest(Request.Method.POST, acquireChatCall.buildRequestUrl(),
				new ConsumeStatusResponseListener(this), new AcquireChatCallErrorListener(this), null);
		// The body is the XML form of the same AcquireChatCall, sent by POST to the URL it builds.
		request.setBody(acquireChatCall.toXml());
		RequestManager.getInstance().addRequestWithTag(request, activity);
	}

	/**
	 * 处理接单请求服务器端返回的结果
	 *
	 * @param acquire 服务器端返回的参数对象实体类
	 */
	final void handleResult(AcquireChatCall acquire) {
		// 返回的接单情况：AcquireWaiting 进入等待接单页面 AcquireForbid 弹窗提示禁止接单
		String callStateCode = acquire.callStateCode;
		String callStateExplain = acquire.callStateExplain;
		// Each handled code picks the waiting screen, a dialog or a toast. A code without its own
		// branch, such as BalanceInsufficient, falls to the final else and is shown as a toast of
		// callStateExplain.
		if (AcquireStatusCodes.STATUS_ACQUIRE_WAITING.equals(callStateCode)) {
			// 进入接单等待页面
			Intent intent = new Intent(activity, AcquireSuccessActivity.class);
			// The CallInfo is filled from three sources: the launch parameters, the server
			// response and values stored in preferences.
			CallInfo callInfo = new CallInfo();
			callInfo.endTime = acquireParams.callId;
			callInfo.reportTime = acquireParams.chatType;
			callInfo.userId = acquireParams.dialer;
			callInfo.roomId = acquire.dialerNickName;
			callInfo.startTime = acquireParams.iconImage;
			callInfo.minutes = PrefsCache.getMemberId();
			callInfo.earnedCoins = PreferenceHelper.getString(ConfigKeys.KEY_EARNED_COINS);
			callInfo.minuteCount = PreferenceHelper.getString(ConfigKeys.KEY_MINUTE_COUNT);
			callInfo.nickname = acquire.callApiType;
			callInfo.callType = NumberUtils.toInt(acquireParams.callPrice);
			callInfo.interval = acquire.chargeDivideRatio;
			callInfo.target = acquireParams.gameName;
			callInfo.title = acquireParams.gameId;
			callInfo.token = acquireParams.gameUrl;
			callInfo.reason = acquireParams.roomId;
			callInfo.version = acquireParams.version;
			callInfo.mode = acquire.pickerIsVip;
			callInfo.legacyFlag = acquire.luckRewardsPicker;
			callInfo.defaultValue = acquire.dialerTitleLevel;
			callInfo.parentId = acquire.pickerTitleLevel;
			// AcquireSuccessActivity must read the CallInfo back under this same key.
			intent.putExtra("callInfo", callInfo);
			activity.startActivity(intent);
		} else if (AcquireStatusCodes.STATUS_ACQUIRE_FORBID.equals(callStateCode)) {
			//禁止接单
			showTipDialog(callStateExplain);
		} else if (AcquireStatusCodes.STATUS_ACQUIRE_LATED.equals(callStateCode)) {
			//接单太晚
			showTipDialog(callStateExplain);
		} else if (AcquireStatusCodes.STATUS_ORDER_IS_CANCELED.equals(callStateCode)) {
			//单据已被取消
			ToastUtils.showToastText(activity, callStateExplain);
		} else if (AcquireStatusCodes.STATUS_ORDER_TIME_OUT.equals(callStateCode)) {
			//单据已过期
			ToastUtils.showToastText(activity, callStateExplain);
		} else if (AcquireStatusCodes.STATUS_ORDER_IS_MATCHED.equals(callStateCode)) {
			//单据已被他人接下
			ToastUtils.showToastText(activity, callStateExplain);
		} else if (AcquireStatusCodes.STATUS_NO_CERT_USER.equals(callStateCode)) {
			//未认证用户
			showCertDialog(callStateExplain);
		} else if (AcquireStatusCodes.STATUS_IS_HIS_BLACK.equals(callStateCode)) {
			//是对方黑名单用户
			ToastUtils.showToastText(activity, callStateExplain);
		} else if (AcquireStatusCodes.STATUS_CONSUME_MAINTENANCING.equals(callStateCode)) {
			//服务维护中，暂时不可使用
			showTipDialog(callStateExplain);
		} else {
			//其他情况，显示后台返回的说明内容
			ToastUtils.showToastText(activity, callStateExplain);
		}
	}

	/**
	 * The builder is passed to DialogDismissClickListener so the single button can close this
	 * dialog; touching outside does not close it.
	 */
	private void showTipDialog(String message) {
		CommonDialogBuilder builders = new CommonDialogBuilder(activity);
		builders.create()
				.setCanceledOnTouchOutside(false)
				.setTitleText(message)
				.setSingleButtonRes(R.string.kc_i_know, new DialogDismissClickListener(this, builders)).show();
	}

	/**
	 * The positive button opens the certification screen through OpenCertificationListener;
	 * touching outside does not close the dialog.
	 */
	private void showCertDialog(String message) {
		new CommonDialogBuilder(activity).create()
				.setCanceledOnTouchOutside(false)
				.setTitleText(message)
				.setPositiveButton("去认证", new OpenCertificationListener(this))
				.setNegativeButton(null, null)
				.show();
	}

	public void setListener(AcquireListener listener) {
		this.listener = listener;
	}

	AcquireListener listener;

	/**
	 * 接单请求的回调
	 */
	public interface AcquireListener {
		/* 接单请求成功 */
		void onAcquireSuccess();

		/* 接单失败 */
		void onAcquireFailed();
	}

}
