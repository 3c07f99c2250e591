/*
 * Dialog-style activity that offers a free call to the member named in its Intent. onCreate reads
 * the chat type, member id, nickname and images from the Intent, shows the cover and nickname, and
 * binds the hang-up, dial and tips views to listener classes. When
 * PermissionUtils.isOverMarshmallow is true, a dial checks the camera and record-audio permissions
 * first; otherwise launchCall runs at once. RecordAudioPermissionCallback calls launchCall once
 * record-audio is granted. A dialer that reports back through onResult either finishes this
 * activity or sends a free-user query.
 */
package com.ixdarix.knowchat.activity.guard;

import android.Manifest;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalravan.offercall.audio.NimOfferAudioDialerActivity;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;
import com.zalravan.provide.CallbackManager;
import com.zalravan.provide.audio.NimAudioDialerActivity;
import com.zalravan.provide.video.NimVideoDialerActivity;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.HonorFreeUserQuery;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;
import com.ixdarix.knowchat.view.RoundImageView;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

public class NewUserFreeDialogActivity extends BaseActivity implements CallbackManager.Callback {
    /**
     * Set to this in onCreate. The listener and callback classes read it to get a Context.
     */
    Context context;
    private LinearLayout hangUpButton;
    private LinearLayout dialButton;
    private RoundImageView coverImage;
    private TextView nicknameText;
    private ImageView tipsIcon;
    private LinearLayout dialTipsLayout;
    /**
     * Tracks the tips icon set by updateTipsIcon: true while the selected icon is shown.
     */
    boolean tipsSelected = false;
    /**
     * getStringExtra returns null for a missing extra, so after onCreate any of these may be null.
     */
    String chatType = "", beMemberId = "", nickName = "", iconImage = "", coverImageUrl ="";

    private RxPermissions permissionHelper;

