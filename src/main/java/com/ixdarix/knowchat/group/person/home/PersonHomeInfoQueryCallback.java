/*
 * Response listener for PersonHomePresenter.queryPersonHome. Success passes the parsed profile to
 * showPersonHome. Failure reports the return text to analytics and calls showQueryError. onFinish
 * calls showNetworkError. Each of these paths then hides the loading indicator that
 * queryPersonHome showed.
 */
package com.ixdarix.knowchat.group.person.home;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.PersonHomeInfoQueryToPack;

class PersonHomeInfoQueryCallback extends ViewResponseListener<PersonHomeInfoQueryToPack> {
    final PersonHomePresenter presenter;

    PersonHomeInfoQueryCallback(PersonHomePresenter presenter, MvpView view,
                                        Class<PersonHomeInfoQueryToPack> toPackClass,
                                        String requestCode) {
        super(view, toPackClass, requestCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PersonHomeInfoQueryToPack toPack) {
        super.onSuccess(toPack);
        // hideLoading is called only after showPersonHome, and only when both the view and the
        // parsed response are non-null.
        if(null != presenter.view && null != toPack) {
            presenter.view.showPersonHome(toPack);
            presenter.view.hideLoading();
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        if(null != presenter.view) {
            // The failure is reported under the label "PersonHomeInfoQuery" with the response's
            // return text before the view is updated.
            AnalyticsTracker.trackImageLoadFail("PersonHomeInfoQuery", responseData.getReturnText());

            presenter.view.showQueryError();
            presenter.view.hideLoading();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if(null != presenter.view) {
            presenter.view.showNetworkError();
            presenter.view.hideLoading();
        }
    }

    @Override
    public boolean shouldDismissLoading() {
        return false;
    }
}
