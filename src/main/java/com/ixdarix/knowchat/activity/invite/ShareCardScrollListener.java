/*
 * Marks the share card being dragged in the discrete scroll view. The current card gets a dashed
 * border background when a scroll starts, and its background is removed when the scroll ends.
 */
package com.ixdarix.knowchat.activity.invite;

import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.ixdarix.knowchat.R;

/**
 * 分享卡片滑动的监听事件
 */
class ShareCardScrollListener implements DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder> {
    final InviteShareDialogActivity activity;

    ShareCardScrollListener(InviteShareDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStart(@androidx.annotation.NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
        // 对于当前ITEM，绘制边框
        currentItemHolder.itemView.setBackgroundResource(R.drawable.dash_line_shape);
    }

    @Override
    public void onScrollEnd(@androidx.annotation.NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
        // 去除ITEM的边框
        currentItemHolder.itemView.setBackground(null);
    }

    /**
     * Intermediate scroll progress is ignored; only the start and end states change the border.
     */
    @Override
    public void onScroll(float scrollPosition, int currentPosition, int newPosition,
                         @androidx.annotation.Nullable RecyclerView.ViewHolder currentHolder,
                         @androidx.annotation.Nullable RecyclerView.ViewHolder newCurrent) {

    }
}
