/*
 * Volley error callback for the discover search request: on any failure it only hides the
 * activity's progress overlay. It shows no message and starts no screen.
 */
package com.ixdarix.knowchat.activity.discover;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SearchErrorListener implements Response.ErrorListener {

    final DiscoverSearchActivity activity;

    SearchErrorListener(DiscoverSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.progressLayout.setVisibility(View.GONE);
    }
}
