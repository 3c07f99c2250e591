/*
 * Volley error callback for the SVIP package fragment's network request. It hides the fragment's
 * progress layer and shows its empty placeholder, so a failed load ends on the empty view.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SVipFragmentNetErrorListener implements Response.ErrorListener {
    final SVipPackageBaseFragment fragment;

    SVipFragmentNetErrorListener(SVipPackageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.progressLayer.setVisibility(View.GONE);
        fragment.emptyHolder.setVisibility(View.VISIBLE);
    }
}
