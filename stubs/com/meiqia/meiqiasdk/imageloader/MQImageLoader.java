// Stand-in for the Meiqia customer-service SDK (not served): the image loader type that the app supplies for the chat screens.
package com.meiqia.meiqiasdk.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public abstract class MQImageLoader {
    /** The address to load: web and file URLs as they are, a bare local path as a file URL. */
    protected String getPath(String path) {
        if (path == null) {
            return "";
        }
        if (path.startsWith("http") || path.startsWith("file") || path.startsWith("content")) {
            return path;
        }
        return "file://" + path;
    }

    /** Shows an image in a view. */
    public abstract void displayImage(Activity activity, ImageView imageView, String url, int placeholderResId,
        int failureResId, int width, int height, MQDisplayImageListener listener);

    /** Downloads an image. */
    public abstract void downloadImage(Context context, String url, MQDownloadImageListener listener);

    /** Told when an image is shown. */
    public interface MQDisplayImageListener {
        void onSuccess(View view, String url);
    }

    /** Told when an image is downloaded or fails. */
    public interface MQDownloadImageListener {
        void onSuccess(String url, Bitmap bitmap);

        void onFailed(String url);
    }
}
