/*
 * Parses a comment-list response and feeds it into the owning dialog's adapter. Top-level comments
 * are flattened together with their sub-comments into one list. When the page index is zero the
 * data is replaced; later pages are appended, or loading is ended. After a success, the dialog's
 * page index and comment source are taken from the response, so the next request continues from
 * there. Every outcome, including a parse exception, hides the progress view at the end.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.android.volley.Response;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdarix.knowchat.entity.VideoItem;
import com.ixdarix.knowchat.entity.VideoCommentBrowse;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class CommentListResponseListener implements Response.Listener<String> {

    final VideoCommentDialog owner;

    CommentListResponseListener(VideoCommentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {

        handleCommentListResponse(response);
    }

    public void handleCommentListResponse(String response) {
        Logger.info(response);
        try {
            VideoCommentBrowse browse = VideoCommentBrowse.parse(response);
            if (browse != null) {
                String content = StringUtils.extractErrorMessage(browse.returnText);
                if (browse.returnFlag.startsWith("#SUCCESS#")) {
                    List<MultiItemEntity> commentList = new ArrayList<>();
                    // Each comment's sub-comments follow it directly, so comments A (with a1, a2)
                    // and B give the order A, a1, a2, B.
                    for (VideoItem comment : browse.comments) {
                        commentList.add(comment);
                        if (comment.subComments != null && comment.subComments.size() > 0) {
                            commentList.addAll(comment.subComments);
                        }
                    }
                    // Page zero is a fresh load: the data is replaced, load-more is disabled if
                    // the list does not fill the view, and the list scrolls back to the top.
                    if (owner.pageIndex == 0) {
                        owner.commentAdapter.setNewData(commentList);
                        owner.commentAdapter.disableLoadMoreIfNotFullPage(owner.commentRecyclerView);
                        owner.commentAdapter.loadMoreComplete();
                        owner.commentAdapter.isUseEmpty(true);
                        owner.commentAdapter.expandAll();
                        owner.commentRecyclerView.scrollToPosition(0);
                    } else {
                        if (commentList.size() > 0) {
                            owner.commentAdapter.addData(commentList);
                            owner.commentAdapter.loadMoreComplete();
                        } else {
                            // An empty later page means there is no more data, so load-more is
                            // ended rather than completed.
                            owner.commentAdapter.loadMoreEnd();
                        }
                    }
                    // cursorLocation becomes the next page index, so once it is non-zero the
                    // following response takes the append branch instead of replacing the list.
                    owner.pageIndex = browse.cursorLocation;
                    owner.commentSource = browse.initTime;
                } else {
                    ToastUtils.showToastText(owner.context, content);
                    owner.onLoadMoreDone();
                }
            } else {
                owner.onLoadMoreDone();
            }
        } catch (Exception e) {
            owner.onLoadMoreDone();
            e.printStackTrace();
        }
        owner.progressView.setVisibility(View.GONE);
    }
}
