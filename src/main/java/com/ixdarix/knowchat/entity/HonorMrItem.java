package com.ixdarix.knowchat.entity;

/**
 * 荣耀功能接口: 荣耀管理人项目 javabean
 */
public class HonorMrItem {

    /** 项目码  */
    public String code;

    /** 项目图标 */
    public String icon;

    /** 项目描述 */
    public String description;

    /** 项目状态 */
    public String itemState;

    /** 项目备注  */
    public String remark;

}
