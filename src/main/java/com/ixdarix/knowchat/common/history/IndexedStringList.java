/*
 * Wraps a string ArrayList that can grow only by appending at the end, overwrite existing slots,
 * be shortened, or be searched.
 */
package com.ixdarix.knowchat.common.history;

import java.util.ArrayList;

/**
 * 支持按指定下标进行 set 操作的 {@link ArrayList}　的封装
 *
 */
public class IndexedStringList {

    private ArrayList<String> items = new ArrayList<>();

    public void put(int index, String item) {
        final int count = items.size();
        // An index equal to the size appends and a smaller one overwrites; larger indexes are
        // ignored, e.g. with size 3, put(3) appends and put(5) does nothing.
        if (index == count) {
            items.add(item);
        } else if (index < count) {
            items.set(index, item);
        }
    }

    public void truncate(int limit) {
        // Removals go to a copy, so positions in items stay stable while looping; with 5 distinct
        // items and limit 3, positions 2 to 4 go, leaving 2.
        final ArrayList<String> old = new ArrayList<>(this.items);
        for (int i = 0; i < items.size(); i++) {
            if (i >= limit - 1) {
                old.remove(items.get(i));
            }
        }
        this.items = old;
    }

    public boolean contains(String item) {
        return items.contains(item);
    }

    @Override
    public String toString() {
        return items.toString();
    }
}
