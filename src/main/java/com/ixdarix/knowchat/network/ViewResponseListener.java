/*
 * Listener bound to an MVP view that hides the view's loading state and shows the failure text as
 * a toast, each behind an overridable hook. onSuccess here only hides loading, so subclasses that
 * override it must call super to keep that. The toast appears after super.dispatchFailure returns,
 * including in the force-update and login-forbid cases where onFailure is not called. A null view
 * just skips the view calls.
 */
package com.ixdarix.knowchat.network;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.topack.BasicToPack;

abstract public class ViewResponseListener<T extends BasicToPack> extends NetworkResponseListener<T> {

    private MvpView view;

    public ViewResponseListener(MvpView view, Class<T> clazz, String apiName) {
        super(clazz, apiName);
        this.view = view;
    }

    @Override
    public void onSuccess(T pack) {
        if (shouldDismissLoading() && !shouldSkipDismiss()) {
            if (view != null) {
                view.hideLoading();
            }
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        if (shouldDismissLoading()) {
            if (view != null) {
                view.hideLoading();
            }
        }
    }

    @Override
    public void dispatchFailure(ResponseData responseData) {
        super.dispatchFailure(responseData);
        if (shouldNotifyData() && view != null) {
            view.showToastMessage(responseData.getReturnText());
        }
    }

    public boolean shouldNotifyData() {
        return true;
    }

    public boolean shouldDismissLoading() {
        return true;
    }

    public boolean shouldSkipDismiss() {
        return false;
    }
}
