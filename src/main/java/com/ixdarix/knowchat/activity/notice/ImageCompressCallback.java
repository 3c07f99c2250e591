/*
 * Receives the result of compressing a picked image and hands the compressed file's absolute path
 * to the in-call fragment, which sends it as an image notice. On failure the user gets a toast.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.io.File;

import compress.image.core.DownloadCallback;

class ImageCompressCallback implements DownloadCallback {

    final NoticeImagePickCallback owner;

    ImageCompressCallback(NoticeImagePickCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(File file) {
        // The path points into the notice image folder chosen by NoticeImagePickCallback.
        owner.owner.sendImageNotice(file.getAbsolutePath());
    }

    @Override
    public void onError(Throwable throwable) {
        // Nothing is sent when compression fails, and the error itself is not logged.
        ToastUtils.showToast(owner.owner.context, R.string.kc_file_compress_fail);
    }
}
