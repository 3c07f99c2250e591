/*
 * Drop-down menu for a video call with four actions: camera on/off, switch camera, speaker on/off
 * and microphone mute. The three toggle states live in package-visible fields that the listener
 * classes flip directly. Each change then goes through a setter that relabels the item and
 * notifies an optional VideoCallMoreCallback. show reloads the camera state from encrypted
 * preferences before anchoring the popup under a view.
 */
package com.zalravan.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.meeu.R;

public class VideoCallMorePopup extends PopupWindow {
    /**
     * Kept package-visible so the listeners can look up strings for analytics labels.
     */
    Context context;
    boolean cameraOn = true;
    boolean speakerOn = true;
    /**
     * Inverted compared with the other two flags: true means the microphone is muted.
     */
    boolean microOff = false;
    /**
     * When false, the camera on/off item is hidden at construction; the switch-camera item stays
     * visible.
     */
    private boolean cameraAvailable;
    private TextView cameraText;
    private TextView switchCameraText;
    private TextView speakerText;
    private TextView microText;

    private VideoCallMoreCallback callback;

    public VideoCallMorePopup(Context context, boolean cameraAvailable) {
        super(context);

        this.context = context;
        this.cameraAvailable = cameraAvailable;

        // 设置布局的View
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_video_call_more, null);
        // Inflated with a null parent, so the size comes from the WRAP_CONTENT values set below.
        setContentView(rootView);
        // 设置布局宽高
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background keeps the layout's own look while giving the window a
        // background drawable.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 点击外部的时候消失
        setOutsideTouchable(true);
        // 获取焦点
        setFocusable(true);

        initViews(rootView);
    }

    private void initViews(View rootView) {
        cameraText = (TextView) rootView.findViewById(R.id.tv_action_camera);
        switchCameraText = (TextView) rootView.findViewById(R.id.tv_action_change_camera);
        speakerText = (TextView) rootView.findViewById(R.id.tv_action_speaker);
        microText = (TextView) rootView.findViewById(R.id.tv_action_micro);

        // Only the camera toggle depends on cameraAvailable; the other three items are always
        // shown.
        if (!cameraAvailable) {
            cameraText.setVisibility(View.GONE);
        }

        bindListeners();
    }

    private void bindListeners() {
        cameraText.setOnClickListener(new CameraToggleListener(this));

        switchCameraText.setOnClickListener(new SwitchCameraListener(this));

        speakerText.setOnClickListener(new SpeakerToggleListener(this));

        microText.setOnClickListener(new MicroToggleListener(this));
    }

    public void setCallback(VideoCallMoreCallback callback) {
        this.callback = callback;
    }

    // 显示功能菜单
    public void show(View view) {
        // The camera state is re-read from the CAMERA_OFF preference on every show, which
        // overrides any earlier in-memory toggle. Speaker and microphone keep their in-memory
        // values.
        cameraOn = !PreferenceHelper.EncryptedPrefs.getBoolean(
                AppConstants.ConfigKeys.CAMERA_OFF);
        // The label names the action to take: with the camera on it shows kc_close_camera.
        cameraText.setText(isCameraOn() ? R.string.kc_close_camera : R.string.kc_open_camera);
        showAsDropDown(view);
    }

    public boolean isCameraOn() {
        return cameraOn;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public boolean isMicroOff() {
        return microOff;
    }

    /**
     * Each setter updates the label and then notifies the callback whenever one is set, even if
     * the value is unchanged. Without a callback, only the label changes.
     */
    public void setCameraOn(boolean cameraOn) {
        this.cameraOn = cameraOn;
        cameraText.setText(isCameraOn() ? R.string.kc_close_camera : R.string.kc_open_camera);
        if (callback != null) {
            callback.onCameraChanged(cameraOn);
        }
    }

    public void setSpeakerOn(boolean speakerOn) {
        this.speakerOn = speakerOn;
        speakerText.setText(isSpeakerOn() ? R.string.kc_close_speaker : R.string.kc_open_speaker);
        if (callback != null) {
            callback.onSpeakerChanged(speakerOn);
        }
    }

    public void setMicroOff(boolean microOff) {
        this.microOff = microOff;
        // The microphone label inverts with the flag: when muted it offers kc_open_micro.
        microText.setText(isMicroOff() ? R.string.kc_open_micro : R.string.kc_close_micro);
        if (callback != null) {
            callback.onMicroChanged(microOff);
        }
    }

    /**
     * Receives each new toggle value. The microphone reports the muted flag, not an on flag.
     */
    interface VideoCallMoreCallback {
        void onCameraChanged(boolean cameraOn);

        void onSpeakerChanged(boolean speakerOn);

        void onMicroChanged(boolean microOff);
    }

}
