package com.ixdarix.knowchat.group.vip.topack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.group.vip.SVipPayPackageConfigBean;
import com.ixdarix.knowchat.group.vip.SVipPayRollImage;
import com.ixdarix.knowchat.network.topack.BasicToPack;
import java.util.List;

/**
 * SVipPayPackageConfigBrowse reply: the SVIP packages, the banner images and the WeChat pay mode.
 */
public class SVipPayPackageConfigBrowseToPack extends BasicToPack {

    private String weiXinPaySwitch = "";
    private List<SVipPayPackageConfigBean> sVipPayPackageConfigObjects;
    private List<SVipPayRollImage> sVipPayRollImages;

    public String getWeiXinPaySwitch() {
        return weiXinPaySwitch;
    }

    public List<SVipPayPackageConfigBean> getsVipPayPackageConfigObjects() {
        return sVipPayPackageConfigObjects;
    }

    public List<SVipPayRollImage> getsVipPayRollImages() {
        return sVipPayRollImages;
    }

    /**
     * The reply is JSON (DataType=1); returns null when it does not parse.
     */
    public static SVipPayPackageConfigBrowseToPack parse(String response) {
        SVipPayPackageConfigBrowseToPack toPack = null;
        try {
            toPack = ManagerHolder.getInstance().getGson().fromJson(response, SVipPayPackageConfigBrowseToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toPack;
    }
}
