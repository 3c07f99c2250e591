/*
 * Handles the honor application query response for HonorMsSubmitAuditActivity. The raw string is
 * parsed as XML into a HonorMsQuery. On an exact "#SUCCESS#" flag, the returned items fill the
 * activity's list and the submit button appears. Otherwise the server's extracted error text is
 * toasted, or a server-busy message when parsing yields nothing.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.HonorMsQuery;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 申请荣誉名家网络提交结果监听
 */

class HonorMsSubmitAuditResponseListener implements Response.Listener<String> {

    final HonorMsSubmitAuditActivity activity;

    HonorMsSubmitAuditResponseListener(HonorMsSubmitAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        // Hidden before parsing so the ring disappears on every outcome, including a null parse.
        activity.progressRing.setVisibility(View.GONE);

        HonorMsQuery result = HonorMsQuery.parseXml(response);

        if (result != null) {
            String returnFlag = result.returnFlag;
            String errMsg = StringUtils.extractErrorMessage(result.returnText);
            // A flag that starts with "#SUCCESS#" but carries a suffix still counts as success
            // here, yet it only toasts the message and fills no list.
            if (returnFlag.startsWith("#SUCCESS#")) {
                if ("#SUCCESS#".equals(returnFlag)) {
                    // AuditItemAdapter is an inner class of the activity, so it needs activity.new
                    // to bind it to this activity instance.
                    HonorMsSubmitAuditActivity.AuditItemAdapter auditItemAdapter = activity.new AuditItemAdapter(result.items);
                    activity.listView.setAdapter(auditItemAdapter);
                    activity.submitButton.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showToastText(activity, errMsg);
                }
            } else {
                // Parameter errors, system errors and any other failure flag all show the same
                // extracted message.
                if ("#FAILURE#$Parameter_Error$".equals(returnFlag)) {
                    ToastUtils.showToastText(activity, errMsg);
                } else if ("#FAILURE#$System_Error$".equals(returnFlag)){
                    ToastUtils.showToastText(activity, errMsg);
                } else{
                    ToastUtils.showToastText(activity, errMsg);
                }
            }
        } else {
            ToastUtils.showToast(activity, R.string.kc_response_server_busy);
        }
    }

}
