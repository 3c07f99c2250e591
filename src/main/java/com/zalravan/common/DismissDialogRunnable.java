/*
 * Closes the audio call fragment's voice tip popup and clears the field, so the fragment no longer
 * holds it.
 */
package com.zalravan.common;

class DismissDialogRunnable implements Runnable {

  private final com.zalravan.common.AudioCallingFragment reference;

  DismissDialogRunnable(com.zalravan.common.AudioCallingFragment reference) {
    this.reference = reference;
  }

  @Override
  public void run() {
    this.reference.voiceTipPopup.dismiss();
    this.reference.voiceTipPopup = null;
  }

}
