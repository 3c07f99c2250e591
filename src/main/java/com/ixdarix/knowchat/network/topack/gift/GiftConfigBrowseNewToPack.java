/*
 * Holds the gift list decoded from a JSON reply; parse fills it through the shared Gson instance
 * and returns null on any failure.
 */
package com.ixdarix.knowchat.network.topack.gift;

import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.topack.BasicToPack;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 *   礼物浏览解析包
 */


public class GiftConfigBrowseNewToPack extends BasicToPack {

    /**
     * A copy-on-write list lets readers iterate over a snapshot while another thread adds gifts,
     * at the cost of copying the array on each write.
     */
    private CopyOnWriteArrayList<Gift> gifts = new CopyOnWriteArrayList<>();

    public CopyOnWriteArrayList<Gift> getGifts() {
        return gifts;
    }

    public void setGifts(CopyOnWriteArrayList<Gift> gifts) {
        this.gifts = gifts;
    }

    public static GiftConfigBrowseNewToPack parse(String json){
        try {
            return ManagerHolder.getInstance().getGson().fromJson(json, GiftConfigBrowseNewToPack.class);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
