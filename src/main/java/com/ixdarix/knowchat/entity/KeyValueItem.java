package com.ixdarix.knowchat.entity;

/**
 * 选项实体
 */
public class KeyValueItem {

    /**
     * No initializers, so any field not assigned stays null.
     */
    public String code; //项目代码

    public String label; //项目名称

    public String value; //项目值

    public String hint; //属性提示
}
