/*
 * Reply for bottom-taskbar settings, built by Gson from JSON. The list starts empty, so a reply
 * without that key still returns a non-null list unless the JSON sets it to null.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.bean.TaskbarConfigPack;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部任务栏配置
 */
public class BottomTaskbarConfigBrowseToPack extends BasicToPack {

    private List<TaskbarConfigPack> taskbarConfigPacks = new ArrayList<TaskbarConfigPack>();

    public List<TaskbarConfigPack> getTaskbarConfigPacks() {
        return taskbarConfigPacks;
    }

    public static BottomTaskbarConfigBrowseToPack parse(String json) {
        BottomTaskbarConfigBrowseToPack toPack = null;
        try{
            // Any parse error is printed and null is returned.
            toPack = ManagerHolder.getInstance().getGson().fromJson(json, BottomTaskbarConfigBrowseToPack.class);
        }catch(Exception e){
            e.printStackTrace();
        }
        return toPack;
    }
}
