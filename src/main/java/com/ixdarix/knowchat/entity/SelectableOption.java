/*
 * Plain option holder with a key, display text and a selected flag that starts unselected.
 */
package com.ixdarix.knowchat.entity;

/**
 * 可选Option类
 */
public class SelectableOption {

    public String key;

    public String text;

    public boolean selected = false;

    public SelectableOption(){

    }

    public SelectableOption(String text){
        this.text = text;
    }

}
