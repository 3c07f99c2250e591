/*
 * Parses one page of comments from the server reply and feeds it to the activity's comment
 * adapter. Each top-level comment is added followed directly by its sub-comments, so the flat list
 * keeps replies under their parent. The activity's page field decides between replacing the list
 * (page 0) and appending. Afterwards page is overwritten with the reply's cursorLocation for the
 * next request, and dynamicType receives the reply's initTime.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.android.volley.Response;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdarix.knowchat.entity.CommentItem;
import com.ixdarix.knowchat.entity.DynamicCommentBrowser;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.ArrayList;

class CommentListResponseListener implements Response.Listener {
    final DynamicDetailActivity activity;

    CommentListResponseListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((String) obj);
    }

    public void handleResponse(String str) {
        DynamicCommentBrowser parseDynamicComments = DynamicCommentBrowser.parseDynamicComments(str);
        // A null parse result means the reply could not be read, and it is handled like a network
        // failure.
        if (parseDynamicComments == null) {
            this.activity.commentAdapter.loadMoreFail();
        } else if (parseDynamicComments.returnFlag.startsWith("#SUCCESS#")) {
            ArrayList<MultiItemEntity> arrayList = new ArrayList<>();
            for (CommentItem commentItem : parseDynamicComments.dynamicComments) {
                arrayList.add(commentItem);
                if (commentItem.subComments != null && commentItem.subComments.size() > 0) {
                    arrayList.addAll(commentItem.subComments);
                }
            }
            // Page 0 is the first load. It replaces all data, stops load-more if that page does
            // not fill the list, and expands every parent item.
            if (this.activity.page == 0) {
                this.activity.commentAdapter.setNewData(arrayList);
                this.activity.commentAdapter.disableLoadMoreIfNotFullPage(this.activity.commentList);
                this.activity.commentAdapter.loadMoreComplete();
                this.activity.commentAdapter.expandAll();
                this.activity.commentList.resetPage(0);
            } else if (arrayList.size() > 0) {
                this.activity.commentAdapter.addData(arrayList);
                this.activity.commentAdapter.loadMoreComplete();
            } else {
                this.activity.commentAdapter.loadMoreEnd();
            }
            this.activity.page = parseDynamicComments.cursorLocation;
            this.activity.dynamicType = parseDynamicComments.initTime;
        } else {
            ToastUtils.showToastText(this.activity.activityContext, StringUtils.extractErrorMessage(parseDynamicComments.returnText));
            this.activity.commentAdapter.loadMoreFail();
        }
    }
}
