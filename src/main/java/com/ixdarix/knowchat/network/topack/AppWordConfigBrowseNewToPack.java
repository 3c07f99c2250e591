/*
 * Response for the member's app wallpaper settings, built from JSON by Gson. The fields start with
 * empty or empty-list defaults, so keys missing from the JSON keep these values.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.entity.AppWordConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取App专属墙纸配置信息应答实体
 */
public class AppWordConfigBrowseNewToPack extends BasicToPack {

    private String memberID = "";//会员ID
    private String defaultShowType = "";//默认墙纸类型
    private List<AppWordConfig> appWordConfigs = new ArrayList<AppWordConfig>();//会员墙纸列表

    /**
     * Both list getters return the same list object, so a change made through one shows through
     * the other.
     */
    public List<AppWordConfig> getAppWordConfigs() {
        return appWordConfigs;
    }

    public List<AppWordConfig> getAppWordConfigList() {
        return appWordConfigs;
    }

    public String getMemberID(){
        return memberID;
    }

    public String getDefaultShowType() {
        return defaultShowType;
    }


    public static AppWordConfigBrowseNewToPack parse(String json) {
        AppWordConfigBrowseNewToPack toPack = null;
        try{
            // Malformed JSON is caught here and the method returns null.
            toPack = ManagerHolder.getInstance().getGson().fromJson(json, AppWordConfigBrowseNewToPack.class);
        }catch(Exception e){
            e.printStackTrace();
        }

        return toPack;
    }
}
