/*
 * Parses the home page main configuration reply with the shared Gson into an object whose only own
 * field is the MainConfigPack list.
 */
package com.ixdarix.knowchat.activity.dynamic.topack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.activity.dynamic.entity.MainConfigPack;
import com.ixdarix.knowchat.network.topack.BasicToPack;

import java.util.List;

@SuppressWarnings("unused")
public class HomePageMainConfigBrowseToPack extends BasicToPack{

    private List<MainConfigPack> mainConfigPacks;

    public List<MainConfigPack> getMainConfigPacks() {
        return mainConfigPacks;
    }


    public static HomePageMainConfigBrowseToPack parse(String response){
        try {
            // Any parse exception is printed and swallowed, so malformed JSON gives null and
            // callers must check before reading the list, which is also null when the key is
            // absent.
            return ManagerHolder.getInstance().getGson().fromJson(response, HomePageMainConfigBrowseToPack.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
