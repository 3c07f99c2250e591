/*
 * Volley error callback attached to a password modify request from AuthCodeActivity. It shows the
 * error through BaseResponse with the detail prefix "11_107" and hides the activity's progress
 * ring so the screen stops showing loading.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.net.PasswordModifyRequest;

class ResetPasswordErrorListener implements Response.ErrorListener {
    final AuthCodeActivity activity;
    final PasswordModifyRequest entity;

    ResetPasswordErrorListener(final AuthCodeActivity activity, final PasswordModifyRequest entity) {
        this.activity = activity;
        this.entity = entity;

    }
    @Override
    public void onErrorResponse(VolleyError error) {
        BaseResponse.showVolleyErrorWithPrefix(this.activity.context, "11_107", error);
        this.activity.progressRing.setVisibility(View.GONE);
    }
}
