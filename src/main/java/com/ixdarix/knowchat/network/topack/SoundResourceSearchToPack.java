/*
 * Decodes an audio search response that carries two separate result groups, songs and singers,
 * each a ResourceListBean, from JSON with the shared Gson instance.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.bean.ResourceListBean;
import com.ixdarix.knowchat.ManagerHolder;

/**
 * 功能：音频接口
 */
public class SoundResourceSearchToPack extends BasicToPack {

    /**
     * 歌曲列表
     */
    private ResourceListBean songResult;
    /**
     * 歌手列表
     */
    private ResourceListBean singerResult;

    /**
     * 歌曲列表
     */
    public ResourceListBean getSongResult() {
        return songResult;
    }

    public void setSongResult(ResourceListBean songResult) {
        this.songResult = songResult;
    }

    /**
     * 歌手列表
     */
    public ResourceListBean getSingerResult() {
        return singerResult;
    }

    public void setSingerResult(ResourceListBean singerResult) {
        this.singerResult = singerResult;
    }

    /**
     * 解析音频结果
     */
    public static SoundResourceSearchToPack parse(String orderInfo) {
        SoundResourceSearchToPack toPack = null;
        try {
            // Either group can come back null if its key is absent, so callers need to check both;
            // a decoding exception is printed and the whole result is null.
            toPack = ManagerHolder.getInstance()
                    .getGson().fromJson(orderInfo, SoundResourceSearchToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toPack;
    }
}
