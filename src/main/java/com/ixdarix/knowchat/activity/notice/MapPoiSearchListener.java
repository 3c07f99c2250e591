/*
 * Receives map POI search results for MapLocationPickActivity and fills its paged POI list. The
 * activity's loadedCount tells the first page apart from later pages, and the activity's
 * pendingPoi is put at the top of the first page.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.List;

/**
 * 地图POI搜索结果回调
 */
class MapPoiSearchListener implements OnGetPoiSearchResultListener {

    final MapLocationPickActivity activity;

    MapPoiSearchListener(MapLocationPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // The loading view is hidden on every result, whether it is an error or data.
        activity.loadingLayout.setVisibility(View.GONE);
        // "Not found" on the first page is an error; on a later page it only means there are no
        // more pages.
        if (result != null && result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            if (activity.loadedCount == 0) {
                activity.showError();
            } else {
                activity.poiAdapter.loadMoreEnd();
            }
        } else if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            activity.showError();
        } else {
            if (activity.loadedCount == 0) {
                // loadedCount is set to the total page count, so later results take the append
                // branch; for example, a first reply reporting 3 pages sets it to 3.
                activity.loadedCount = result.getTotalPageNum();
                List<PoiInfo> poiInfoList = result.getAllPoi();
                // The activity's pendingPoi is inserted at index 0, ahead of the search hits on
                // the first page only.
                poiInfoList.add(0, activity.pendingPoi);
                activity.poiAdapter.setNewData(poiInfoList);
            } else {
                activity.poiAdapter.addData(result.getAllPoi());
                // A later page is appended and the load-more footer is reset so that another page
                // can be requested.
                activity.poiAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }
}
