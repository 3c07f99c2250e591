/*
 * Forwards a successful unfollow reply to the presenter's current view; this class defines no
 * failure override of its own.
 */
package com.ixdarix.knowchat.group.notice.contact;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.MemberAttentionDecreaseToPack;

/**
 * Callback for MemberAttentionDecrease response.
 */
class MemberAttentionDecreaseCallback extends ViewResponseListener<MemberAttentionDecreaseToPack> {
    final ContactPresenter listenerHolder;

    MemberAttentionDecreaseCallback(ContactPresenter listenerHolder, MvpView view, Class clazz, String flag) {
        super(view, clazz, flag);
        this.listenerHolder = listenerHolder;
    }

    @Override
    public void onSuccess(MemberAttentionDecreaseToPack response) {
        super.onSuccess(response);
        // Skipped when the presenter's view is null or the parsed reply is null, after the base
        // handler has already run.
        if (this.listenerHolder.view == null || null == response) {
            return;
        }
        this.listenerHolder.view.onAttentionDecreased(response);
    }
}
