/*
 * Volley error listener for the share-words request. Any failure shows a toast saying the share
 * text could not be loaded and asking the user to retry.
 */
package com.zalravan.common;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class ShareWordErrorListener implements Response.ErrorListener{
    final ShareFreeDialActivity activity;

    ShareWordErrorListener(ShareFreeDialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError ve) {
        ToastUtils.showToastText(activity.context, "分享文案获取失败，请重试");
    }
}
