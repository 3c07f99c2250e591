package com.ixdarix.knowchat.activity.accompany.nearby;

import com.ixdarix.knowchat.entity.Dynamic;

/**
 * Comment dialog events for one dynamic of the feed: a submitted text is posted as a reply, and a
 * keyboard height change scrolls the commented item to just above the input.
 */
class CommentActionCallback implements DynamicCommentFragment.OnCommentSubmitListener {

    final NearbyDynamicFragment fragment;
    final Dynamic dynamic;

    CommentActionCallback(NearbyDynamicFragment fragment, Dynamic dynamic) {
        this.fragment = fragment;
        this.dynamic = dynamic;
    }

    @Override
    public void onCommentSubmit(String content) {
        fragment.submitDynamicReport(dynamic, content);
    }

    @Override
    public void onCommentPosition(int height) {
        fragment.layoutManager.scrollToPositionWithOffset(fragment.anchorIndex, fragment.computeRecyclerViewOffset(height));
    }
}
