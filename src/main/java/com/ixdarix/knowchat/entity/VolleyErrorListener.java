/*
 * Volley error listener that ignores every error it receives.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class VolleyErrorListener implements Response.ErrorListener
{
    @Override
    public void onErrorResponse(VolleyError error) {
        // 忽略请求错误
    }

}
