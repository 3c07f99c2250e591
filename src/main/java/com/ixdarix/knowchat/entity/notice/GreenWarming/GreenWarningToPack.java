/*
 * Maps a JSON warning reply onto title and msg through the shared Gson instance; both keep their
 * empty-string defaults when the reply omits those keys.
 */
package com.ixdarix.knowchat.entity.notice.GreenWarming;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.topack.BasicToPack;

public class GreenWarningToPack extends BasicToPack {
    private String title = ""; // 警告标题
    private String msg = ""; // 警告内容

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns null when Gson throws on malformed input; the stack trace is printed and nothing is
     * rethrown to the caller.
     */
    public static GreenWarningToPack parse(String netResponse) {
        GreenWarningToPack object = null;
        try {
            object = ManagerHolder.getInstance().getGson().fromJson(netResponse, GreenWarningToPack.class);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return object;
    }
}
