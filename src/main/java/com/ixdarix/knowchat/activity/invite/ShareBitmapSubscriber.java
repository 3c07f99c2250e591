package com.ixdarix.knowchat.activity.invite;

import android.graphics.Bitmap;

import com.ixdarix.knowchat.utils.FileUtils;

import if_.if_.switch_;
import if_.if_.throws_;

class ShareBitmapSubscriber implements throws_<String> {
    final InviteShareDialogActivity activity;
    final Bitmap bitmap;
    final String text;

    ShareBitmapSubscriber(InviteShareDialogActivity activity, Bitmap bitmap, String text) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.text = text;
    }

    @Override
    public void subscribe(switch_<String> emitter) throws Exception {
        String path = FileUtils.saveBitmap(bitmap, text);
        emitter.do__6(path);
        emitter.V_();
    }
}
