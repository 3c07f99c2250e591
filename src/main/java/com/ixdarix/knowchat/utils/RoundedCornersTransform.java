/*
 * A Glide bitmap transformation that redraws an image onto a bitmap of the same size with rounded
 * corners, painting it through a shader as a rounded rectangle. The radius is fixed in pixels at
 * construction, from dp and the system display density. The disk cache key includes the radius, so
 * images rounded with different radii are cached apart. The private constructor leaves
 * squareOptions and headOptions as the only way to build it. Each factory centre-crops first and
 * then rounds, with its own placeholder and error drawable.
 */
package com.ixdarix.knowchat.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.ixdarix.knowchat.R;

import java.security.MessageDigest;

public class RoundedCornersTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    private final float radius;

    private final String transformId = "com.ixdarix.knowchat.utils.GlideRoundTransform";

    /**
     * 图片圆角图像变换.
     * @param dp 圆角程度.
     */
    private RoundedCornersTransform(int dp) {

        // Uses the system display density, so 8 dp at density 3.0 gives a radius of 24 px.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the size comes from the incoming bitmap, which the
        // factories' CenterCrop has already fitted.
        return roundBitmap(pool,toTransform);
    }

    private Bitmap roundBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null){
            return null;
        }
        // A pooled bitmap of the same size is reused when the pool has one; otherwise a new
        // ARGB_8888 bitmap is allocated so the cut corners can stay transparent.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP would stretch the edge pixels past the bitmap, but the rectangle matches the
        // bitmap exactly, so only the rounded corners are left unpainted.
        paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    public String getId() {
        StringBuffer buffer = new StringBuffer(transformId);
        // With a radius of 24.0 the id ends in -24.0, so each radius gets its own cache key.
        buffer.append("-").append(radius);
        return buffer.toString();
    }

    @Override
    public void updateDiskCacheKey(@androidx.annotation.NonNull MessageDigest messageDigest) {
        // The key must change whenever the output changes, or Glide could serve an image rounded
        // with another radius from its disk cache.
        messageDigest.update(getId().getBytes());
    }

    public static com.bumptech.glide.request.RequestOptions squareOptions(int dp) {
        return  new com.bumptech.glide.request.RequestOptions()
                .transform(new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransform(dp)))
                .error(R.drawable.common_def_square_70)
                .placeholder(R.drawable.common_def_square_70);
    }

    public static com.bumptech.glide.request.RequestOptions headOptions(int dp) {
        return  new com.bumptech.glide.request.RequestOptions()
                .transform(new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransform(dp)))
                .error(R.drawable.news_bg_head)
                .placeholder(R.drawable.news_bg_head);
    }

}
