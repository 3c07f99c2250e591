/*
 * Pauses Glide image requests for the fragment's activity while the album list is being dragged or
 * flung, and resumes them once scrolling stops. This keeps loads from starting for rows that only
 * scroll past.
 */
package com.ixdarix.knowchat.group.picture.album;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * 图片滑动的事件监听
 */
class AlbumScrollListener extends RecyclerView.OnScrollListener {

    final AlbumBrowseFragment fragment;

    AlbumScrollListener(AlbumBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_SETTLING: //控件滑动状态，让Glide暂停加载图片
                // Glide图片加载控制
                Glide.with(fragment.getActivity()).pauseRequests();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING: //用手触摸滚动状态，让Glide暂停加载图片
                // Glide图片加载控制
                Glide.with(fragment.getActivity()).pauseRequests();
                break;
            case RecyclerView.SCROLL_STATE_IDLE: //控件静止状态，让Glide继续加载图片
                // Glide图片加载控制
                Glide.with(fragment.getActivity()).resumeRequests();
                break;
        }
    }
}
