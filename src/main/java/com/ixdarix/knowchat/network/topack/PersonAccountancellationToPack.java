/*
 * Reply to a regular user's account cancellation. It adds no fields to BasicToPack and also
 * implements NetworkTag; parse builds it from JSON.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.NetworkTag;

/**
 * 描述：普通用户注销账号请求反参对象
 */
public class PersonAccountancellationToPack extends BasicToPack implements NetworkTag{

    /**
     * Returns null after printing the stack trace if parsing fails.
     */
    public static PersonAccountancellationToPack parse(String jsonStr) {
        PersonAccountancellationToPack pack = null;
        try {
            pack = ManagerHolder.getInstance().getGson().fromJson(jsonStr, PersonAccountancellationToPack.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pack;
    }
}
