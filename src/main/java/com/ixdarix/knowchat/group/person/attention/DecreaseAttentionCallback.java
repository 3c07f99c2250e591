/*
 * Relays the reply to an attention decrease request to the presenter's view, after the base
 * listener has handled it.
 */
package com.ixdarix.knowchat.group.person.attention;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.MemberAttentionDecreaseToPack;

class DecreaseAttentionCallback extends ViewResponseListener<MemberAttentionDecreaseToPack> {

    /**
     * The view is read from this presenter when the reply arrives, not taken from the constructor
     * argument, and a null view means nothing is notified.
     */
    final PersonAttentionPresenter presenter;

    DecreaseAttentionCallback(PersonAttentionPresenter presenter, MvpView view, Class responseClass, String requestName) {
        super(view, responseClass, requestName);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(MemberAttentionDecreaseToPack response) {
        // Base handling runs before the view is told.
        super.onSuccess(response);

        if(null != presenter.view){
            presenter.view.onDecreaseSuccess(response);
        }

    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        if (null != presenter.view) {
            presenter.view.onDecreaseError();
        }
    }
}
