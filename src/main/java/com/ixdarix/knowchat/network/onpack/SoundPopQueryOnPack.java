/*
 * Requests the pop-up for one member, request code 29_106. The member ID is fixed at construction
 * and is the only field this class adds to the Gson JSON.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.ManagerHolder;

/**
 * @description 获取弹窗
 */
public class SoundPopQueryOnPack extends BasicOnPack {

    private String memberID;
    public SoundPopQueryOnPack(String memberID){
        this.memberID=memberID;
    }

    @Override
    public String getXml() {
        return  ManagerHolder.getInstance().getGson().toJson(this);
    }

    @Override
    public String getRequestCode() {
        return "29_106";
    }



}
