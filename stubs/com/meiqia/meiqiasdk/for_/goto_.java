// Stand-in for the Meiqia customer-service SDK (not served): the image loader type that the app supplies for the chat screens.
package com.meiqia.meiqiasdk.for_;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public abstract class goto_ {
    /** The address to load: web and file URLs as they are, a bare local path as a file URL. */
    protected String do__5(String path) {
        if (path == null) {
            return "";
        }
        if (path.startsWith("http") || path.startsWith("file") || path.startsWith("content")) {
            return path;
        }
        return "file://" + path;
    }

    /** Shows an image in a view. */
    public abstract void do__8(Activity activity, ImageView imageView, String url, int placeholderResId,
        int failureResId, int width, int height, do__2 listener);

    /** Downloads an image. */
    public abstract void do__9(Context context, String url, if__2 listener);

    /** Told when an image is shown. */
    public interface do__2 {
        void do__5(View view, String url);
    }

    /** Told when an image is downloaded or fails. */
    public interface if__2 {
        void do__5(String url, Bitmap bitmap);

        void if__4(String url);
    }
}
