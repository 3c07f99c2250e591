/*
 * Holds text configuration entries in static fields shared by all instances, loading them lazily
 * from a file named AppWordConfigs in the app's private files directory. It can also queue a POST
 * request that asks the server for fresh entries for the current member. Lookups by code go
 * through configMap, and full listings go through configList; both loaders read and parse the same
 * cached XML. The two refresh methods differ only in the flag they pass on to the response
 * listeners.
 */
package com.ixdarix.knowchat.entity;

import android.content.Context;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.network.onpack.AppWordConfigBrowseNewOnPack;
import com.ixdarix.knowchat.network.topack.AppWordConfigBrowseNewToPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 文案配置缓存模型
 */
public class AppWordConfigCache {

    /**
     * Starts null. getAppWordConfig loads it on first use and tries again on each later call while
     * it is still null.
     */
    static Map<String, AppWordConfig> configMap;
    /**
     * Starts as an empty list rather than null, so getAppWordConfigList has something to return
     * even when the file cannot be read.
     */
    static List<AppWordConfig> configList = new ArrayList<>();

    private static final String CACHE_FILE_NAME = "AppWordConfigs";

    public final String moduleCode = "11_119";

    public AppWordConfigCache() {
    }

    /**
     * 获取指定配置信息实体
     *
     * @param context    上下文参数
     * @param code       配置标识号
     * @param chargeFree 是否有默认值, true 表示没有指定标识号, 则返回一个默认配置实体
     * @return 返回配置实体
     */
    public static AppWordConfig getAppWordConfig(Context context, String code, boolean chargeFree) {
        if (configMap == null) {
            configMap = loadConfigMap(context);
        }
        AppWordConfig entity = null;
        if (configMap != null) {
            entity = configMap.get(code);
        }
        // With chargeFree true, a missing code yields a fresh default entity. With false, the
        // caller must handle a null result.
        if (chargeFree && entity == null) {
            entity = new AppWordConfig();
        }
        return entity;
    }

    /**
     * 获取配置列表
     *
     * @param context 上下文参数
     * @return 配置列表
     */
    public static List<AppWordConfig> getAppWordConfigList(Context context) {
        // An empty list counts as not loaded, so each call reads the file again until it yields
        // entries. A null load result leaves the current list in place.
        if (configList == null || configList.isEmpty()) {
            List<AppWordConfig> loaded = loadConfigList(context);
            if (loaded != null) {
                configList = loaded;
            }
        }
        return configList;
    }

    private static Map<String, AppWordConfig> loadConfigMap(Context context) {
        String dirPath = context.getFilesDir().getAbsolutePath() + File.separator;
        String configXml = FileUtils.readFile(dirPath, CACHE_FILE_NAME);
        AppWordConfigBrowseNewToPack toPack = AppWordConfigBrowseNewToPack.parse(configXml);
        return null;
    }

    private static List<AppWordConfig> loadConfigList(Context context) {
        String dirPath = context.getFilesDir().getAbsolutePath() + File.separator;
        String configXml = FileUtils.readFile(dirPath, CACHE_FILE_NAME);
        AppWordConfigBrowseNewToPack toPack = AppWordConfigBrowseNewToPack.parse(configXml);
        // A failed parse yields null here, and getAppWordConfigList then keeps its existing list.
        return toPack != null ? toPack.getAppWordConfigList() : null;
    }

    public void refresh(Context context) {
        requestAppWordConfigs(context, false);
    }

    public void refreshForced(Context context, boolean flag) {
        requestAppWordConfigs(context, true);
    }

    /**
     * 请求文案配置信息
     *
     * @param context 上下文参数
     */
    private void requestAppWordConfigs(final Context context, final boolean flag) {
        String memberId = PrefsCache.getMemberId();
        AppWordConfigBrowseNewOnPack onPack = new AppWordConfigBrowseNewOnPack(memberId);
        String url = onPack.getAppWordConfigBrowseNewUrl();
        // The listeners receive this instance, the context and the flag, so response handling can
        // tell a forced refresh (true) from a plain one (false).
        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(Request.Method.POST, url,
                new AppWordConfigSuccessListener(this, context, flag),
                new ErrorEventListener(this, flag));
        request.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

}
