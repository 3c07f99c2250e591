/*
 * Bridges Luban compression callbacks to an ImagePicker: the compressed file goes straight to the
 * picker's callback, and any error becomes a localized failure message.
 */
package com.ixdarix.knowchat.utils;

import com.ixdarix.knowchat.R;

import java.io.File;

import top.zibin.luban.OnCompressListener;

class FileCompressListener implements OnCompressListener {
    final ImagePicker picker;
    FileCompressListener(ImagePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onStart() {

    }
    @Override
    public void onSuccess(File file) {
        picker.callback.onSuccess(file);
    }
    @Override
    public void onError(Throwable e) {
        // The Throwable itself is not passed on.
        picker.callback.onError(picker.context.getString(R.string.kc_file_compress_fail));
    }
}
