/*
 * Routes a friend-list reply to the presenter's current view. A success with a packet goes to
 * onFriendsBrowsed; a failure goes to onLoadFailed, so the adapter marks load-more as failed. Base
 * handling runs first in both cases, and if the view is null when the reply arrives, nothing is
 * forwarded.
 */
package com.ixdarix.knowchat.group.notice.contact;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.notice.contacts.MemberFriendBrowseToPack;

class FriendBrowseCallback extends ViewResponseListener<MemberFriendBrowseToPack> {

    final ContactPresenter presenter;

    FriendBrowseCallback(ContactPresenter presenter, MvpView view, Class responseClass, String requestCode) {
        super(view, responseClass, requestCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(MemberFriendBrowseToPack packet) {
        super.onSuccess(packet);
        if (presenter.view != null && packet != null) {
            presenter.view.onFriendsBrowsed(packet);
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        if (presenter.view != null) {
            presenter.view.onLoadFailed();
        }
    }

}
