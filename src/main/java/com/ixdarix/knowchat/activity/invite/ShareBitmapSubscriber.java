/*
 * Observable source that writes a bitmap to a file with FileUtils.saveBitmap, emits the returned
 * path once, then completes.
 */
package com.ixdarix.knowchat.activity.invite;

import android.graphics.Bitmap;

import com.ixdarix.knowchat.utils.FileUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ShareBitmapSubscriber implements ObservableOnSubscribe<String> {
    final InviteShareDialogActivity activity;
    final Bitmap bitmap;
    final String text;

    ShareBitmapSubscriber(InviteShareDialogActivity activity, Bitmap bitmap, String text) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.text = text;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        // Runs on whichever scheduler subscribes. An exception thrown here reaches subscribers as
        // onError, and RxJava 2 also turns a null path into onError.
        String path = FileUtils.saveBitmap(bitmap, text);
        emitter.onNext(path);
        emitter.onComplete();
    }
}
