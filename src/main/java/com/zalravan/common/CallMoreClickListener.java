/*
 * Click handler for the more button on the video call screen. It closes the notice panel and calls
 * hideXyqPanel, then opens the VIP package dialog when callMode is "No", or else shows a new
 * gesture guide dialog. In both cases the click is then reported to analytics.
 */
package com.zalravan.common;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.group.vip.VipPayPackageDialogActivity;
import com.ixdarix.knowchat.view.dialog.GestureGuideDialog;

class CallMoreClickListener implements View.OnClickListener {

  private final VideoCallingFragment reference;

  CallMoreClickListener(VideoCallingFragment reference){
    this.reference = reference;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    reference.noticeFragment.hideNoticePanel();
    reference.hideXyqPanel();
    if("No".equals(reference.callMode)) {

      VipPayPackageDialogActivity.start(reference.context, 11);

    }else {

      reference.gestureGuideDialog = new GestureGuideDialog(reference.getActivity());

      // The dialog is created regardless, but it is shown only while the activity is not
      // destroyed.
      if (!reference.getActivity().isDestroyed()) {
        reference.gestureGuideDialog.show();
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

}
