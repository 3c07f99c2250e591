package com.ixdarix.knowchat.network.newpack.topack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.topack.BasicToPack;

/**
 * The extras of a system notice: the member it is about.
 */
public class ExtrasToPack extends BasicToPack {

    private String memberId = "";
    private String nickName = "";
    private String iconImage = "";

    public String getMemberId() {
        return memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIconImage() {
        return iconImage;
    }

    /**
     * The reply is JSON (DataType=1); returns null when it does not parse.
     */
    public static ExtrasToPack parse(String response) {
        ExtrasToPack toPack = null;
        try {
            toPack = ManagerHolder.getInstance().getGson().fromJson(response, ExtrasToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toPack;
    }
}
