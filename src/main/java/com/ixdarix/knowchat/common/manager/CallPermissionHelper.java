/*
 * Gates starting a call on runtime permissions through RxPermissions. A caller builds it with an
 * activity, may set a StateListener, then calls requestCallPermissions for camera plus microphone
 * or requestAudioPermission for the microphone alone. When the permissions are not yet granted, an
 * explanatory PermissionDialog appears first and its open button triggers the real request; when
 * they are granted, the request is made directly. The two denied dialogs are package-private and
 * are not called from this class; they offer the app settings screen, and the camera one can also
 * let the call continue through the callback.
 */
package com.ixdarix.knowchat.common.manager;

import android.Manifest;
import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.callback2.StateListener;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

public class CallPermissionHelper {

    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_AUDIO_ONLY = 3;

    /**
     * Supplied by the caller; every permission check and request in this class goes through it.
     */
    RxPermissions rxPermissions;

    /**
     * May stay null; ContinueCallClickListener checks it before calling onEnter.
     */
    StateListener callback;
    Activity activity;

    public CallPermissionHelper(Activity activity, RxPermissions rxPermissions) {
        this.rxPermissions = rxPermissions;
        this.activity = activity;
    }

    public void setCallback(StateListener callback) {
        this.callback = callback;
    }

    /**
     * With both permissions already granted the request is still issued, so the outcome passes
     * through the same subscriber chain as a fresh grant.
     */
    public void requestCallPermissions() {
        if (rxPermissions.isGranted(Manifest.permission.CAMERA)
                && rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
            requestCameraAndAudio();
        } else {
            showCameraAudioPermissionDialog();
        }
    }

    public void requestAudioPermission() {
        if (rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
            requestAudioOnly();
        } else {
            showAudioPermissionDialog();
        }
    }

    /**
     * Requests only RECORD_AUDIO and hands the emitted result to PlaybackResultListener.
     */
    final void requestAudioOnly() {
        rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new PlaybackResultListener(this));
    }

    /**
     * The RECORD_AUDIO result comes first, and flatMap chains the CameraPermissionMapper step
     * after it; the final result reaches PlaybackStateObserver. Both requestCallPermissions and
     * CameraAudioRetryListener reach this method, so a change here affects both paths.
     */
    final void requestCameraAndAudio() {
        rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                .flatMap(new CameraPermissionMapper(this))
                .subscribe(new PlaybackStateObserver(this));
    }

    private void showAudioPermissionDialog() {
        PermissionDialog dialog = new PermissionDialog(activity).build()
                .setTitle(R.string.kc_permission_title_audio)
                .setContent(R.string.kc_permission_msg_audio)
                .setOpenListener(new RegisterClickListener(this));
        // If the builder chain returns null, no dialog appears and no request is made.
        if (dialog != null) {
            dialog.show();
        }
    }

    private void showCameraAudioPermissionDialog() {
        PermissionDialog dialog = new PermissionDialog(activity).build()
                .setTitle(R.string.kc_permission_title_camera_audio)
                .setContent(R.string.kc_permission_msg_camera_audio)
                .setOpenListener(new CameraAudioRetryListener(this));
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Touching outside does not dismiss it, so the user has to pick a button: the negative one
     * calls the callback's onEnter, and the positive one opens the app settings.
     */
    final void showCameraDeniedDialog() {
        CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(activity).create();
        dialogBuilder.setTitleText(activity.getString(R.string.kc_camera_permission_denied));
        dialogBuilder.setNegativeButton(activity.getString(R.string.kc_continue_call), new ContinueCallClickListener(this));
        dialogBuilder.setPositiveButton(activity.getString(R.string.kc_goto_set), new OpenCameraSettingsListener(this));
        dialogBuilder.setCanceledOnTouchOutside(false);
        dialogBuilder.show();
    }

    /**
     * Unlike the camera case there is no continue option: the single button only opens the app
     * settings, and touching outside does not dismiss the dialog.
     */
    final void showAudioDeniedDialog() {
        CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(activity).create();
        dialogBuilder.setTitleText(activity.getString(R.string.kc_recordaudio_permission_denied));
        dialogBuilder.setSingleButton(activity.getString(R.string.kc_goto_set), new OpenAudioSettingsListener(this));
        dialogBuilder.setCanceledOnTouchOutside(false);
        dialogBuilder.show();
    }
}
