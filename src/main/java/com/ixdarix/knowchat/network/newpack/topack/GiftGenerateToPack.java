/*
 * Parses the gift generation response from JSON into a type that adds nothing beyond the inherited
 * result fields, returning null if parsing throws.
 */
package com.ixdarix.knowchat.network.newpack.topack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.topack.BasicToPack;

public class GiftGenerateToPack extends BasicToPack {

    public static GiftGenerateToPack parse(String jsonString) {
        try{
            return ManagerHolder.getInstance().getGson().fromJson(jsonString, GiftGenerateToPack.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

}
