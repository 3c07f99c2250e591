/*
 * Sends one member ID as JSON built by the shared Gson instance; the ID is fixed in the
 * constructor, since the class has no setter.
 */
package com.ixdarix.knowchat.network.onpack.mine;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

public class FreeMshonorBrowseOnPack extends BasicOnPack {

    public FreeMshonorBrowseOnPack(String memberID) {
        this.memberID = memberID;
    }

    private String memberID;

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    @Override
    public String getRequestCode() {
        return "12_121";
    }

}
