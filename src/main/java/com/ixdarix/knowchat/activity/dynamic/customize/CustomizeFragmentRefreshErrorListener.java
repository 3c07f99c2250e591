/*
 * Volley error listener for the customize fragment's refresh request. On any error it only stops
 * the pull-to-refresh spinner, so no message is shown and the current list stays as it was.
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CustomizeFragmentRefreshErrorListener implements Response.ErrorListener {
    final CustomizeFragment fragment;

    CustomizeFragmentRefreshErrorListener(CustomizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Without this the spinner would keep running after a failed request, because only the
        // success listener otherwise stops it.
        fragment.refreshLayout.setRefreshing(false);
    }
}
