/*
 * Fragment shown while a video call is dialing and waiting to be answered. It takes its
 * NimVideoDialerActivity in onAttach and reports the DialWaiting status in onCreate. In
 * onViewCreated it binds its views, fills in the peer's name and renders the local camera preview
 * from the AV chat SDK into a container. The tip and price text views are public fields. The
 * cancel button either ends the dial at once or asks first, depending on canCancel, and onDestroy
 * detaches the preview and drops the dialer reference.
 */
package com.zalravan.provide.video;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.video.AVChatTextureViewRenderer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.database.RemarkNameDatabase;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.meeu.R;

/**
 * 视频呼叫拨号等待连接Fragment
 */
public class DialWaitingFragment extends BaseFragment implements View.OnClickListener {

    public TextView tipsText;
    public TextView callPriceText;
    public TextView discountPriceText;
    public TextView discountText;
    public TextView freeTimeText;
    /**
     * When true, tapping cancel shows a confirmation first; when false, the dial ends at once with
     * the reason 主动取消.
     */
    public boolean canCancel = false;//取消拨号前是否需要确认
    /**
     * Set in onAttach and cleared in onDestroy.
     */
    NimVideoDialerActivity dialer;
    ImageView remoteCoverImage;
    private TextView nicknameText;
    private LinearLayout priceLayout;
    private FrameLayout renderContainer;
    private ImageView cancelButton;
    private CommonDialogBuilder cancelDialog;
    private RemarkNameDatabase infoProvider;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be a NimVideoDialerActivity; any other host throws
        // ClassCastException here.
        dialer = (NimVideoDialerActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already run at this point, so dialer is set when the status is reported.
        dialer.reportCallStatus("DialWaiting");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nim_providecall_video_dialer_dial_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On Lollipop and newer, the info block is pushed down by the status bar height plus 12dp.
        // For example, a 72px status bar on a 3x density screen gives 72 + 36 = 108px of top
        // margin.
        if (AndroidVersion.isAtLeastL()) {
            LinearLayout llVideoDialInfoLayout = view.findViewById(R.id.llVideoDialInfo);
            int statusBarHeight = StatusBarUtil.getStatusBarHeightPx(getActivity());
            int statusBarMarginTop = DisplayUtil.dipToPx(getActivity(), 12f);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llVideoDialInfoLayout.getLayoutParams();
            layoutParams.topMargin = statusBarHeight + statusBarMarginTop;
        }
        infoProvider = RemarkNameDatabase.getInstance(getActivity());
        renderContainer = (FrameLayout) view.findViewById(R.id.flRenderContainer);
        remoteCoverImage = (ImageView) view.findViewById(R.id.ivRemoteCoverImage);
        nicknameText = (TextView) view.findViewById(R.id.tvVideoDialNickName);
        tipsText = (TextView) view.findViewById(R.id.tvVideoDialTips);
        callPriceText = (TextView) view.findViewById(R.id.tvVideoDialCallPrice);
        discountPriceText = view.findViewById(R.id.tv_video_dial_call_discount_price);
        discountText = view.findViewById(R.id.tv_video_dial_call_discount);
        freeTimeText = view.findViewById(R.id.tvVideoDialFreeTime);
        priceLayout = (LinearLayout) view.findViewById(R.id.ll_video_dial_price);
        // White-listed users get the whole price row hidden.
        if (PrefsCache.isInWhiteList()) {
            priceLayout.setVisibility(View.GONE);
        }
        // A saved remark name for the peer is shown first; if it is blank, chatType from the call
        // info is used, and if that is empty too the name view keeps its layout text.
        String nickname = infoProvider.getRemarkName(dialer.callInfo.picker);
        if (StringUtils.isBlank(nickname)) {
            if (StringUtils.isNotEmpty(dialer.callInfo.chatType)) {
                nicknameText.setText(dialer.callInfo.chatType);
            }
        } else {
            nicknameText.setText(nickname);
        }
        cancelButton = (ImageView) view.findViewById(R.id.ivDialCancel);
        cancelButton.setOnClickListener(this);
        // Called last, because it adds the preview into renderContainer, which must already be
        // bound.
        setupLocalPreview();
    }

    /**
     * Creates a texture renderer, registers it with the AV chat SDK as the local video render, and
     * adds it to renderContainer. The parent check detaches it first, because a view that already
     * has a parent cannot be added again.
     */
    private void setupLocalPreview() {
        AVChatTextureViewRenderer surfaceView = new AVChatTextureViewRenderer(getActivity());
        AVChatManager.getInstance().setupLocalVideoRender(surfaceView, false, 2);
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        renderContainer.addView(surfaceView);
    }

    /**
     * Loads the peer's avatar through the base fragment's Glide manager into remoteCoverImage via
     * BeautyImageTarget, with the waiting placeholder shown while loading and on error.
     */
    public void loadRemoteCover(String avatarUrl) {
        mGlideManager
                .load(avatarUrl)
                .placeholder(R.drawable.bg_video_dialer_waiting_placeholder)
                .error(R.drawable.bg_video_dialer_waiting_placeholder)
                .into(new BeautyImageTarget(DialWaitingFragment.this, remoteCoverImage));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivDialCancel://取消拨号
                if (canCancel) {
                    showCancelConfirm();
                } else {
                    dialer.onDialEnd("主动取消");
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 显示终止连接呼叫知悉对方确认窗口
     */
    private void showCancelConfirm() {
        // The give-up button runs CancelClickListener with this fragment; the wait button is given
        // a null listener.
        cancelDialog = new CommonDialogBuilder(getActivity()).create()
                .setMessageRes(R.string.kc_cancel_dial_tips)
                .setNegativeButtonRes(R.string.kc_give_up, new CancelClickListener(this))
                .setPositiveButtonRes(R.string.kc_wait, null);
        cancelDialog.show();
    }

    /**
     * Passing null as the local render releases the preview set up in setupLocalPreview. Any open
     * cancel dialog is then dismissed so that it does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        //关闭本地预览
        AVChatManager.getInstance().setupLocalVideoRender(null, false, 2);
        dialer = null;
        if (null != cancelDialog) {
            cancelDialog.dismiss();
            cancelDialog = null;
        }
        super.onDestroy();
    }
}
