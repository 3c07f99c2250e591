/*
 * Volley error listener for the emoji module whose callback is empty, so a failed request changes
 * nothing and shows no message.
 */
package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoticeEmojiErrorListener implements Response.ErrorListener {

    final NewNoticeEmojiModule module;

    NoticeEmojiErrorListener(NewNoticeEmojiModule module) {
        this.module = module;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
