/*
 * Scrolls the RocketFragment list back to its first position. insertAlbumAtTop posts it with a 200
 * ms delay after moving an album first.
 */
package com.ixdarix.knowchat.activity.provide;

/** 将列表滚回顶部 */
class PostResetRunnable implements Runnable {
    final RocketFragment fragment;

    PostResetRunnable(RocketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final RocketFragment fragment = this.fragment;
        fragment.recyclerView.scrollToPosition(0);
    }
}
