/*
 * On a failed people-list request, shows the load-error state, marks the pending load-more as
 * failed, stops the refresh spinner and hides the loading layout. It then shows the HTTP timeout
 * toast for every Volley error.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class PeopleListErrorListener implements Response.ErrorListener {

    final NearbyPeopleFragment owner;

    PeopleListErrorListener(NearbyPeopleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.showLoadError();
        owner.nearbyAdapter.loadMoreFail();
        owner.refreshLayout.setRefreshing(false);
        owner.loadingLayout.setVisibility(View.GONE);
        ToastUtils.showToast(owner.context, R.string.kc_response_http_timeout);
    }
}
