/*
 * Requests a page of the sound-discovery list with code 29_100. The class declares no fields, so
 * Gson serialises only what BasicPageOnPack holds.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.ManagerHolder;

/**
 * @description 声音发掘页面列表
 */
public class SoundBrowseOnPack extends BasicPageOnPack {

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    @Override
    public String getRequestCode() {
        return "29_100";
    }

}
