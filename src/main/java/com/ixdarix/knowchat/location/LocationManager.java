/*
 * Shares one Baidu location client across the app and passes each result to the registered
 * callbacks. addCallback stores a callback and starts a round if the client is idle.
 * LocationTimeoutTask then checks lastLocation every 1200 ms on the handler: on a result it stops
 * the client, uploads province, city and coordinates, and notifies every callback; after three
 * empty checks it notifies null instead. The manager and the task share retryCount, lastLocation,
 * handler and locationClient.
 */
package com.ixdarix.knowchat.location;

import android.os.Handler;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.entity.LatLonModifyRequest;
import com.ixdarix.knowchat.entity.PersonCityModifyRequest;
import com.ixdarix.knowchat.utils.RegionUtils;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百度定位单例：采用高精度、bd09ll 坐标，定位结果分发给所有已注册的回调
 */
public class LocationManager {
    private static LocationManager instance;

    LocationClient locationClient;

    /**
     * Used as a concurrent set, with the Integer value as a placeholder. Adding the same callback
     * twice keeps one entry, and entries stay until removeCallback, so they also hear later
     * rounds.
     */
    private ConcurrentHashMap<LocationCallback, Integer> callbacks = new ConcurrentHashMap<>();

    /**
     * Created in the constructor, so it binds to the Looper of the thread that first calls
     * getInstance; the timeout task runs on that thread.
     */
    Handler handler;
    /**
     * 定位失败（定位结果为null时）重试次数
     */
    int retryCount;
    /**
     * 定时检查定位结果的Task
     */
    Runnable retryTask;
    /**
     * 最近一次的定位结果
     */
    BDLocation lastLocation;

    private LocationManager() {
        handler = new Handler();
        retryTask = new LocationTimeoutTask(this);
        retryCount = 0;
        initClient();
    }

    public static synchronized LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    /**
     * A null callback is ignored but still triggers a round. A round that is already running is
     * not restarted, and the new callback gets that round's result.
     */
    public synchronized void addCallback(LocationCallback callback) {
        if (callback != null) {
            callbacks.put(callback, 0);
        }
        requestLocation();
    }

    /**
     * 进行一次定位操作。
     */
    private void requestLocation() {
        if (locationClient == null) {
            initClient();
        }
        // Only an idle client starts a round, which keeps a single timeout task pending; resetting
        // lastLocation and retryCount stops an old result from ending the new round early.
        if (!locationClient.isStarted()) {
            lastLocation = null;
            retryCount = 0;
            locationClient.start();
            handler.postDelayed(retryTask,1200);
        }
    }

    /**
     * 创建并配置定位Client
     */
    private void initClient() {
        locationClient = new LocationClient(MyApplication.getInstance());

        LocationClientOption option = new LocationClientOption();
        // 设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 设置返回经纬度坐标类型为bd09ll
        option.setCoorType("bd09ll");
        // 设置发起定位请求的间隔
        option.setScanSpan(1000);
        // 设置需要地址信息
        option.setIsNeedAddress(true);
        // 设置需要位置语义化结果，可以在BdLocation.getLocationDescribe里得到
        option.setIsNeedLocationDescribe(true);

        locationClient.setLocOption(option);

        // Each client built here gets its own LocationListener bound to this manager.
        LocationListener locationListener = new LocationListener(this);
        locationClient.registerLocationListener(locationListener);
    }

    /**
     * Package-private so LocationTimeoutTask can call it; location is null when a round gives up.
     */
    final void notifyCallbacks(BDLocation location) {
        for (LocationCallback callback : callbacks.keySet()) {
            callback.onLocation(location);
        }
    }

    public synchronized void removeCallback(LocationCallback callback) {
        if (callback != null) {
            callbacks.remove(callback);
        }
    }

    /**
     * 销毁所有实例
     */
    public void destroy() {
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
            locationClient = null;
        }
        // Removing all handler messages cancels a pending timeout task; clearing instance makes
        // the next getInstance build a fresh manager.
        handler.removeCallbacksAndMessages(null);
        callbacks.clear();
        instance = null;
    }

    /**
     * 上报定位所得的省市与经纬度
     */
    final void uploadLocation(BDLocation location) {
        String province = location.getProvince();
        String city = location.getCity();

        try {
            JSONObject object = new JSONObject();
            object.put("province", province);
            object.put("city", city);
            SensorsDataAPI.sharedInstance().profileSet(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String cityCode = RegionUtils.getCodeByName(city);

        // Degrees are scaled to millionths and truncated toward zero: for example, longitude
        // 116.404269 becomes "116404269", and 180 degrees gives 180000000, well within int range.
        String sLon = "" + (int) (location.getLongitude() * 1E6);
        String sLat = "" + (int) (location.getLatitude() * 1E6);
        // 经纬度组包发送
        LatLonModifyRequest llModifyRequest = new LatLonModifyRequest(sLon, sLat);
        llModifyRequest.send();
        PersonCityModifyRequest cityModifyRequest = new PersonCityModifyRequest(cityCode);
        cityModifyRequest.send();
    }

    /**
     * Implementations must accept null, which arrives when three checks pass without a result.
     */
    public interface LocationCallback {

        void onLocation(BDLocation location);
    }
}
