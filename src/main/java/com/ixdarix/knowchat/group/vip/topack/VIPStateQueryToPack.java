package com.ixdarix.knowchat.group.vip.topack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.topack.BasicToPack;

/**
 * VIPStateQuery reply: svipState 1 when the member is SVIP.
 */
public class VIPStateQueryToPack extends BasicToPack {

    private int svipState;

    public int getSvipState() {
        return svipState;
    }

    /**
     * The reply is JSON (DataType=1); returns null when it does not parse.
     */
    public static VIPStateQueryToPack parse(String response) {
        VIPStateQueryToPack toPack = null;
        try {
            toPack = ManagerHolder.getInstance().getGson().fromJson(response, VIPStateQueryToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toPack;
    }
}
