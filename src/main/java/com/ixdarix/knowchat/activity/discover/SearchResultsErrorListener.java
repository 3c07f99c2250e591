/*
 * Treats every failed search request the same way, whatever the error type. It marks the adapter's
 * load-more as failed, hides the loading overlay and shows the timeout message.
 */
package com.ixdarix.knowchat.activity.discover;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class SearchResultsErrorListener implements Response.ErrorListener {

	final DiscoverSearchResultsActivity activity;

	SearchResultsErrorListener(DiscoverSearchResultsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		//Indicate that load more requests is fail
		activity.adapter.loadMoreFail();
		activity.loadingLayout.setVisibility(View.GONE);
		ToastUtils.showToast(activity.context, R.string.kc_response_http_timeout);
	}
}
