/*
 * Luban compression listener for a DynamicUploadTask: a successful result hands the compressed
 * file's absolute path to submitClip, and an error closes the upload as failed.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.io.File;

import top.zibin.luban.OnCompressListener;

/**
 * 压缩文件监听
 */
 class FileCompressListener implements OnCompressListener {

    final DynamicUploadTask owner;

    FileCompressListener(DynamicUploadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(File compressedFile) {
        owner.submitClip(compressedFile.getAbsolutePath());
    }

    @Override
    public void onError(Throwable error) {
        // On failure a toast is shown and the publish is reported as failed.
        ToastUtils.showToast(owner.context, R.string.kc_file_compress_fail);
        owner.onUploadFinished(false);
    }

    /**
     * The start of compression needs no handling here.
     */
    @Override
    public void onStart() {
    }
}
