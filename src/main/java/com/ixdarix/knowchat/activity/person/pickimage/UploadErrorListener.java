/*
 * Volley error callback for the photo delete request: on any error, it re-enables the activity's
 * delete button so the user can try again.
 */
package com.ixdarix.knowchat.activity.person.pickimage;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 删除照片错误响应监听器</br>
 *
 */
class UploadErrorListener implements Response.ErrorListener {
    private final PictureBrowseActivity activity;

    UploadErrorListener(PictureBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.deleteView.setEnabled(true);
    }
}
