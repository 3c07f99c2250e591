/*
 * Hosts the page for releasing a short video. It registers with SVideoManager for its lifetime and
 * sends a release-permission check for the current member as soon as the views are set up. The
 * upload button starts disabled. Tapping it asks for storage write permission, and
 * PickPermissionCallback handles the answer. The release listeners receive the result of the check
 * and can show a blocking message dialog.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.VideoReleasedPermissionCheckRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/**
 * 发布短视频页.
 */
public class SVideoReleaseActivity extends BaseActivity {

    Context context;
    private String userId;
    private RxPermissions rxPermissions;

    FrameLayout progressLayout;
    TextView uploadButton;

    /**
     * Opens the page with a bottom-to-top slide; finish plays the matching exit animation.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SVideoReleaseActivity.class));
        activity.overridePendingTransition(R.anim.slide_in_bottom_to_top, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        setContentView(R.layout.activity_release_svideo);
        // Paired with removeActivity in onDestroy, so the registration lasts as long as the page.
        SVideoManager.getInstance().addActivity(this);

        rxPermissions = new RxPermissions(this);
        userId = PrefsCache.getMemberId();

        initViews();
    }

    private void initViews() {
        uploadButton = findView(R.id.tvUploadVideo);
        uploadButton.setEnabled(false);
        uploadButton.setOnClickListener(this);
        progressLayout = findView(R.id.flProgress);
        findView(R.id.ivClose).setOnClickListener(this);

        StatusBarUtil.setStatusBarStyle(this, findView(R.id.statusbar), "white");
        // Sends the release permission check right away, before any tap.
        uploadVideo();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.tvUploadVideo:
                requestStoragePermission();
                break;
        }
        // Records the click for analytics after either case has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit slide applies to every call to finish, whether from the close icon or
        // elsewhere.
        overridePendingTransition(0, R.anim.slide_out_top_to_bottom);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SVideoManager.getInstance().removeActivity(this);
    }

    /**
     * The Disposable returned by subscribe is not kept, and the annotation keeps lint from
     * flagging that; PickPermissionCallback handles the grant result.
     */
    @SuppressLint("CheckResult")
    private void requestStoragePermission() {
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new PickPermissionCallback(this));
    }

    private void uploadVideo() {
        VideoReleasedPermissionCheckRequest request = new VideoReleasedPermissionCheckRequest(userId);
        // The body is set after construction to the XML of the check request, and the request is
        // tagged with this activity.
        SignedStringRequest pickRequest = new SignedStringRequest(1, request.buildUrl(),
                new ReleaseResponseListener(this), new ReleaseErrorListener(this), null);
        pickRequest.setBody(request.buildXml());
        RequestManager.getInstance().addRequestWithTag(pickRequest, this);
    }

    /**
     * Shows a dialog with the given text and a single acknowledge button; back and outside touches
     * cannot dismiss it, so CloseClickListener handles the only exit.
     */
    final void showMessageDialog(String message) {
        new CommonDialogBuilder(context).create()
                .setTitleText(message)
                .setSingleButton(getString(R.string.kc_i_know), new CloseClickListener(this))
                .setCancelable(false).setCanceledOnTouchOutside(false).show();
    }
}
