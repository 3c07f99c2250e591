/*
 * Response listener for PersonHomePresenter.browsePrivateStory. It forwards the response to the
 * presenter's current view through onPrivateStoryBrowsed. It answers false to both
 * shouldNotifyData and shouldDismissLoading.
 */
package com.ixdarix.knowchat.group.person.home;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.PrivateStoryBrowseToPack;

class PrivateStoryBrowseCallback extends ViewResponseListener<PrivateStoryBrowseToPack> {
    final PersonHomePresenter presenter;

    PrivateStoryBrowseCallback(PersonHomePresenter presenter, MvpView view,
                               Class<PrivateStoryBrowseToPack> toPackClass,
                               String requestCode) {
        super(view, toPackClass, requestCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PrivateStoryBrowseToPack toPack) {
        super.onSuccess(toPack);
        // Only the view is checked here, so a null response is passed to onPrivateStoryBrowsed
        // unchanged. The other callbacks in this package stop on a null response.
        if (null != presenter.view) {
            presenter.view.onPrivateStoryBrowsed(toPack);
        }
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
