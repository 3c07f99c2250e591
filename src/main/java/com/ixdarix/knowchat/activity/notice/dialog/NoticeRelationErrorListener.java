/*
 * Error listener for the blacklist request from NoticeRelationDialog; it shows the Volley error on
 * that dialog's context, prefixed with the request's code.
 */
package com.ixdarix.knowchat.activity.notice.dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.entity.BaseResponse;

class NoticeRelationErrorListener implements Response.ErrorListener {

    final NoticeRelationDialog dialog;
    final String code;

    NoticeRelationErrorListener(NoticeRelationDialog dialog, String code) {
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseResponse.showVolleyErrorWithPrefix(dialog.context, code, error);
    }
}
