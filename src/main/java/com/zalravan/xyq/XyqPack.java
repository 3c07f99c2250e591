/*
 * Holds the item list parsed from the JSON asset by XyqPlayer, with helpers that treat a null list
 * the same as an empty one.
 */
package com.zalravan.xyq;

import com.ixdarix.knowchat.network.NetworkTag;

import java.util.ArrayList;
import java.util.List;

public class XyqPack implements NetworkTag {
    private List<XyqBean> smallRequests = new ArrayList();
    public List<XyqBean> getSmallRequests() {
        return smallRequests;
    }

    public boolean hasData() {
        return smallRequests != null && smallRequests.size() > 0;
    }

    public int getSize() {
        // For example, a null list gives 0, and so does an empty one.
        if(hasData()){
            return smallRequests.size();
        }else{
            return 0;
        }
    }
}
