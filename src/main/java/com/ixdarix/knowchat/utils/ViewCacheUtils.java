/*
 * Caches child lookups per parent view in a SparseArray stored as the parent's tag, so repeat
 * lookups of the same id skip findViewById.
 */
package com.ixdarix.knowchat.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 避免重复调用findViewById()的缓存工具
 */
public class ViewCacheUtils {
    @SuppressWarnings("unchecked")
    public static View findViewCached(View parentView, int viewId) {
        // The parent's tag must be empty or this cache. Any other tag object makes the cast throw
        // ClassCastException.
        SparseArray<View> cacheViewArray = (SparseArray<View>) parentView.getTag();
        if(cacheViewArray == null) {
            cacheViewArray = new SparseArray<View>();
            parentView.setTag(cacheViewArray);
        }
        View targetView = cacheViewArray.get(viewId);
        // An id that is not found is stored as null and so is searched again on every call.
        if(targetView == null) {
            targetView = parentView.findViewById(viewId);
            cacheViewArray.put(viewId, targetView);
        }
        return targetView;
    }
}
