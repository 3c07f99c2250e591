/*
 * Handles a tap on a place in the result list. The position and PoiInfo become the activity's
 * current selection, and the whole list is redrawn after selectedIndex changes. The map then
 * animates to that place, and the single location marker is replaced by a new jumping marker
 * there.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.R;

class MapPoiClickListener implements BaseQuickAdapter.OnItemClickListener {

    final MapLocationPickActivity activity;

    MapPoiClickListener(MapLocationPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.selectedIndex = position;
        activity.selectedPoi = (PoiInfo) adapter.getItem(position);
        adapter.notifyDataSetChanged();
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(activity.selectedPoi.getLocation()).zoom(17.8f);
        activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // The old marker goes before the new one is added, so one marker shows at a time; storing
        // the new one lets the next tap remove it.
        activity.locationMarker.remove();
        MarkerOptions options = new MarkerOptions()
                .animateType(MarkerOptions.MarkerAnimateType.jump)
                .position(activity.selectedPoi.getLocation())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location));
        activity.locationMarker = (Marker) activity.baiduMap.addOverlay(options);
    }
}
