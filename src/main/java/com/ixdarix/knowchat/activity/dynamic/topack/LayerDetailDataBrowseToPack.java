/*
 * Parses one page of the second-level layer reply with the shared Gson: a MemberAlbum list plus
 * the startIndex and isListEnd paging strings. parse returns null after printing the stack trace
 * if parsing throws.
 */
package com.ixdarix.knowchat.activity.dynamic.topack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.entity.MemberAlbum;
import com.ixdarix.knowchat.network.topack.BasicToPack;

import java.util.List;

@SuppressWarnings("unused")
public class LayerDetailDataBrowseToPack extends BasicToPack{

    /**
     * These keep their empty-string defaults when the reply leaves them out, because the implicit
     * no-arg constructor runs the initializers before Gson fills the fields. memberAlbums has no
     * default and stays null.
     */
    private String startIndex =""; //开始索引
    private String isListEnd =""; //是否加载完毕

    private List<MemberAlbum> memberAlbums;

    public String getStartIndex() {
        return startIndex;
    }

    public String getIsListEnd() {
        return isListEnd;
    }

    public List<MemberAlbum> getMemberAlbums() {
        return memberAlbums;
    }

    public static LayerDetailDataBrowseToPack parse(String response){
        try {
            return ManagerHolder.getInstance().getGson().fromJson(response, LayerDetailDataBrowseToPack.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
