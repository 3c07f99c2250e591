package com.ixdarix.knowchat.activity.acquire;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PermissionCheckAnimatorListener extends AnimatorListenerAdapter {
  final ConsumeFragment host;

  PermissionCheckAnimatorListener(ConsumeFragment host) {
    this.host = host;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    // Permission is requested when camera and audio are both granted. Otherwise the camera/audio
    // dialog is shown.
    boolean result = host.permissions.isGranted(Manifest.permission.CAMERA)
        && host.permissions.isGranted(Manifest.permission.RECORD_AUDIO);
    if (result) {
      host.requestCameraPermission();
    } else {
      host.showCameraAudioDialog();
    }
  }
}
