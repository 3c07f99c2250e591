package com.ixdarix.knowchat.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * One report type. The "other" type (IsOther Yes) takes a free text and item type 1.
 */
public class ReportTypeBean implements MultiItemEntity, Serializable {

    private String typeCode = "";
    private String typeName = "";
    private String isOther = "";
    private int itemType;

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setIsOther(String isOther) {
        this.isOther = isOther;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isOther() {
        return "Yes".equals(isOther);
    }

}
