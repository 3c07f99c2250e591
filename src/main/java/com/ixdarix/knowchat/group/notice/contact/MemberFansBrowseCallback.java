/*
 * Delivers the fans-list browse reply to the presenter's contacts view through onFansBrowsed, and
 * calls onLoadFailed when the request fails.
 */
package com.ixdarix.knowchat.group.notice.contact;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.notice.contacts.MemberFansBrowseToPack;

/**
 * Callback for MemberFansBrowse response.
 */
class MemberFansBrowseCallback extends ViewResponseListener<MemberFansBrowseToPack> {
    final ContactPresenter listenerHolder;

    MemberFansBrowseCallback(ContactPresenter listenerHolder, MvpView view, Class clazz, String flag) {
        super(view, clazz, flag);
        this.listenerHolder = listenerHolder;
    }

    @Override
    public void onSuccess(MemberFansBrowseToPack response) {
        super.onSuccess(response);
        // Drops the reply if the presenter has no view at this point or the response is null; base
        // handling has already run.
        if (this.listenerHolder.view == null || null == response) {
            return;
        }
        this.listenerHolder.view.onFansBrowsed(response);
    }

    @Override
    public void onFailure(ResponseData failureResponseData) {
        super.onFailure(failureResponseData);
        // Unlike the success path, the failure path needs only a view, not a response.
        if (this.listenerHolder.view == null) {
            return;
        }
        this.listenerHolder.view.onLoadFailed();
    }
}
