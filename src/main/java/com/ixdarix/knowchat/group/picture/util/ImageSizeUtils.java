package com.ixdarix.knowchat.group.picture.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Decode sizes for picture previews.
 */
public final class ImageSizeUtils {

    private ImageSizeUtils() {
    }

    /**
     * The size to decode the picture at: its own size scaled down (keeping its shape) to fit the
     * screen, or the screen size when the file's size cannot be read.
     */
    public static Point getTargetSize(String imagePath, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (imagePath != null) {
            BitmapFactory.decodeFile(imagePath, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return new Point(screenWidth, screenHeight);
        }
        float scale = Math.min(1f, Math.min(screenWidth / (float) options.outWidth, screenHeight / (float) options.outHeight));
        return new Point(Math.max(1, (int) (options.outWidth * scale)), Math.max(1, (int) (options.outHeight * scale)));
    }
}
