/*
 * Error handler for an emoji request that does nothing, so a failed request changes no state in
 * NewNoticeEmojiModule.
 */
package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoticeEmojiErrorListener2 implements Response.ErrorListener{
    final NewNoticeEmojiModule module;

    NoticeEmojiErrorListener2(NewNoticeEmojiModule module) {
        this.module = module;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
