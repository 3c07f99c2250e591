/*
 * Plain holder for one honor item's five text fields, each starting as an empty string.
 */
package com.ixdarix.knowchat.entity;

public class BlankHonorItem {
    public String code = "";
    public String icon = "";
    public String description = "";
    public String itemState = "";
    public String remark = "";

}
