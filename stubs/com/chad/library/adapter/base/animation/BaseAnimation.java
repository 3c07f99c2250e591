// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served): the animators that
// BaseQuickAdapter runs on a row when it first comes into view.
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
