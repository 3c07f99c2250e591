/*
 * Receives the blacklist browse reply. It forwards the parsed MemberBlacklistBrowseToPack, or a
 * failure signal, to the presenter's view.
 */
package com.ixdarix.knowchat.group.notice.contact;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.notice.contacts.MemberBlacklistBrowseToPack;

class BlackListBrowseCallback extends ViewResponseListener<MemberBlacklistBrowseToPack> {

    final ContactsPresenter presenter;

    BlackListBrowseCallback(ContactsPresenter presenter, MvpView view, Class clazz, String requestCode) {
        super(view, clazz, requestCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(MemberBlacklistBrowseToPack pack) {
        // The base handling runs first. The view is then read from the presenter at reply time, so
        // a view cleared in the meantime receives nothing.
        super.onSuccess(pack);
        if(presenter.view!=null){
            presenter.view.onBlacklistLoaded(pack);
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        // Failure follows the same order: base handling first, then onBlacklistFailed only while
        // the presenter still holds a view.
        super.onFailure(responseData);
        if(presenter.view!=null){
            presenter.view.onBlacklistFailed();
        }
    }
}
