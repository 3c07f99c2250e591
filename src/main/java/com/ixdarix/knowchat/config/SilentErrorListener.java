/*
 * Volley error callback that does nothing, so a failed tip fetch in CallTipsResolver leaves its
 * tips unchanged.
 */
package com.ixdarix.knowchat.config;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SilentErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
