/*
 * Passes the text from the comment input dialog's send action on to the comment dialog's
 * sendComment.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

class StringCallbackAdapter implements CommentInputDialog.SendListener {

    final VideoCommentDialog owner;

    StringCallbackAdapter(VideoCommentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSend(String content) {
        owner.sendComment(content);
    }
}
