/*
 * Names a list of strings and keeps a separate counter that starts at 0.
 */
package com.igexin.push.core.model;

import java.util.List;

public class ItemCounter {
    private String name;
    private List<String> items;
    /**
     * Changed only by increment and decrement, with no link to the size of items, so it can go
     * below zero.
     */
    private int count;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public int getCount() {
        return this.count;
    }

    public List<String> getItems() {
        return this.items;
    }

    public void increment() {
        this.count++;
    }

    public void decrement() {
        this.count--;
    }
}
