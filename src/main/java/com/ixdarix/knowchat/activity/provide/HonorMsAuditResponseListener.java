/*
 * Handles the server reply to an honor audit submission from HonorMsSubmitAuditActivity. It hides
 * the progress ring, parses the XML, then branches on the return flag. Exact #SUCCESS# toasts and
 * closes the page, the parsed successCode opens the success dialog, and every other flag toasts
 * the server text. A reply that fails to parse shows the server-busy message.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.HonorMrApply;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/** 提交审核的响应处理 */
class HonorMsAuditResponseListener implements Response.Listener {
    final HonorMsSubmitAuditActivity activity;

    HonorMsAuditResponseListener(HonorMsSubmitAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String stringResponse) {
        activity.progressRing.setVisibility(View.GONE); // 隐藏进度指示
        // The reply is parsed with the same HonorMrApply type as the other audit page, so both
        // pages read the same flag and code fields.
        final HonorMrApply honorExchange = HonorMrApply.parseXml(stringResponse);
        if (honorExchange != null) {
            final String returnFlag = honorExchange.returnFlag;
            // The toast text is extracted once from the return text and reused by every branch.
            final String toastText = StringUtils.extractErrorMessage(honorExchange.returnText);
            if (returnFlag.startsWith("#SUCCESS#")) {
                // The exact match comes before the successCode test, so a successCode equal to
                // #SUCCESS# would close the page rather than show the dialog.
                if ("#SUCCESS#".equals(returnFlag)) {
                    /* 成功：提示并关闭页面 */
                    ToastUtils.showToastText(activity, toastText);
                    activity.finish();
                } else if (honorExchange.successCode.equals(returnFlag)) {
                    /* 显示结果对话框 */
                    activity.showSubmitSuccess(toastText);
                } else {
                    ToastUtils.showToastText(activity, toastText);
                }
            } else if ("#FAILURE#$Parameter_Error$".equals(returnFlag)) {
                ToastUtils.showToastText(activity, toastText);
            } else if ("#FAILURE#$System_Error$".equals(returnFlag)) {
                ToastUtils.showToastText(activity, toastText);
            } else if (honorExchange.submitErrorCode.equals(returnFlag)) {
                ToastUtils.showToastText(activity, toastText);
            } else if (honorExchange.notPassCode.equals(returnFlag)) {
                ToastUtils.showToastText(activity, toastText);
            } else {
                ToastUtils.showToastText(activity, toastText);
            }
        } else { // 解析失败
            ToastUtils.showToast(activity, R.string.kc_response_server_busy);
        }
    }
}
