package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Custom transformation applied to adjacent items
 */
public interface ItemTransformer {

    /**
     * @param item     item to transform
     * @param position position of the item relative to the center. -1 or 1 means adjacent item. 0 means
     *                 current item.
     */
    void transformChild(View item, float position);
}
