/*
 * Loads the next page of nearby places by bumping the activity's page counter, writing it into the
 * shared search option and reissuing the nearby search.
 */
package com.ixdarix.knowchat.activity.notice;

import com.chad.library.adapter.base.BaseQuickAdapter;

class MapLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final MapLocationPickActivity activity;

    MapLoadMoreListener(MapLocationPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.pageNum ++;
        activity.searchOption.pageNum(activity.pageNum);
        activity.poiSearch.searchNearby(activity.searchOption);
    }
}
