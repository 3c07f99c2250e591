/*
 * Result handler for the audio file upload. It hides the loading indicator first. When the result
 * carries a non-empty base URL, it puts that URL on the held SoundIncreaseOnPack and asks the
 * presenter to submit it; a null result or an empty URL instead reports failure and clears the
 * submitting state.
 */
package com.ixdarix.knowchat.group.sound.record;

import com.ixdarix.knowchat.entity.oss.QueryUrl;
import com.ixdarix.knowchat.network.onpack.SoundIncreaseOnPack;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.StringUtils;

class SoundUploadCallback implements FileUploader.ResultCallback<QueryUrl> {
    final SoundRecordPresenter presenter;
    final SoundIncreaseOnPack requestPack;

    SoundUploadCallback(final SoundRecordPresenter presenter,
                        SoundIncreaseOnPack requestPack) {
        this.presenter = presenter;
        this.requestPack = requestPack;
    }

    @Override
    public void onResponse(QueryUrl queryUrlInstance) {
        this.presenter.view.hideLoading();
        // A null result and an empty base URL take the same failure path, so the view stays open
        // and back navigation works again.
        if (queryUrlInstance != null) {
            if (StringUtils.isNotEmpty(queryUrlInstance.getBaseUrl())) {
                // 上传成功,开始创建声音
                this.requestPack.setSoundURL(queryUrlInstance.getBaseUrl());
                this.presenter.submitSoundIncrease(requestPack);
            } else {//失败
                this.presenter.view.showUploadFailure();
                this.presenter.view.showLoading(false);
            }
        } else {//失败
            this.presenter.view.showUploadFailure();
            this.presenter.view.showLoading(false);
        }
    }
}