    TextView freeDialTip;
    private AnimatorSet animatorSet;
    /**
     * Static, so it counts onCreate calls across all instances for the life of the process.
     */
    static int createCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置窗口
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_new_user_dialog);
        // A touch outside the window does not finish the activity.
        setFinishOnTouchOutside(false);

        StatusBarUtil.setTranslucentStatus(this);

        context = this;
        // Created here, before any dial click can reach onDialClick or the permission requests.
        permissionHelper = new RxPermissions(this);
        createCount = createCount + 1;
        // The extras are read before refreshContent, because loadCoverAndNickname uses
        // coverImageUrl and nickName.
        chatType = getIntent().getStringExtra("chatType");
        beMemberId = getIntent().getStringExtra("beMemberID");
        nickName = getIntent().getStringExtra("nickName");
        iconImage = getIntent().getStringExtra("iconImage3");
        coverImageUrl = getIntent().getStringExtra("coverImage1");

        initViews();//初始化布局
        refreshContent();
        bindClickListeners();
    }

    private void initViews() {
        hangUpButton = (LinearLayout) findViewById(R.id.ll_new_user_hang_up);
        dialButton = (LinearLayout) findViewById(R.id.ll_new_user_dial);
        dialTipsLayout = (LinearLayout) findViewById(R.id.ll_new_user_dial_tips);
        tipsIcon = (ImageView) findViewById(R.id.iv_new_user_deal_tips);
        coverImage = (RoundImageView) findViewById(R.id.iv_new_user_free_dial_cover);
        freeDialTip = (TextView) findViewById(R.id.tv_show_free_dial_tip);
        nicknameText = (TextView) findViewById(R.id.tv_new_user_free_dial_nickname);

        // Runs last because it posts through freeDialTip, which must already be found.
        scheduleDial();
    }

    private void scheduleDial() {
        // The HideViewRunnable is queued on the tip view and runs on the UI thread 3000 ms later.
        freeDialTip.postDelayed(new HideViewRunnable(this), 3000);
    }

    private void refreshContent() {
        loadCoverAndNickname();
    }

    final void loadCoverAndNickname() {
        // common_def_300 is used both while loading and as the error image.
        Glide.with(context).load(coverImageUrl)
                .apply(new RequestOptions().placeholder(R.drawable.common_def_300)
                .error(R.drawable.common_def_300)).into(coverImage);
        // The nickname fills the localized format string, and the result is parsed as HTML so
        // markup in the string can style it.
        nicknameText.setText(Html.fromHtml(String.format(getString(R.string.kc_new_user_free_dial_nickname), nickName)));
    }

    private void bindClickListeners() {
        hangUpButton.setOnClickListener(new NewUserCloseClickListener(this));
        dialButton.setOnClickListener(new NewUserClickListener(this));

        dialTipsLayout.setOnClickListener(new NewUserRetryClickListener(this));
    }

    /**
     * true shows the default icon and clears tipsSelected; false shows the selected icon and sets
     * it.
     */
    final void updateTipsIcon(boolean isDefault) {
        if (isDefault) {
            tipsIcon.setImageResource(R.drawable.icon_new_user_tips_default);
            tipsSelected = false;
        } else {
            tipsIcon.setImageResource(R.drawable.icon_new_user_tips_selected);
            tipsSelected = true;
        }
    }

    final void onDialClick() {
        if (PermissionUtils.isOverMarshmallow()) {
            boolean media = permissionHelper.isGranted(Manifest.permission.CAMERA);
            boolean audio = permissionHelper.isGranted(Manifest.permission.RECORD_AUDIO);
            // If either permission is missing, the explanation dialog opens and this click ends
            // without a system prompt.
            if (!media || !audio) {
                showPermissionDialog();
                return;
            }
            // Both permissions are already granted here, so RxPermissions reports granted without
            // prompting and CameraPermissionCallback continues.
            requestCameraPermission();
        } else {
            launchCall();
        }
    }

    private void showPermissionDialog() {
        // The dialog's open button is handled by NewUserTipClickListener.
        PermissionDialog permissionDialog = new PermissionDialog(this).build()
                .setTitle(R.string.kc_permission_title_camera_audio)
                .setContent(R.string.kc_permission_msg_camera_audio)
                .setOpenListener(new NewUserTipClickListener(this));
        if (permissionDialog != null) {
            permissionDialog.show();
        }
    }

    final void requestCameraPermission() {
        permissionHelper.request(Manifest.permission.CAMERA)
                .subscribe(new CameraPermissionCallback(this));
    }

    /**
     * The Disposable returned by subscribe is not kept; the lint warning for that is suppressed.
     */
    @SuppressLint("CheckResult")
    final void requestAudioPermission() {
        permissionHelper.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new RecordAudioPermissionCallback(this));
    }

    final void launchCall() {
        // The caller is the cached member id. The image passed on is the iconImage3 extra, not the
        // cover.
        String mobileNumber = PrefsCache.getMemberId();
        String imageUrl = iconImage;
        // Only the non-NIM dialers below receive this flag.
        String entryFlag = "NewFreeCall";

        ProvideCallInfo callInfo = new ProvideCallInfo(mobileNumber, beMemberId, nickName, imageUrl);

        if ("NIM".equals(chatType)) {
            if ("PA".equals(chatType)) {
                NimOfferAudioDialerActivity.launchActivity(context, callInfo);
            } else {
                NimOfferVideoDialerActivity.launchActivity(context, callInfo);
            }
        } else {
            // These dialers take this activity as their callback, which is how onResult gets
            // called.
            if ("PA".equals(chatType)) {
                NimAudioDialerActivity.startDialDoneBack(context, callInfo, entryFlag, this);
            } else {
                NimVideoDialerActivity.startDialerWithCallback(context, callInfo, entryFlag, this);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onResult(int retCode) {
        // A return code of 1 finishes the activity. Any other code sends the free-call query and
        // keeps the activity open.
        if (retCode == 0x01) {
            finish();
        } else {
            requestFreeCall();
        }
    }

    private void requestFreeCall() {
        // Built from the cached member id, an empty string and the label "PopupCall".
        HonorFreeUserQuery query = new HonorFreeUserQuery(PrefsCache.getMemberId(), "", "PopupCall");
        // A signed POST to the query's URL; the final null argument is passed as given.
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST,
                query.buildRequestUrl(),
                new NewUserInfoListener(this),
                new NewUserErrorListener(this),
                null);
        // The XML body is set after construction and before queuing, so it goes out with the
        // request.
        request.setBody(query.toXml());
        // Sent through the shared RequestManager; the reply goes to NewUserInfoListener or
        // NewUserErrorListener.
        RequestManager.getInstance().addRequest(request);
    }
}
