/*
 * Volley error callback for the set-password step of phone binding. It shows the error through
 * BaseResponse with the prefix "16_162", the same code the success listener uses for an
 * unparseable reply, and hides the activity's progress ring.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.entity.AccountBindChangeBind;
import com.ixdarix.knowchat.entity.BaseResponse;

class PhoneBindSetPasswordErrorListener implements Response.ErrorListener {
    final PhoneBindSetPasswordActivity activity;
    final AccountBindChangeBind bindEntity;

    PhoneBindSetPasswordErrorListener(final PhoneBindSetPasswordActivity activity, final AccountBindChangeBind bindEntity) {
        this.activity = activity;
        this.bindEntity = bindEntity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        BaseResponse.showVolleyErrorWithPrefix(this.activity.context, "16_162", error);
        this.activity.progressRing.setVisibility(View.GONE);
    }
}
