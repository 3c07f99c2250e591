/*
 * Observable source that turns an avatar URL into a local JPEG file. subscribe blocks the
 * subscribing thread while the image library loads the URL as a bitmap. It then writes the bitmap
 * at quality 100 to a new file in the external cache, emits that file once and completes. A failed
 * load or encode goes to onError instead.
 */
package com.ixdarix.knowchat.group.information.perfect;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.ixdarix.knowchat.activity.MyApplication;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;

class AvatarBitmapSubscriber implements ObservableOnSubscribe<File> {
    final PerfectInfoPresenter presenter;

    final String url;
    AvatarBitmapSubscriber(PerfectInfoPresenter presenter, String url){
        this.presenter = presenter;
        this.url = url;
    }

    @Override
    public void subscribe(ObservableEmitter<File> e) throws Exception {

        FutureTarget<Bitmap> futureTarget =
                Glide.with(MyApplication.getInstance()).asBitmap().load(url).submit();
        Bitmap bitmap = null;
        try {
            // Blocks until the load finishes; any failure ends the stream with an error before a
            // file is created.
            bitmap = futureTarget.get();
        } catch (Exception ex) {
            e.onError(new Exception("The Auth require fail-bitmap"));
            return;
        }
        // The file name is the current time in milliseconds, so separate calls get separate files
        // unless they run in the same millisecond.
        String f = MyApplication.getInstance().getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        FileOutputStream stream = new FileOutputStream(new File(f));
        // A null bitmap or a failed JPEG encode at quality 100 goes to onError instead of onNext.
        if (null != bitmap && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)){
            e.onNext(new File(f));
            e.onComplete();
        } else {
            e.onError(new Exception("The Auth require fail-compress"));
        }
        stream.close();
    }
}
