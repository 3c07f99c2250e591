/*
 * Handles the server reply to the set-password request of phone binding. The reply is parsed into
 * an AccountBindResult. Any flag starting with #SUCCESS# shows a bind-success toast and calls
 * returnResult on PhoneBindSetPasswordActivity. A failure flag shows the extracted server text,
 * and an unparseable reply shows a server-busy notice with code "16_162". The progress ring is
 * hidden afterwards on every path.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.AccountBindChangeBind;
import com.ixdarix.knowchat.entity.AccountBindResult;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class PhoneBindSetPasswordListener implements Response.Listener {
    final PhoneBindSetPasswordActivity activity;
    final AccountBindChangeBind bindEntity;

    PhoneBindSetPasswordListener(final PhoneBindSetPasswordActivity activity, final AccountBindChangeBind bindEntity) {
        this.activity = activity;
        this.bindEntity = bindEntity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        final AccountBindResult result = AccountBindResult.parse(response);
        if (result != null) {
            final String returnFlag = result.returnFlag;
            final String returnText = StringUtils.extractErrorMessage(result.returnText);
            // Unlike the auth code check, a success flag with a suffix counts as success here too.
            if (returnFlag.startsWith("#SUCCESS#")) {
                ToastUtils.showToast(this.activity.context, R.string.kc_bind_success);
                this.activity.returnResult();
            } else {
                ToastUtils.showToastText(this.activity.context, returnText);
            }
        } else {
            BaseResponse.showServerBusyWithDetail(this.activity.context, "16_162");
        }
        this.activity.progressRing.setVisibility(View.GONE);
    }

}
