/*
 * Parses the first-level layer reply into a list of Moudle entries plus the isHandle flag and the
 * handleEvent target, both kept as raw strings for the caller to read.
 */
package com.ixdarix.knowchat.activity.dynamic.topack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.activity.dynamic.entity.Moudle;
import com.ixdarix.knowchat.network.topack.BasicToPack;

import java.util.List;

@SuppressWarnings("unused")
public class LayerMainDataBrowseToPack extends BasicToPack{
    private String isHandle =""; //是否跳转
    private String handleEvent =""; //跳转位置

    private List<Moudle> moudlelList;

    public List<Moudle> getMoudlelList() {
        return moudlelList;
    }

    public String getIsHandle() {
        return isHandle;
    }

    public String getHandleEvent() {
        return handleEvent;
    }


    public static LayerMainDataBrowseToPack parse(String response){
        try {
            // Returns null when Gson throws on the text, so callers must null-check before reading
            // moudlelList, which is itself null if its key is absent.
            return ManagerHolder.getInstance().getGson().fromJson(response, LayerMainDataBrowseToPack.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
