/*
 * Receives the result of compressing an image picked from the album: on success the compressed
 * file's absolute path goes to the person activity's chat controller to be sent as an image, and
 * on failure a toast reports the compression error.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.io.File;

import top.zibin.luban.OnCompressListener;

class NoticeAlbumCompressCallback implements OnCompressListener {

    final NoticePersonAlbumCallback callback;

    NoticeAlbumCompressCallback(NoticePersonAlbumCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(File file) {
        callback.activity.chatController.sendImage(file.getAbsolutePath());
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(callback.activity.appContext, R.string.kc_file_compress_fail);
    }

}
