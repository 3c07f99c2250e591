// Stand-in for the Aliyun short-video SDK (not served): a frame bitmap handed out by the SDK.
package com.aliyun.common.media;

import android.graphics.Bitmap;

public class ShareableBitmap {

    private final Bitmap data;

    public ShareableBitmap(Bitmap data) {
        this.data = data;
    }

    public Bitmap getData() {
        return data;
    }
}
