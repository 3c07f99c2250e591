/*
 * Holds a page of sound-effect types as a list of SoundResourceBean, with the paging fields coming
 * from BasicPageToPack, and builds it from a JSON string with the shared Gson instance.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.bean.SoundResourceBean;
import com.ixdarix.knowchat.ManagerHolder;

import java.util.List;

/**
 * <h3>功能描述：音效类型</h3>
 *
 */

public class SoundBrowseToPack extends BasicPageToPack {

    /**
     * 音效类型列表
     */
    private List<SoundResourceBean> sounds;

    /**
     * 音效类型列表
     */
    public List<SoundResourceBean> getSounds() {
        return sounds;
    }

    public void setSounds(List<SoundResourceBean> sounds) {
        this.sounds = sounds;
    }

    /**
     * 解析 返回数据
     */
    public static SoundBrowseToPack parse(String orderInfo) {
        SoundBrowseToPack browseToPack = null;
        try {
            // Gson exceptions are printed and swallowed, so callers get null for malformed JSON
            // and must check for it.
            browseToPack = ManagerHolder.getInstance().getGson().fromJson(orderInfo, SoundBrowseToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return browseToPack;
    }


}
