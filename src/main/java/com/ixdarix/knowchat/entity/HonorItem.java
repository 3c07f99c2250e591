/*
 * Plain holder for one honor item's five text fields, all starting as null.
 */
package com.ixdarix.knowchat.entity;

public class HonorItem {
    public String code;
    public String icon;
    public String description;
    public String itemState;
    public String remark;
}
