/*
 * Holds one bottom tab's id, name, selected and unselected image addresses and type, with getters
 * and setters and no other logic.
 */
package com.ixdarix.knowchat.bean;

import com.ixdarix.knowchat.network.topack.BasicToPack;

/**
 * 平台底部 Tab 配置信息
 */
public class TaskbarConfigPack extends BasicToPack {

    /**
     * Every field starts as an empty string, so a getter returns "" instead of null unless a
     * setter or deserializer assigns null.
     */
    private String unid = "";//底部Tab选项唯一标识
    private String taskbarName = "";//底部 Tab 名称
    private String taskbarImage = "";//底部Tab选中状态图片地址
    private String taskbarGreyImage = "";//底部Tab未选中状态图片地址
    private String taskbarType = "";//底部Tab类型


    public String getUnid() {
        return unid;
    }

    public String getTaskbarName() {
        return taskbarName;
    }

    public String getTaskbarImage() {
        return taskbarImage;
    }

    public String getTaskbarGreyImage() {
        return taskbarGreyImage;
    }

    public String getTaskbarType() {
        return taskbarType;
    }

    public void setUnid(String unid) {
        this.unid = unid;
    }

    public void setTaskbarName(String taskbarName) {
        this.taskbarName = taskbarName;
    }

    public void setTaskbarImage(String taskbarImage) {
        this.taskbarImage = taskbarImage;
    }

    public void setTaskbarGreyImage(String taskbarGreyImage) {
        this.taskbarGreyImage = taskbarGreyImage;
    }

    public void setTaskbarType(String taskbarType) {
        this.taskbarType = taskbarType;
    }
}
