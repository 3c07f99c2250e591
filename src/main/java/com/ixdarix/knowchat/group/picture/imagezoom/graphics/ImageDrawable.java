package com.ixdarix.knowchat.group.picture.imagezoom.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * A Drawable which displays a Bitmap.
 */
public class ImageDrawable extends Drawable implements BitmapProvider {

    /**
     * The Paint.
     */
    protected Paint paint;
    /**
     * The Width.
     */
    protected int width;
    /**
     * The Height.
     */
    protected int height;
    /**
     * The Bitmap.
     */
    protected Bitmap bitmap;

    /**
     * Instantiates a new Image drawable.
     * @param bitmap the bitmap
     */
    public ImageDrawable(Bitmap bitmap) {
        // A null bitmap is allowed. The size becomes 0x0 and draw() paints nothing.
        this.bitmap = bitmap;
        if (this.bitmap != null) {
            width = this.bitmap.getWidth();
            height = this.bitmap.getHeight();
        } else {
            width = height = 0;
        }

        // Dither and bitmap filtering smooth the image when the canvas scales it.
        paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    /**
     * Only the bitmap is replaced. The intrinsic width and height keep the values set by the
     * constructor, and no redraw is requested.
     */
    public void setBitmap(Bitmap bitmap){
        // 设置图片
        this.bitmap = bitmap;
    }


    /**
     * Instantiates a new Image drawable from a stream.
     * @param res the resources
     * @param is  the stream to decode
     */
    public ImageDrawable(Resources res, InputStream is) {
        // If decoding fails, decodeStream returns null, which gives an empty 0x0 drawable.
        this(BitmapFactory.decodeStream(is));
    }

    @Override
    public void draw(Canvas canvas) {
        // A recycled bitmap cannot be drawn, so it is skipped instead of making the canvas throw.
        if(bitmap !=null && !bitmap.isRecycled()) {
            // 绘制图片
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }

    /**
     * 设置透明度
     */
    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    /**
     * 设置滤镜效果
     */
    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    /**
     * 返回半透明的像素格式
     */
    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    /* (non-Javadoc)
     * @see android.graphics.drawable.Drawable#getIntrinsicWidth()
     */
    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    /* (non-Javadoc)
     * @see android.graphics.drawable.Drawable#getIntrinsicHeight()
     */
    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    /* (non-Javadoc)
     * @see android.graphics.drawable.Drawable#getMinimumWidth()
     */
    @Override
    public int getMinimumWidth() {
        return width;
    }

    /* (non-Javadoc)
     * @see android.graphics.drawable.Drawable#getMinimumHeight()
     */
    @Override
    public int getMinimumHeight() {
        return height;
    }

    /**
     * Sets anti alias.
     * @param aa the aa
     */
    public void setAntiAlias(boolean aa){
        paint.setAntiAlias(aa);
        // Redraw so the new anti-alias setting shows at once.
        invalidateSelf();
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Gets paint.
     * @return the paint
     */
    public Paint getPaint(){
        // The live Paint is returned, so changes to it affect later draws.
        return paint;
    }
}
