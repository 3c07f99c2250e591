/*
 * Volley error callback for the password check on PhoneChangeVerifyPasswordActivity. It shows the
 * error through BaseResponse with prefix "16_153", matching the server-busy code of
 * PhoneChangeVerifyResponseListener, and hides the activity's progress ring.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.PhonePasswordCheckPack;

class PhoneChangeVerifyErrorListener implements Response.ErrorListener {
    final PhoneChangeVerifyPasswordActivity activity;
    final PhonePasswordCheckPack entity;

    PhoneChangeVerifyErrorListener(final PhoneChangeVerifyPasswordActivity activity, final PhonePasswordCheckPack entity) {
        this.activity = activity;
        this.entity = entity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        BaseResponse.showVolleyErrorWithPrefix(this.activity.context, "16_153", error);
        this.activity.progressRing.setVisibility(View.GONE);
    }
}
