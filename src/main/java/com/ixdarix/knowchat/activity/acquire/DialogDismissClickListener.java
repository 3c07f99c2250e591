/*
 * Button handler that dismisses the dialog passed in at construction, then records the click with
 * the Sensors analytics helper.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class DialogDismissClickListener implements View.OnClickListener {
  final AcquireController host;
  final CommonDialogBuilder dialog;

  DialogDismissClickListener(AcquireController host, CommonDialogBuilder dialog) {
    this.host = host;
    this.dialog = dialog;
  }
  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    this.dialog.dismiss();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
