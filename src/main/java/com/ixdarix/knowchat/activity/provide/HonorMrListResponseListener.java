/*
 * Handles the reply to the audit item list query. After hiding the progress ring it parses the
 * XML. Only the exact #SUCCESS# flag fills the list with a new AuditItemAdapter and reveals the
 * submit button. Every other flag toasts the extracted server text, and a parse failure shows the
 * server-busy message.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.HonorMrQuery;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/** 审核项目列表查询的响应处理 */
class HonorMrListResponseListener implements Response.Listener {
    final HonorMrSubmitAuditActivity activity;

    HonorMrListResponseListener(HonorMrSubmitAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String stringResponse) {
        activity.progressRing.setVisibility(View.GONE); // 隐藏进度指示
        final HonorMrQuery honorQuery = HonorMrQuery.parseXml(stringResponse);
        if (honorQuery != null) {
            final String returnFlag = honorQuery.returnFlag;
            final String toastText = StringUtils.extractErrorMessage(honorQuery.returnText);
            // Flags that start with #SUCCESS# but carry a suffix are treated like failures and
            // only toast.
            if (returnFlag.startsWith("#SUCCESS#")) {
                if ("#SUCCESS#".equals(returnFlag)) {
                    // AuditItemAdapter is an inner class of the activity, so it is built through
                    // the activity instance from the parsed items.
                    final HonorMrSubmitAuditActivity.AuditItemAdapter adapter = activity.new AuditItemAdapter(honorQuery.items);
                    activity.listView.setAdapter(adapter);
                    // The adapter is set before the button is revealed, so the button appears with
                    // the list already filled.
                    activity.submitButton.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showToastText(activity, toastText);
                }
            } else if ("#FAILURE#$Parameter_Error$".equals(returnFlag)) {
                ToastUtils.showToastText(activity, toastText);
            } else if ("#FAILURE#$System_Error$".equals(returnFlag)) {
                ToastUtils.showToastText(activity, toastText);
            } else {
                ToastUtils.showToastText(activity, toastText);
            }
        } else { // 解析失败
            ToastUtils.showToast(activity, R.string.kc_response_server_busy);
        }
    }
}
