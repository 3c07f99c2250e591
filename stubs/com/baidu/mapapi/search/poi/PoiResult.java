// Stand-in for the Baidu map search SDK (not served): one page of POI search results.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {

    int totalPageNum;
    final List<PoiInfo> allPoi = new ArrayList<>();

    public int getTotalPageNum() {
        return totalPageNum;
    }

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
