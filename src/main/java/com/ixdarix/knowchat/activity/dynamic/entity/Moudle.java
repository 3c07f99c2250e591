package com.ixdarix.knowchat.activity.dynamic.entity;

import com.ixdarix.knowchat.entity.MemberAlbum;
import java.io.Serializable;
import java.util.List;

/**
 * One sub-module of the private-custom list with its member cards (LayerMainDataBrowse reply).
 */
public class Moudle implements Serializable {

    private String detailID = "";
    private String subMoudleName = "";
    private String tipsText = "";
    private String quantityLabel = "";
    private String filed1 = "";
    private List<MemberAlbum> memberAlbums;

    public String getDetailID() {
        return detailID;
    }

    public String getSubMoudleName() {
        return subMoudleName;
    }

    public String getTipsText() {
        return tipsText;
    }

    public String getQuantityLabel() {
        return quantityLabel;
    }

    public String getFiled1() {
        return filed1;
    }

    public List<MemberAlbum> getMemberAlbums() {
        return memberAlbums;
    }
}
