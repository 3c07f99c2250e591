/*
 * Listener for the relation query started by NoticeMenuDialog. The base class gets the result
 * class and request code, and a successful reply is passed to updateRelation to relabel the menu.
 */
package com.ixdarix.knowchat.activity.notice.dialog;

import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.topack.notice.RelationQueryToPack;

/**
 * 会话关系成功监听器
 */
class NoticeRelationQueryResponse extends NetworkResponseListener<RelationQueryToPack> {
    final NoticeMenuDialog dialog;

    NoticeRelationQueryResponse(NoticeMenuDialog dialog, Class classObject, String requestCode) {
        super(classObject, requestCode);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(RelationQueryToPack response) {
        dialog.updateRelation(response);
    }
}
