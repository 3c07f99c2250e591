/*
 * Volley success listener that casts each response to String and discards it; a non-String
 * response throws ClassCastException.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Response;

final class TextResponseListener implements Response.Listener
{
    @Override
    public void onResponse(Object response) {
        this.handleText((String) response);
    }

    public void handleText(String response) {
        // 不处理响应内容
    }

}
