/*
 * Handles a successful fetch of call activity configs for the video call fragment. The response is
 * sorted by time ascending, and its configs are appended to the fragment's callConfigs list. The
 * first config whose switchOpenType is "2" fires the gift-box analytics event and sets isSwitched.
 * The whole response is then kept as configPack.
 */
package com.zalravan.common;

import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.newpack.topack.CallActivityConfigBrowseToPack;
import com.ixdarix.knowchat.utils.StringUtils;

class CallActivityConfigCallback extends NetworkResponseListener<CallActivityConfigBrowseToPack>{

  /** references **/
  final VideoCallingFragment reference;

  CallActivityConfigCallback(VideoCallingFragment reference, Class<CallActivityConfigBrowseToPack> kls, String tag) {
    super(kls, tag);
    this.reference = reference;
  }

  @Override
  public void onSuccess(CallActivityConfigBrowseToPack response) {

    response.sortConfigByTimeAsc();

    reference.callConfigs.addAll(response.getConfigs());

    if (reference.callConfigs != null && reference.callConfigs.size()>0) {
      for (int i = 0; i < reference.callConfigs.size(); i++) {
        // Once isSwitched is set, later matching configs in this or a later response are skipped,
        // so the event is not tracked again from here.
        if (StringUtils.isNotEmpty(reference.callConfigs.get(i).getSwitchOpenType()) && !reference.isSwitched) {
          if (reference.callConfigs.get(i).getSwitchOpenType().equals("2")) {
            AnalyticsTracker.trackGiftBoxAppear();
            reference.isSwitched = true;
          }

        }
      }
    }

    reference.configPack = response;

  }

}
