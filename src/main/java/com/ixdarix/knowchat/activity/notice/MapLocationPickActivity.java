/*
 * Shows a map in one of two modes, chosen by whether a NoticeBodyPersonLocation arrives in the
 * intent. Without one, the screen picks a location: it registers a location callback with
 * LocationManager and lists nearby points of interest, and the first row stands for the current
 * position. Send takes a map snapshot for the selected row. With one, the screen displays that
 * stored position along with its name, address and distance, converting the coordinates first when
 * needed. Both modes draw the marker and start the nearby search through showLocation, and
 * onDestroy releases the search objects, the map and the location callback.
 */
package com.ixdarix.knowchat.activity.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonLocation;
import com.ixdarix.knowchat.location.LocationManager;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.LoadingFishFrameLayout;

public class MapLocationPickActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate and used as the context for toasts.
     */
    Context context;

    /**
     * Read from the "PersonID" extra. Only startForResult supplies it, so it is null when the
     * screen is opened through start().
     */
    String personId;
    /**
     * Non-null only when the screen is opened through start(). Its presence selects view mode in
     * initViews.
     */
    private NoticeBodyPersonLocation location;

    /**
     * 查看位置
     */
    static public void start(Context context, NoticeBodyPersonLocation location) {
        // Opens view mode. The location travels as the "NoticeBody" extra and is read back with
        // getSerializableExtra in onCreate.
        Intent intent = new Intent();
        intent.setClass(context, MapLocationPickActivity.class);
        intent.putExtra("NoticeBody", location);
        context.startActivity(intent);
    }

    /**
     * 选取位置并返回结果
     */
    static public void startForResult(Activity activity, String personId, int requestCode) {
        // Opens pick mode. No "NoticeBody" extra is set, so location stays null. The request code
        // is passed both as an extra and to startActivityForResult, and the slide-in mirrors the
        // slide-out in finish().
        Intent intent = new Intent();
        intent.setClass(activity, MapLocationPickActivity.class);
        intent.putExtra("PersonID", personId);
        intent.putExtra("RequestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_in_bottom_to_top, 0);
    }

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = MapLocationPickActivity.this;
        setContentView(R.layout.map_location_pick_activity);

        StatusBarUtil.setStatusBarStyle(MapLocationPickActivity.this, findView(R.id.statusbar), "black");

        // Extras are read before initViews, because setPickMode uses location to choose the mode.
        if (getIntent() != null) {
            personId = getIntent().getStringExtra("PersonID");
            location = (NoticeBodyPersonLocation) getIntent().getSerializableExtra("NoticeBody");
        }
        initViews();
    }

    private RecyclerView poiRecyclerView;
    private TextView titleText;

    PoiAdapter poiAdapter;

    private FrameLayout pickLocationLayout;
    private LinearLayout viewLocationLayout;

    private MapView mapView;
    BaiduMap baiduMap;
    private UiSettings uiSettings;
    Marker locationMarker;

    TextView sendText;

    View errorView;
    LoadingFishFrameLayout loadingLayout;
    ImageView locateButton;

    private void initViews() {
        titleText = findView(R.id.tvMapTitle);

        poiRecyclerView = findView(R.id.rvMapPoiSearch);
        poiRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        poiAdapter = new PoiAdapter();
        poiRecyclerView.setAdapter(poiAdapter);

        pickLocationLayout = findView(R.id.flPickLocation);

        errorView = findViewById(R.id.vLoadingError);
        loadingLayout = findViewById(R.id.fmProgressRing);
        loadingLayout.setProgressStyle(3);
        viewLocationLayout = findView(R.id.llViewLocation);
        mapView = findViewById(R.id.mmap);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        // The map's own location layer stays off. The position is drawn as a plain marker in
        // showLocation instead.
        baiduMap.setMyLocationEnabled(false);
        uiSettings = baiduMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        // Runs last, because setPickMode uses uiSettings, titleText and poiAdapter, all set above.
        setPickMode(location == null);
    }

    private void setPickMode(boolean isPick) {
        // In pick mode the map cannot be dragged. Cancel, Send and the locate button all route to
        // this activity's onClick, and the list's load-more and item-click listeners are attached
        // only in this mode.
        if (isPick) {
            uiSettings.setScrollGesturesEnabled(false);

            titleText.setText(R.string.kc_map_pick_location);
            TextView cancelText = findView(R.id.tvMapCancle);
            cancelText.setVisibility(View.VISIBLE);
            cancelText.setOnClickListener(this);
            sendText = findView(R.id.tvMapSend);
            sendText.setVisibility(View.VISIBLE);
            sendText.setOnClickListener(this);

            pickLocationLayout.setVisibility(View.VISIBLE);
            sendText.setVisibility(View.VISIBLE);
            locateButton = findView(R.id.ivLocationMap);
            locateButton.setVisibility(View.VISIBLE);
            locateButton.setOnClickListener(this);
            viewLocationLayout.setVisibility(View.GONE);

            // The first location request starts only after the header buttons and the list are set
            // up.
            requestLocation();

            poiAdapter.setOnLoadMoreListener(new MapLoadMoreListener(this), poiRecyclerView);
            poiAdapter.setOnItemClickListener(new MapPoiClickListener(this));
        } else {
            // View mode allows dragging the map and shows only the back button in the header, also
            // routed to onClick.
            uiSettings.setScrollGesturesEnabled(true);

            titleText.setText(R.string.kc_map_view_location);
            ImageView backIam = findView(R.id.ivCommonBack);
            backIam.setOnClickListener(this);
            backIam.setVisibility(View.VISIBLE);

            viewLocationLayout.setVisibility(View.VISIBLE);
            TextView positionNameText = findView(R.id.tvViewPositionName);
            // Name, address and distance are each hidden when empty rather than left blank.
            // Distance gets a "km" suffix, so "1.2" shows as "1.2km".
            if (StringUtils.isNotEmpty(location.locationName)) {
                positionNameText.setText(location.locationName);
            } else {
                positionNameText.setVisibility(View.GONE);
            }
            TextView positionAddressText = findView(R.id.tvViewPositionAddress);
            if (StringUtils.isNotEmpty(location.locationDesc)) {
                positionAddressText.setText(location.locationDesc);
            } else {
                positionAddressText.setVisibility(View.GONE);
            }
            TextView positionDistanceText = findView(R.id.tvViewPositionDistance);
            if (StringUtils.isNotEmpty(location.distance)) {
                positionDistanceText.setText(location.distance + "km");
            } else {
                positionDistanceText.setVisibility(View.GONE);
            }

            BDLocation locationBD = new BDLocation();
            // Coordinates are stored as whole millionths of a degree, so a lon of "116397000"
            // becomes 116.397.
            double lon = NumberUtils.toDouble(location.lon) / 1000000.0d;
            double lat = NumberUtils.toDouble(location.lat) / 1000000.0d;
            // A mapType of "0" marks coordinates of type COMMON, which are converted through
            // CoordinateConverter before display. Any other value is used unchanged.
            if ("0".equals(location.mapType)) {
                // 需转换为百度坐标系
                CoordinateConverter converter = new CoordinateConverter();
                converter.from(CoordinateConverter.CoordType.COMMON);
                converter.coord(new LatLng(lat, lon));
                LatLng latLng = converter.convert();
                locationBD.setLongitude(latLng.longitude);
                locationBD.setLatitude(latLng.latitude);
            } else {
                locationBD.setLongitude(lon);
                locationBD.setLatitude(lat);
            }
            showLocation(locationBD);
        }

    }

    PoiInfo pendingPoi;
    PoiSearch poiSearch;
    PoiNearbySearchOption searchOption;

    /**
     * One listener instance is kept so that onDestroy removes the same callback that
     * requestLocation added.
     */
    private LocationManager.LocationCallback locationListener = new LocationPickListener(this);
    OnGetPoiSearchResultListener poiSearchListener =new MapPoiSearchListener(this);

    /**
     * Category keywords joined by "$". Together with searchRadius (500), they define each nearby
     * query built in showLocation.
     */
    private String poiKeywords = "房产小区$美食$教育学校$文化场馆$酒店宾馆$娱乐休闲";
    private int searchRadius = 500;

    /**
     * Resets loadedCount, pageNum and selectedIndex to 0 before each location request, so
     * relocating starts again from the first page with the first row selected.
     */
    void requestLocation() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadedCount = 0;
        pageNum = 0;
        selectedIndex = 0;
        LocationManager.getInstance().addCallback(locationListener);
    }

    /**
     * pageNum feeds each nearby search. selectedIndex is the row that PoiAdapter marks with the
     * check image.
     */
    int loadedCount;
    int pageNum = 0;
    int selectedIndex = 0;
    GeoCoder geocoder;

    /**
     * Destroys any earlier GeoCoder before creating a new one, so at most one geocoder held here
     * is alive. The listener receives both the original location and the LatLng that was searched.
     */
    void reverseGeocode(BDLocation bd) {
        LatLng searchCenter = new LatLng(bd.getLatitude(), bd.getLongitude());
        if (geocoder != null) {
            geocoder.destroy();
        }
        geocoder = GeoCoder.newInstance();
        geocoder.setOnGetGeoCodeResultListener(new LocationGeoCoderListener(this, bd, searchCenter));
        geocoder.reverseGeoCode(new ReverseGeoCodeOption().location(searchCenter));
    }

    /**
     * The entry sent by sendLocation. If it is still null at send time, the first list row is
     * used.
     */
    PoiInfo selectedPoi;

    void showLocation(BDLocation bd) {
        // Adds a marker at the location, then animates the map to zoom 17.8 centred on it. It then
        // starts a nearby POI search sorted nearest first, with 20 results per page and the
        // current pageNum. A new PoiSearch is created on each call and stored in the field that
        // onDestroy destroys.
        LatLng latLng2 = new LatLng(bd.getLatitude(), bd.getLongitude());
        // 定义构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.map_location);
        // 构建MarkerOption，用于在地图上添加Marker
        OverlayOptions overlayOptions = new MarkerOptions().position(latLng2).icon(bitmap);
        // 在地图上添加Marker，并显示
        locationMarker = (Marker) baiduMap.addOverlay(overlayOptions);

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng2).zoom(17.8f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
        searchOption = new PoiNearbySearchOption()
                .keyword(poiKeywords)
                .sortType(PoiSortType.distance_from_near_to_far)
                .location(latLng2)
                .radius(searchRadius)
                .pageCapacity(20)
                .pageNum(pageNum);
        poiSearch.searchNearby(searchOption);
    }

    /**
     * Shows the error overlay and sets its retry text's click listener to a new
     * ResetSearchClickListener.
     */
    void showError () {
        errorView.setVisibility(View.VISIBLE);
        findViewById(R.id.tvErrorTryAgain)
                .setOnClickListener(new ResetSearchClickListener(this));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The activity handles back (view mode) and cancel, send and locate (pick mode);
        // setPickMode attaches all four.
        switch (v.getId()) {
            case R.id.ivCommonBack:
                this.finish();
                break;
            case R.id.ivLocationMap:
                // The button is made unclickable before relocating, so repeat taps are ignored for
                // as long as it stays that way.
                locateButton.setClickable(false);
                requestLocation();
                break;
            case R.id.tvMapCancle:
                this.finish();
                break;
            case R.id.tvMapSend:
                // An empty list means there is no location result yet, so sending is refused. The
                // analytics call is repeated here because the early return skips the one at the
                // end.
                if (poiAdapter.getData().isEmpty()) {
                    ToastUtils.showToastText(context, "位置获取失败，无法发送");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Send is disabled before the snapshot starts, so a second tap cannot start
                // another one.
                sendText.setClickable(false);
                sendLocation();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void sendLocation() {
        // Falls back to row 0, which PoiAdapter labels as my location, when no row was picked.
        if (selectedPoi == null) {
            selectedPoi = poiAdapter.getItem(0);
        }

        // The snapshot result arrives in MapSnapshotCallback, not here.
        baiduMap.snapshot(new MapSnapshotCallback(MapLocationPickActivity.this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView is given the activity's resume and pause calls, as the map SDK requires for its
        // rendering.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit, including Cancel, back and sending, plays the top-to-bottom slide-out.
        overridePendingTransition(0, R.anim.slide_out_top_to_bottom);
    }

    @Override
    protected void onDestroy() {
        // Releases the PoiSearch and GeoCoder, destroys the map view, and removes the callback
        // from the LocationManager singleton so it no longer calls into this destroyed activity.
        super.onDestroy();
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        if (geocoder != null) {
            geocoder.destroy();
        }
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        LocationManager.getInstance().removeCallback(locationListener);
    }

    /**
     * Builds list rows for POI results. It reads the activity's selectedIndex directly, so moving
     * the check mark needs the rows to be bound again.
     */
    class PoiAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

        public PoiAdapter() {
            super(R.layout.map_poi_search_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, PoiInfo item) {
            bindPoiItem(helper, item);
        }

        protected void bindPoiItem (BaseViewHolder holder, PoiInfo item) {
            ImageView selectedImage = holder.getView(R.id.ivPoiSelected);
            // INVISIBLE rather than GONE keeps the check image's space, so the row layout is the
            // same whether or not the row is selected.
            if (selectedIndex == holder.getAdapterPosition()) {
                selectedImage.setVisibility(View.VISIBLE);
            } else {
                selectedImage.setVisibility(View.INVISIBLE);
            }
            // Row 0 always shows the my-location label instead of the POI name.
            if (holder.getAdapterPosition() == 0) {
                holder.setText(R.id.tvPoiName, R.string.kc_map_my_location);
            } else {
                holder.setText(R.id.tvPoiName, item.name);
            }
            String prefix = item.getProvince();
            String cityName = item.getCity();
            String areaName = item.getArea();

            // Prefixes the area, then the city, then the province, each only if the address does
            // not already contain it. For example, address "X Road 5" with area "Haidian" and city
            // and province both "Beijing" gives "HaidianX Road 5", then "BeijingHaidianX Road 5".
            // The province is then skipped because "Beijing" is already present.
            String location = item.getAddress();
            if (StringUtils.isNotEmpty(areaName) && (!location.contains(areaName)) ) {
                location = areaName + location;
            }
            if (StringUtils.isNotEmpty(cityName) && (!location.contains(cityName)) ) {
                location = cityName + location;
            }
            if (StringUtils.isNotEmpty(prefix) && (!location.contains(prefix)) ) {
                location = prefix + location;
            }
            // The built address is written back into the PoiInfo. On a later bind the contains
            // checks find each part already present, so the address does not grow again.
            item.setAddress(location);
            holder.setText(R.id.tvPoiAddress, location);
        }

    }
}
