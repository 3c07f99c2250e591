package com.ixdarix.knowchat.group.vip.topack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.topack.BasicToPack;

/**
 * The VIP package handed to the pay dialog (JSON).
 */
public class VIPPayToPack extends BasicToPack {

    private String vipType = "";
    private String monthNum = "";
    private String total_Fee = "";
    private String originalTotal_Fee = "";
    private String isWeiXinShow = "";
    private String weiXinPaySwitch = "";
    private String AL_solgan = "";
    private String WX_solgan = "";

    public String getVipType() {
        return vipType;
    }

    public String getMonthNum() {
        return monthNum;
    }

    public String getTotal_Fee() {
        return total_Fee;
    }

    public String getOriginalTotal_Fee() {
        return originalTotal_Fee;
    }

    public String getIsWeiXinShow() {
        return isWeiXinShow;
    }

    public String getWeiXinPaySwitch() {
        return weiXinPaySwitch;
    }

    public String getAL_solgan() {
        return AL_solgan;
    }

    public String getWX_solgan() {
        return WX_solgan;
    }

    /**
     * The reply is JSON (DataType=1); returns null when it does not parse.
     */
    public static VIPPayToPack parse(String response) {
        VIPPayToPack toPack = null;
        try {
            toPack = ManagerHolder.getInstance().getGson().fromJson(response, VIPPayToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toPack;
    }
}
