/*
 * Response listener for the visitor-count request sent by PersonHomePresenter.increaseVisitor. On
 * success it only runs the base listener's handling and calls nothing on the view. It answers
 * false to both shouldNotifyData and shouldDismissLoading.
 */
package com.ixdarix.knowchat.group.person.home;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.MemberVisitorIncreaseToPack;

class MemberVisitorIncreaseCallback extends ViewResponseListener<MemberVisitorIncreaseToPack> {
    final PersonHomePresenter presenter;

    MemberVisitorIncreaseCallback(PersonHomePresenter presenter, MvpView view,
                                  Class<MemberVisitorIncreaseToPack> toPackClass,
                                  String requestCode) {
        super(view, toPackClass, requestCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(MemberVisitorIncreaseToPack toPack) {
        super.onSuccess(toPack);
    }

    @Override
    public boolean shouldNotifyData() {
        return false;
    }

    @Override
    public boolean shouldDismissLoading() {
        return false;
    }
}
