/*
 * Receives the RxJava result of a record-audio permission request for AcquireController. A grant
 * goes straight on to startAcquire. A denial shows a dialog whose positive button opens the app
 * settings.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

import io.reactivex.functions.Consumer;

class RecordAudioPermissionConsumer implements Consumer {
  final AcquireController host;

  RecordAudioPermissionConsumer(AcquireController host) {
    this.host = host;
  }

  @Override
  public void accept(Object o) throws Exception {
    // Expects a non-null Boolean, because onPermissionResult unboxes it in the if.
    onPermissionResult((Boolean) o);
  }

  public void onPermissionResult(Boolean result) throws Exception {
    if (result) {
      this.host.startAcquire();
      return;
    }
    CommonDialogBuilder builder = new CommonDialogBuilder(this.host.activity);
    final CommonDialogBuilder dialog = builder.create();
    dialog.setTitleText(this.host.activity.getString(R.string.kc_recordaudio_permission_denied));
    dialog.setPositiveButton(this.host.activity.getString(R.string.kc_goto_set), new RecordAudioSettingsClickListener(this));
    dialog.setNegativeButton(null, null);
    // Tapping outside does not close the denial dialog.
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }
}
