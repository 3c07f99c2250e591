/*
 * Holds a page of audio resources as a list of SongResourceBean, with paging fields inherited from
 * BasicPageToPack, decoded from JSON by the shared Gson instance.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.bean.SongResourceBean;
import com.ixdarix.knowchat.ManagerHolder;

import java.util.List;

/**
 * <h3>功能描述：音频列表</h3>
 *
 */

public class SoundResourceBrowseToPack extends BasicPageToPack {

    /**
     * 音频列表
     */
    private List<SongResourceBean> resources;

    /**
     * 音频列表
     */
    public List<SongResourceBean> getResources() {
        return resources;
    }

    public void setResources(List<SongResourceBean> resources) {
        this.resources = resources;
    }

    /**
     * 解析 返回数据
     */
    public static SoundResourceBrowseToPack parse(String orderInfo) {
        SoundResourceBrowseToPack browseToPack = null;
        try {
            // The resources list stays null when the JSON has no matching key; any decoding
            // exception is printed and null is returned.
            browseToPack = ManagerHolder.getInstance().getGson().fromJson(orderInfo, SoundResourceBrowseToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return browseToPack;
    }


}
