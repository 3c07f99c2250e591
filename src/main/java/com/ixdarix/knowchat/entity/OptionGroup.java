/*
 * Groups thirteen text slots, each defaulting to an empty string, with a list of KeyValueItem
 * entries that stays null until assigned.
 */
package com.ixdarix.knowchat.entity;

import java.util.List;

/**
 * 选项集合
 */
public class OptionGroup {
    public String text01 = "";
    public String text02 = "";
    public String text03 = "";
    public String text04 = "";
    public String text05 = "";
    public String text06 = "";
    public String text07  = "";
    public String text08  = "";
    public String text09  = "";
    public String text10  = "";
    public String text11 = "";
    public String text12 = "";
    public String text13 = "";

    public List<KeyValueItem> items; //集合条目
}
