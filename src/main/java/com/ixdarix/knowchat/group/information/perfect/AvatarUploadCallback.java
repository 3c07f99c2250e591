/*
 * Subscriber for the avatar file stream. The emitted File goes to the presenter's uploadIcon
 * together with the profile pack. A failure hides loading and falls back to submitModify with the
 * same pack.
 */
package com.ixdarix.knowchat.group.information.perfect;

import com.ixdarix.knowchat.common.callback.BaseSubscriber;
import com.ixdarix.knowchat.network.onpack.PersonAllModifyVestOnPack;

import java.io.File;

class AvatarUploadCallback extends BaseSubscriber<Object> {
    final PerfectInfoPresenter presenter;
    final PersonAllModifyVestOnPack pack;
    AvatarUploadCallback(PerfectInfoPresenter presenter, PersonAllModifyVestOnPack pack){
        super();
        this.presenter = presenter;
        this.pack = pack;
    }

    @Override
    public void onNext(Object value) {
        uploadFile((File) value);
    }

    public void uploadFile(File file){
        presenter.uploadIcon(pack, file);
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        // Submits the profile change even though the avatar file could not be prepared.
        presenter.submitModify(pack);
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable error) {
        super.onSubscribe(error);
        // Loading starts at subscription; onError hides it again.
        if (presenter.view != null) {
            presenter.view.showLoading();
        }
        // Registers the disposable with the presenter's model.
        presenter.perfectInfoModel.add(error);
    }
}
