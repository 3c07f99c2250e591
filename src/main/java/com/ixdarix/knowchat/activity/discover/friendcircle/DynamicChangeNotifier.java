/*
 * A process-wide broadcaster that passes a changed Dynamic to every registered DynamicCallback,
 * with one notify method for each callback kind. It also holds shared type-name constants and a
 * static list of the photos currently selected. The single instance is created lazily by the
 * holder class on the first getInstance call. Each notify method skips a null item and calls
 * listeners in the order they were added.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum.PhotoItem;
import com.ixdarix.knowchat.entity.Dynamic;

import java.util.ArrayList;

/**
 * 动态改变的通知者
 */
public class DynamicChangeNotifier {

    /**
     * 最新--类型
     */
    public static final String NEWEST_TYPE = "Newest";
    /**
     * 最新--列表已经固定
     */
    public static final String NEWEST_FIXED_TYPE = "Newest_Fixed";
    /**
     * 同城--列表已经固定
     */
    public static final String SAME_CITY_FIXED_TYPE = "SameCity_Fixed";
    /**
     * 附近--类型
     */
    public static final String NEARBY_TYPE = "NearBy";
    /**
     * 关注--类型
     */
    public static final String ATTENTION_TYPE = "Attention";

    /**
     * --动态删除图片类型
     */
    public static final String DELETE_PIC_TYPE = "DeletePic";


    /**
     * 动态变化的监听者集合
     */
    private ArrayList<DynamicCallback> listeners;

    // 选中的图片数据集合
    public static ArrayList<PhotoItem> selectedPhotos = new ArrayList<>();

    public static DynamicChangeNotifier getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static DynamicChangeNotifier INSTANCE = new DynamicChangeNotifier();
    }

    private DynamicChangeNotifier() {
        listeners = new ArrayList<>();
    }

    public void addListener(DynamicCallback listener) {
        // Duplicates are not checked, so a listener added twice is called twice for each
        // notification.
        listeners.add(listener);
    }

    public void removeListener(DynamicCallback listener) {
        // ArrayList.remove drops only the first matching entry.
        listeners.remove(listener);
    }

    /**
     * Synchronized on the instance, so notify calls from different threads run one after another.
     */
    public synchronized void notifyAdded(Dynamic item) {
        if (item != null) {
            for (int i = 0; i < listeners.size(); i++) {
                // The pairings are: notifyAdded calls onItemPraise, notifyRemoved calls
                // onItemAvatar, notifyChanged calls onItemComment, and notifyRefreshed calls
                // onItemVideoChat.
                listeners.get(i).onItemPraise(item);
            }
        }
    }

    public synchronized void notifyRemoved(Dynamic item) {
        if (item != null) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onItemAvatar(item);
            }
        }
    }

    public synchronized void notifyChanged(Dynamic item) {
        if (item != null) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onItemComment(item);
            }
        }
    }

    public synchronized void notifyRefreshed(Dynamic item) {
        if (item != null) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onItemVideoChat(item);
            }
        }
    }
}
