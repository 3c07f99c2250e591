/*
 * A FileUploader string callback whose onResponse does nothing, so any reply it receives is
 * dropped.
 */
package com.ixdarix.knowchat.group.complain.call;

import com.ixdarix.knowchat.utils.FileUploader;

/**
 * 空回调实现
 */
class NoopStringResponseListener implements FileUploader.StringCallback<String> {
    final ComplainPresenter presenter;

    NoopStringResponseListener(ComplainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {

    }
}
