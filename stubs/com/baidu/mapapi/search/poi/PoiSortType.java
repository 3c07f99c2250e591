// Stand-in for the Baidu map search SDK (not served): POI result order.
package com.baidu.mapapi.search.poi;

public enum PoiSortType { comprehensive, distance_from_near_to_far }
