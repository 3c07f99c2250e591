package com.ixdarix.knowchat.activity.discover.friendcircle;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.io.File;

/**
 * 图片压缩后的回调接口
 */
 class FileCompressCallback implements new_.do_.do_.long_ {

    final DynamicUploadTask owner;

    FileCompressCallback(DynamicUploadTask owner) {
        this.owner = owner;
    }

    @Override
    public void do__6(File compressedFile) {
        // Hands the compressed file's absolute path to the upload task.
        owner.submitClip(compressedFile.getAbsolutePath());
    }

    @Override
    public void do__5() {
    }

    @Override
    public void do__7(Throwable error) {
        // On failure a toast is shown and the publish is reported as failed.
        ToastUtils.showToast(owner.context, R.string.kc_file_compress_fail);
        owner.onUploadFinished(false);
    }
}
