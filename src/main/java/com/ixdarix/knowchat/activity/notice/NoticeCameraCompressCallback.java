/*
 * Receives the result of compressing a photo just taken with the camera: on success the compressed
 * file's path is sent as an image through the activity's chat controller, and on failure a
 * compression-error toast is shown.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.io.File;

import top.zibin.luban.OnCompressListener;

class NoticeCameraCompressCallback implements OnCompressListener {

    final NoticePersonAlbumCallback callback;

    NoticeCameraCompressCallback(NoticePersonAlbumCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(final File file) {
        callback.activity.chatController.sendImage(file.getAbsolutePath());
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(callback.activity.appContext, R.string.kc_file_compress_fail);
    }

}
