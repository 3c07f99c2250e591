package com.ixdarix.knowchat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Bitmap helpers: decoding with less memory, saving to the app's image folder, target sizes. */
public final class ImageUtils {

    /** Longest side a decoded picture keeps. */
    private static final int MAX_DECODE_SIDE = 1280;

    private ImageUtils() {
    }

    /** The app's temporary image folder (created if missing). */
    public static File getImageDir() {
        File dir = new File(ServerConfig.EXTERNAL_FILES_DIR, ServerConfig.TMP_IMAGE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Decodes a drawable as RGB_565 (half the memory); null when it cannot be decoded. */
    public static Bitmap decodeRgb565Resource(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            return BitmapFactory.decodeResource(context.getResources(), resId, options);
        } catch (OutOfMemoryError e) {
            Logger.info("decodeRgb565Resource out of memory");
            return null;
        }
    }

    /** Decodes the file, sampled down until its longer side is at most 1280 px; null on failure. */
    public static Bitmap decodeBitmap(String path) {
        if (StringUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        int longer = Math.max(options.outWidth, options.outHeight);
        while (longer / sample > MAX_DECODE_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            Logger.info("decodeBitmap out of memory: " + path);
            return null;
        }
    }

    /**
     * Saves the bitmap as a JPEG named by the current time in dirPath (the image folder when null)
     * and returns its path; "" when there is nothing to save or the write fails.
     */
    public static String saveBitmap(String dirPath, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        File dir = dirPath == null ? getImageDir() : new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            Logger.info("saveBitmap: " + e);
            return "";
        }
    }

    /**
     * Width and height for the image at path, scaled with its aspect ratio so the longer side is
     * at most maxSide and the shorter at least minSide; defaultSide square when the size cannot be
     * read.
     */
    public static int[] computeTargetSize(String path, int minSide, int defaultSide, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (StringUtils.isNotEmpty(path)) {
            BitmapFactory.decodeFile(path, options);
        }
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return new int[]{defaultSide, defaultSide};
        }
        double scale = 1.0;
        int longer = Math.max(width, height);
        int shorter = Math.min(width, height);
        if (longer > maxSide) {
            scale = (double) maxSide / longer;
        } else if (shorter < minSide) {
            scale = Math.min((double) minSide / shorter, (double) maxSide / longer);
        }
        return new int[]{(int) Math.round(width * scale), (int) Math.round(height * scale)};
    }
}
