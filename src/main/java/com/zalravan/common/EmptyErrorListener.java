/*
 * Volley error listener for the share-free-dial activity that ignores every failure; the stored
 * activity reference is not read.
 */
package com.zalravan.common;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EmptyErrorListener implements Response.ErrorListener{
    final ShareFreeDialActivity activity;

    EmptyErrorListener(ShareFreeDialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError ve) {
        // 静默处理，不需要任何逻辑
    }
}
