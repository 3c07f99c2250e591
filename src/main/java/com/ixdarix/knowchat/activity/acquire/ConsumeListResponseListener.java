/*
 * Parses the XML list reply for AcquireFragment, fills or clears its adapter, and schedules the
 * next refresh on every path, so the list keeps polling. A success stores the two call ids and
 * schedules by item count; an empty list, a failure flag or an unparsable reply passes 5000
 * instead. Error toasts appear only while timeoutFlag is 1, and the flag is then reset, so later
 * failures stay silent.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.AcquireChatBrowse;
import com.ixdarix.knowchat.entity.DynamicFields;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.List;

class ConsumeListResponseListener implements Response.Listener {
  final AcquireFragment host;

  ConsumeListResponseListener(AcquireFragment host) {
    this.host = host;
  }

  @Override
  public void onResponse(Object o) {
    handleResponse((String) o);
  }

  public void handleResponse(String response) {
    AcquireChatBrowse browse = AcquireChatBrowse.parseXml(response);
    if (browse != null) {
      if ("#SUCCESS#".equals(browse.returnFlag)) {
        // These ids are stored before the list is checked, so they update even when the list comes
        // back empty.
        this.host.ticket = browse.startUnitCallId;
        this.host.token = browse.startHigherCallId;
        List<DynamicFields> items = browse.items;
        if (items == null || items.size() <= 0) {
          this.host.adapter.getData().clear();
          this.host.adapter.notifyDataSetChanged();
          this.host.scheduleRefresh(5000);
        } else {
          this.host.adapter.setNewData(items);
          this.host.runLayoutAnimation(this.host.createEntranceAnimation(), false);
          // The delay grows with the list: 4 items pass 4 × 1500 = 6000 to scheduleRefresh.
          this.host.scheduleRefresh(items.size() * 1500);
        }
      } else {
        if (this.host.timeoutFlag == 1) {
          String errorInfo = StringUtils.extractErrorMessage(browse.returnText);
          if ("#FAILURE#$Parameter_Error$".equals(browse.returnFlag) || "#FAILURE#$System_Error$".equals(browse.returnFlag)) {
            ToastUtils.showToastText(this.host.context, errorInfo);
          } else {
            ToastUtils.showToastText(this.host.context, errorInfo);
          }
          this.host.timeoutFlag = 0;
        }
        this.host.scheduleRefresh(5000);
      }
    } else {
      if (this.host.timeoutFlag == 1) {
        ToastUtils.showToast(this.host.context, R.string.kc_response_server_busy);
        this.host.timeoutFlag = 0;
      }
      this.host.scheduleRefresh(5000);
    }
    // Ends the pull-to-refresh spinner on every path.
    this.host.refreshLayout.setRefreshing(false);
  }
}
