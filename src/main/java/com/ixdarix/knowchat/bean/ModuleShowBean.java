/*
 * Pairs a module type with a show flag and reads that flag through isHide and showWhiteList.
 */
package com.ixdarix.knowchat.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Package:com.ixdarix.knowchat.bean ModuleShowBean
 *
 * Classname: 区域显示实体类
 */

public class ModuleShowBean extends BaseBean {

    public static final String MODE_HIDE = "0";
    public static final String MODE_SHOW = "1";

    public static final String TYPE_PROVIDE = "1004";
    public static final String TYPE_CA = "1006";
    public static final String TYPE_WHITE_LIST = "1011";

    /**
     * Gson fills this field from the JSON key "moudleType", spelled exactly as given in the
     * annotation.
     */
    @SerializedName(value = "moudleType")
    private String moduleType; //模块类型
    private String showFlag; //是否进行显示

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(String showFlag) {
        this.showFlag = showFlag;
    }

    /**
     * A null or unrecognized showFlag makes both isHide and showWhiteList return false, so the two
     * checks are not opposites.
     */
    public boolean isHide() {
        return MODE_HIDE.equals(showFlag);
    }

    public boolean showWhiteList() {
        return MODE_SHOW.equals(showFlag);
    }
}
