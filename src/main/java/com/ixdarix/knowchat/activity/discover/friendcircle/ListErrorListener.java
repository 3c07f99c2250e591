/*
 * On any Volley error from the list request, returns DynamicListActivity to an idle state: the
 * empty view is attached, progress is hidden, the release button is clickable again, load-more is
 * marked failed and the refresh spinner stops. The timeout toast is shown whatever kind of error
 * occurred.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class ListErrorListener implements Response.ErrorListener {

    final DynamicListActivity activity;
    ListErrorListener( DynamicListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.adapter.setEmptyView( activity.emptyView);
        activity.progressView.setVisibility(View.GONE);
        activity.releaseButton.setClickable(true);
        activity.adapter.loadMoreFail();
        activity.refreshLayout.setRefreshing(false);
        ToastUtils.showToast(activity.context,R.string.kc_response_http_timeout);
    }
}
