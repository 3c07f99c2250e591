/*
 * Parses the say-hello recommendation response from JSON into a list of SayHelloRecommend entries,
 * printing any failure and returning null instead.
 */
package com.ixdarix.knowchat.network.newpack.topack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.newpack.entity.SayHelloRecommend;
import com.ixdarix.knowchat.network.topack.BasicToPack;

import java.util.ArrayList;
import java.util.List;

/**
 * 打招呼-推荐
 */

public class SayHelloRecommendGoddessBrowseToPack extends BasicToPack {

    /**
     * Starts as an empty list, so a response without this key still yields a list that can be
     * iterated; the setter can replace it, including with null.
     */
    private List<SayHelloRecommend> sayHelloRecommends = new ArrayList<>();

    public List<SayHelloRecommend> getSayHelloRecommends() {
        return sayHelloRecommends;
    }

    public void setSayHelloRecommends(List<SayHelloRecommend> sayHelloRecommends) {
        this.sayHelloRecommends = sayHelloRecommends;
    }

    public static SayHelloRecommendGoddessBrowseToPack parse(String jsonString) {
        try {
            return ManagerHolder.getInstance().getGson().fromJson(jsonString, SayHelloRecommendGoddessBrowseToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
