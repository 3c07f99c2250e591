/*
 * Forwards camera, speaker and microphone toggles from the more-options popup to the fragment's
 * callListener.
 */
package com.zalravan.common;

class CallControlListener implements VideoCallMorePopup.VideoCallMoreCallback{

  private final VideoCallingFragment reference;

  CallControlListener(VideoCallingFragment reference) {
    this.reference = reference;
  }

  @Override
  public void onCameraChanged(boolean enable) {
    reference.callListener.onToggleVideo(enable);
    // Only the camera state is mirrored into the fragment, where the fling gesture also flips
    // videoOn.
    reference.videoOn = enable;
  }

  @Override
  public void onSpeakerChanged(boolean enable) {
    reference.callListener.onToggleSpeaker(enable);
  }

  @Override
  public void onMicroChanged(boolean enable) {
    reference.callListener.onToggleMicro(enable);
  }
}
