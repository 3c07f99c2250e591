/*
 * Receives the reply to removing a member from the blacklist. After the base handling, it passes
 * the pack to the presenter's view if one is still set. Failures get only the base
 * ViewResponseListener handling.
 */
package com.ixdarix.knowchat.group.notice.contact;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.MemberBlacklistDecreaseToPack;

class BlackListDecreaseCallback extends ViewResponseListener<MemberBlacklistDecreaseToPack> {

    final ContactsPresenter presenter;

    BlackListDecreaseCallback(ContactsPresenter presenter, MvpView view, Class clazz, String requestCode) {
        super(view, clazz, requestCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(MemberBlacklistDecreaseToPack pack) {
        super.onSuccess(pack);
        if(presenter.view!=null){
            presenter.view.onBlacklistRemoved(pack);
        }
    }
}
