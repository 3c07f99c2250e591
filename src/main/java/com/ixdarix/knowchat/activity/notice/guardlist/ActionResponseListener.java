/*
 * Handles the server's answer to the check made before calling one guard list entry. The response
 * is parsed into OfferCallVerify. When the flag is exactly "#SUCCESS#", the entry, the returned
 * call platform (callImType) and the chat type go to the fragment's handleGuardAction. Any other
 * flag shows the extracted error text as a toast. A response that parses to null shows the
 * server-busy message instead.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.notice.guard.GuardPerson;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 实现功能：发起通话前校验请求的响应监听
 */
class ActionResponseListener implements Response.Listener<String> {

    /**
     * The row whose call was being checked; it is passed back unchanged on success.
     */
    final GuardPerson item;
    final GuardListPageFragment fragment;

    ActionResponseListener(GuardListPageFragment fragment, GuardPerson item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        OfferCallVerify verify4Response = OfferCallVerify.parseResponse(response);
        if (verify4Response != null) {
            String returnFlag = verify4Response.returnFlag;
            String errorMsg = StringUtils.extractErrorMessage(verify4Response.returnText);
            String platform = verify4Response.callImType;
            // This is an exact match, unlike the list loader, which only checks the prefix.
            if ("#SUCCESS#".equals(returnFlag)) {
                fragment.handleGuardAction(item, platform, verify4Response.chatType);
            } else {
                ToastUtils.showToastText(fragment.context, errorMsg);
            }
        } else {
            ToastUtils.showToast(fragment.context, R.string.kc_response_server_busy);
        }
    }
}
