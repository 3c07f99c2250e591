package com.ixdarix.knowchat.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * One image of the phone album. Item type 0 is an image, 1 the camera entry, 2 the add button of the complain form.
 */
public class AlbumImageBean implements MultiItemEntity, Serializable {

    private String id = "";
    private String imagePath = "";
    private int index;
    private int width;
    private int height;
    private int size;
    private boolean checked;
    private int itemType;

    public AlbumImageBean(int itemType) {
        this.itemType = itemType;
    }

    public AlbumImageBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * The first cell of an album that opens the camera.
     */
    public boolean isCameraElement() {
        return itemType == 1;
    }

}
