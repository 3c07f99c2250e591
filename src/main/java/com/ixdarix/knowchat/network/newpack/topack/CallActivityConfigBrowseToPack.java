/*
 * Holds the activity display configuration returned by the server, deserialized from JSON through
 * the shared Gson instance. It can reorder its configs in place by call-time point using
 * CallActivityConfigTimeComparator.
 */
package com.ixdarix.knowchat.network.newpack.topack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.newpack.entity.CallActivityConfig;
import com.ixdarix.knowchat.network.topack.BasicToPack;
import com.ixdarix.knowchat.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 获取活动展现配置
 */

public class CallActivityConfigBrowseToPack extends BasicToPack {

    private String             defaultClosePopUpTips;
    private List<CallActivityConfig> configs = new ArrayList<>();

    public String getDefaultClosePopUpTips() {
        return defaultClosePopUpTips;
    }

    public void setDefaultClosePopUpTips(String defaultClosePopUpTips) {
        this.defaultClosePopUpTips = defaultClosePopUpTips;
    }

    public List<CallActivityConfig> getConfigs() {
        return configs;
    }

    public void setConfigs(List<CallActivityConfig> configs) {
        this.configs = configs;
    }

    /**
     * 按通话时长时间点由短到长依次排序
     */
    public void sortConfigByTimeAsc(){
        // A null or empty list needs no sorting and is left untouched.
        if (null == configs || configs.size() <= 0){
            return;
        }
        try {
            // Sorts the stored list in place, so a caller already holding the list from getConfigs
            // sees the new order; the sorted result is then logged as JSON.
            Collections.sort(configs, new CallActivityConfigTimeComparator(this));
            Logger.error("CallActivityConfigBrowseToPack:" + ManagerHolder.getInstance().getGson().toJson(configs));
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    public static CallActivityConfigBrowseToPack parse(String jsonString){
        try {
            // Any parse failure is printed and turned into a null return, so callers must check
            // for null.
            return ManagerHolder.getInstance().getGson().fromJson(jsonString, CallActivityConfigBrowseToPack.class);
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

}
