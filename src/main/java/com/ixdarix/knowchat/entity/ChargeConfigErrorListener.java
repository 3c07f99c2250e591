/*
 * Holds the owning ChargeIntervalConfigResponse for a failed charge-interval query and does
 * nothing on error, so ServerConfig keeps its values.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ChargeConfigErrorListener implements Response.ErrorListener {

    final ChargeIntervalConfigResponse owner;

    ChargeConfigErrorListener(ChargeIntervalConfigResponse owner) {

        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
