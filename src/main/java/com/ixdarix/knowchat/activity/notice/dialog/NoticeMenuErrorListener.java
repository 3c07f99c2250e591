/*
 * Error listener for the follow request from NoticeMenuDialog; it shows the Volley error on the
 * menu's context, prefixed with the request's code.
 */
package com.ixdarix.knowchat.activity.notice.dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.entity.BaseResponse;

class NoticeMenuErrorListener implements Response.ErrorListener {
    final NoticeMenuDialog dialog;
    final String code;

    NoticeMenuErrorListener(NoticeMenuDialog target, String code) {
        this.dialog = target;
        this.code = code;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseResponse.showVolleyErrorWithPrefix(dialog.context, code, error);
    }
}
