// Stand-in for the Baidu map search SDK (not served): a geocoding answer.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
