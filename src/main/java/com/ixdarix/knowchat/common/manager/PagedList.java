/*
 * Holds the items loaded so far for a paged list along with the paging state from the last
 * response: cursor, init time and whether more pages exist. reset replaces both the items and the
 * state, and append adds items and updates the state. The getters return these values for the next
 * request.
 */
package com.ixdarix.knowchat.common.manager;

import com.ixdarix.knowchat.network.topack.BasicPageToPack;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页式的数据源列表
 *
 * @param <T> 列表项类型
 */

public class PagedList<T> {

    private List<T> items;

    /**
     * Defaults before the first response: cursor 0, empty init time, and no more pages.
     */
    private int cursorLocation = 0;
    private String initTime = "";
    private boolean hasMore = false;

    public PagedList() {
        items = new ArrayList<T>();
    }

    /**
     * Keeps the given list itself as the backing list, so later appends change the caller's list.
     */
    public void reset(List<T> items, BasicPageToPack pack) {
        this.items = items;
        this.cursorLocation = pack.getCursorLocation();
        this.initTime = pack.getInitTime();
        this.hasMore = pack.canLoadMore();
    }

    public void append(List<T> items, BasicPageToPack pack) {
        // A null list skips the append and also leaves the cursor, init time and hasMore
        // unchanged.
        if (items != null) {
            this.items.addAll(items);
            this.cursorLocation = pack.getCursorLocation();
            this.initTime = pack.getInitTime();
            this.hasMore = pack.canLoadMore();
        }
    }

    public int getCursorLocation() {
        return cursorLocation;
    }

    public String getInitTime() {
        return initTime;
    }

    public boolean canLoadMore() {
        return hasMore;
    }

    public List<T> getItems() {
        return items;
    }
}
