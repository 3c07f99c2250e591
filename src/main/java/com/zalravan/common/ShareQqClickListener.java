/*
 * Share button handler for the add dialog. With no word configs loaded it shows a retry toast, and
 * otherwise it calls share(2); the click is reported to analytics either way.
 */
package com.zalravan.common;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 分享点击监听
 */
class ShareQqClickListener implements View.OnClickListener {

  private final MineAddDialogActivity reference;

  ShareQqClickListener(MineAddDialogActivity reference){
    this.reference = reference;
  }

  @SensorsDataInstrumented
  @Override
  public void onClick(View v) {
    // wordConfigs is filled by WordConfigFetchResponseListener.
    if (reference.wordConfigs == null || reference.wordConfigs.size() == 0) {
      ToastUtils.showToastText(reference.context, "分享文案获取失败，请重试");
    }else{
      reference.share(2);
    }

    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

}
