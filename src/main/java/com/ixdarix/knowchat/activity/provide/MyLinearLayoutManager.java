package com.ixdarix.knowchat.activity.provide;

import android.content.Context;

import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicLinearLayoutManager;

/**
 * The lists' linear layout manager under the name the hall, feed and match lists use: the
 * DynamicLinearLayoutManager, which survives an IndexOutOfBoundsException during layout.
 */
public class MyLinearLayoutManager extends DynamicLinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
