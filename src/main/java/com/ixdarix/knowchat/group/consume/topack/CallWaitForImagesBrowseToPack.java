/*
 * Holds the CallWaitForImagesBrowse reply, which has two lists: scrollbars and cover images. Both
 * are filled from JSON by parse through the shared Gson instance and read back through getters
 * only.
 */
package com.ixdarix.knowchat.group.consume.topack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.group.consume.entity.CallCoverImage;
import com.ixdarix.knowchat.group.consume.entity.Scrollbar;
import com.ixdarix.knowchat.network.topack.BasicToPack;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：大轮播图 轮播图  返回对象</br>
 */

public class CallWaitForImagesBrowseToPack extends BasicToPack {

    /**
     * Both lists start empty, so a reply missing either key still yields a usable empty list.
     */
    private List<Scrollbar> scrollbars = new ArrayList<Scrollbar>();
    private List<CallCoverImage> callCoverImages = new ArrayList<CallCoverImage>();

    public List<Scrollbar> getScrollbars() {
        return scrollbars;
    }

    public List<CallCoverImage> getCallCoverImages() {
        return callCoverImages;
    }

    /**
     * Returns null instead of throwing when the body cannot be parsed; the exception is only
     * printed.
     */
    public static CallWaitForImagesBrowseToPack parse(String xmlString) {
        try {
            return ManagerHolder.getInstance().getGson().fromJson(xmlString, CallWaitForImagesBrowseToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
