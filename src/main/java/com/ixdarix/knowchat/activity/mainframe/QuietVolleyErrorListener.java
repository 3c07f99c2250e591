/*
 * Volley error listener for requests whose failures need no handling; its callback has an empty
 * body.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 静默失败错误监听器
 */
class QuietVolleyErrorListener implements Response.ErrorListener {
    final ProvideFragment fragment;

    QuietVolleyErrorListener(ProvideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // 静默处理错误，不抛出异常
    }
}
