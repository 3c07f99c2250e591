/*
 * Parses the response to a switch-state change notice from JSON. The type adds no fields of its
 * own, and any parsing failure is printed and returned as null.
 */
package com.ixdarix.knowchat.network.newpack.topack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.topack.BasicToPack;

/**
 * 开关状态改变通知
 */

public class NoticeSwitchModifyToPack extends BasicToPack {

    public static NoticeSwitchModifyToPack parse(String jsonString){
        try {
            return ManagerHolder.getInstance().getGson().fromJson(jsonString, NoticeSwitchModifyToPack.class);
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

}
