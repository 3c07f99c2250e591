package com.ixdarix.knowchat.entity;

/**
 * 标签与值对象
 * <P/>FileName：ValueHolder.java
 */
public class ValueHolder {
    /**
     * 标签
     */
    public String label = "";
    /**
     * 值
     */
    public String value = "";
    /**
     * 是否启用，默认false
     */
    public boolean enabled = false;
    /**
     * 计数
     */
    public int count;
    /**
     * 构建实例
     * @param label 标签
     * @param value 值
     * @param count 计数
     */
    public ValueHolder(String label,String value,int count) {
        // enabled is not set here and always starts false; count has no range check.
        this.label = label;
        this.value = value;
        this.count = count;
    }

}
