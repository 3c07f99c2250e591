/*
 * Handles a failed leaderboard request for one CharmListFragment: stops the spinner, shows the
 * Volley error with a fixed prefix code and marks the adapter's load-more as failed.
 */
package com.ixdarix.knowchat.activity.discover.leaderboard;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.entity.BaseResponse;

class CharmListErrorListener implements Response.ErrorListener {

    final CharmListFragment fragment;

    CharmListErrorListener(CharmListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        //隐藏正在进行交易的状态动画
        fragment.hideProgress();

        BaseResponse.showVolleyErrorWithPrefix(fragment.context, "15_118", volleyError);
        fragment.adapter.loadMoreFail();
    }

}
