/*
 * Handles the response for one page of sound resources. The base listener runs its default result
 * handling first, then the page number and response go to the presenter's view, so each response
 * stays tied to the page that was requested.
 */
package com.ixdarix.knowchat.group.sound.record;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.SoundResourceBrowseToPack;

class ResourceBrowseCallback extends ViewResponseListener<SoundResourceBrowseToPack> {

    final SoundRecordPresenter presenter;
    /**
     * Page captured when the request was built; page 0 is the only one for which the presenter
     * shows the loading state.
     */
    final int page;

    ResourceBrowseCallback(SoundRecordPresenter presenter, MvpView view, Class clazz, String requestCode, int page) {
        super(view, clazz, requestCode);
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onSuccess(SoundResourceBrowseToPack toPack) {
        /**默认结果检查*/
        super.onSuccess(toPack);
        presenter.view.showResourceBrowse(page, toPack);
    }
}
