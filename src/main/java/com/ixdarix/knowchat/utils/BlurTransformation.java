/*
 * Blurs images for Glide with RenderScript's intrinsic blur, optionally tinting them first. Radii
 * above the intrinsic's 25-pixel limit are emulated: the source is downscaled, blurred at 25 and
 * scaled back up. The constructor therefore turns the requested radius into a capped radius and a
 * sampling factor, which both transform and the disk-cache key use. The Builder only collects
 * context, radius and color for the three-argument constructor.
 */
package com.ixdarix.knowchat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import android.renderscript.RenderScript;

import java.security.MessageDigest;

public class BlurTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    /**
     * Largest radius passed to ScriptIntrinsicBlur, which accepts at most 25.
     */
    public static final float MAX_RADIUS = 25.0f;
    public static final float DEFAULT_RADIUS = 25.0f;
    private static final float DEFAULT_SAMPLING = 1.0f;

    private static final String ID = "org.ligboy.glide.BlurTransformation";

    private Context context;
    private float radius;
    private int color;
    private float sampling = DEFAULT_SAMPLING;

    public BlurTransformation(Context context) {
        this(context, DEFAULT_RADIUS);
    }

    public BlurTransformation(Context context, @androidx.annotation.FloatRange(from = 0.0) float radius) {
        this(context, radius, 0);
    }

    public BlurTransformation(Context context, @androidx.annotation.FloatRange(from = 0.0) float radius, int color) {
        this.context = context;
        if (radius > MAX_RADIUS) {
            // Example: radius 50 gives sampling 2 and radius 25. A 400x300 image is then blurred
            // at 200x150, and after upscaling the effective radius is close to 50.
            sampling = radius / MAX_RADIUS;
            this.radius = MAX_RADIUS;
        } else {
            this.radius = radius;
        }
        this.color = color;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Exact float comparison works here because sampling is either the literal 1.0 or a
        // quotient above 1.
        boolean withoutSample = sampling == 1 ;
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        int scaledWidth = withoutSample ? width : (int) (width / sampling);
        int scaledHeight = withoutSample ? height : (int) (height / sampling);

        // Reuses a pooled bitmap of the reduced size when one is available and allocates one
        // otherwise.
        Bitmap src = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        if (src == null) {
            src = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(src);
        if (sampling != 1) {
            // Scaling the canvas by 1/sampling lets drawBitmap at 0,0 downsample the full source
            // into the smaller bitmap.
            canvas.scale(1 / sampling, 1 / sampling);
        }
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // SRC_ATOP paints the color only where the image is opaque. The default color 0 is fully
        // transparent and leaves pixels unchanged.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(toTransform, 0, 0, paint);

        // The RenderScript context is destroyed in finally, so it is released even if the blur
        // throws.
        RenderScript rs = RenderScript.create(context);
        try {
            android.renderscript.Allocation input = android.renderscript.Allocation.createFromBitmap(rs, src,
                    android.renderscript.Allocation.MipmapControl.MIPMAP_NONE, 1);
            android.renderscript.Allocation output = android.renderscript.Allocation.createTyped(rs, input.getType());

            android.renderscript.ScriptIntrinsicBlur blur = android.renderscript.ScriptIntrinsicBlur.create(rs,
                    android.renderscript.Element.U8_4(rs));
            blur.setInput(input);
            blur.setRadius(radius);
            blur.forEach(output);
            // The blurred output is copied back into src, which then serves either as the result
            // or as the input to upscaling.
            output.copyTo(src);
        } finally {
            rs.destroy();
        }

        if (withoutSample) {
            return src;
        }

        // Upscales to the original dimensions. src is recycled afterwards because only the scaled
        // copy is returned.
        Bitmap ret = Bitmap.createScaledBitmap(src, width, height, true);
        src.recycle();
        return ret;
    }

    private String getId() {
        // The key is built from the capped radius, the color and the sampling.
        return ID + "-" + radius + "-" + color + "-" + sampling;
    }

    @Override
    public void updateDiskCacheKey(@androidx.annotation.NonNull MessageDigest messageDigest) {
        // Feeding the id into the digest makes each combination of radius, color and sampling a
        // distinct disk-cache entry.
        messageDigest.update(getId().getBytes());
    }

    public static class Builder {
        private Context context;
        /**
         * Defaults mirror the one-argument constructor: radius 25 and a transparent color.
         */
        private float radius = DEFAULT_RADIUS;
        private int color = 0;

        public Builder(Context context) {
            this.context = context;
        }

        public float getRadius() {
            return radius;
        }

        public Builder setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public int getColor() {
            return color;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public BlurTransformation build() {
            return new BlurTransformation(context, radius, color);
        }
    }
}
