/*
 * Starts attention increase and decrease requests for a person screen. Each call first shows the
 * matching loading state, then builds a callback bound to this presenter and the request's code,
 * and hands the model's request to addRequest. Replies come back to the view through that
 * callback.
 */
package com.ixdarix.knowchat.group.person.attention;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.group.person.attention.PersonAttentionContract.AttentionResultCallback;
import com.ixdarix.knowchat.group.person.attention.PersonAttentionContract.PersonAttentionView;
import com.ixdarix.knowchat.network.onpack.MemberAttentionDecreaseOnPack;
import com.ixdarix.knowchat.network.onpack.MemberAttentionIncreaseOnPack;
import com.ixdarix.knowchat.network.topack.MemberAttentionDecreaseToPack;
import com.ixdarix.knowchat.network.topack.MemberAttentionIncreaseToPack;

public class PersonAttentionPresenter extends BasePresenter<PersonAttentionView> implements AttentionResultCallback {

    /**
     * Created once in the constructor and reused for every request.
     */
    private PersonAttentionModel model;

    public PersonAttentionPresenter(PersonAttentionView view) {
        super(view);
        this.model = new PersonAttentionModel();
    }

    @Override
    public void onIncreaseAttention(MemberAttentionIncreaseOnPack requestData) {

        if (view != null) {
            view.showIncreaseLoading();
        }

        // The callback also receives the current view, but it reports results through
        // presenter.view when the reply arrives.
        IncreaseAttentionCallback attentionIncreaseCallback = new IncreaseAttentionCallback(this, view, MemberAttentionIncreaseToPack.class, requestData.getRequestCode());

        addRequest(model.requestAttentionIncreaseWithListener(requestData, attentionIncreaseCallback));

    }

    @Override
    public void onDecreaseAttention(MemberAttentionDecreaseOnPack requestData) {

        if (view != null) {
            view.showDecreaseLoading();
        }

        DecreaseAttentionCallback attentionDecreaseCallback = new DecreaseAttentionCallback(this, view, MemberAttentionDecreaseToPack.class, requestData.getRequestCode());

        // Unlike the increase path, this uses requestAttentionDecrease rather than a WithListener
        // method.
        addRequest(model.requestAttentionDecrease(requestData, attentionDecreaseCallback));

    }
}
