package com.ixdarix.knowchat.network.newpack.topack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.newpack.entity.SwitchGroup;
import com.ixdarix.knowchat.network.topack.BasicToPack;
import java.util.List;

/**
 * BrowseNoticeSwitchs reply: the notification switch groups.
 */
public class BrowseNoticeSwitchsToPack extends BasicToPack {

    private List<SwitchGroup> switchs;

    public List<SwitchGroup> getSwitchs() {
        return switchs;
    }

    /**
     * The reply is JSON (DataType=1); returns null when it does not parse.
     */
    public static BrowseNoticeSwitchsToPack parse(String response) {
        BrowseNoticeSwitchsToPack toPack = null;
        try {
            toPack = ManagerHolder.getInstance().getGson().fromJson(response, BrowseNoticeSwitchsToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toPack;
    }
}
