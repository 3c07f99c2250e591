/*
 * Draws its drawable as a circle. Each pass turns the drawable into a bitmap, cuts a square from
 * it, scales it to drawSize and masks it with a filled circle inside an offscreen layer. The
 * border mode read from XML sets the geometry: none and full draw the image at full width, inset
 * shrinks it by the border width on every side, and full and inset then stroke a ring at the
 * view's edge. Layout uses the view's width for both axes.
 */
package com.ixdarix.knowchat.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixdarix.knowchat.R;

/**
 * 圆形头像控件, 含有圆边设置
 */
public class CircleImageView extends AppCompatImageView {

    /* 无边图标 */
    private static final int MODE_NONE = 0;

    /* 全边图标 */
    private static final int MODE_FULL = 1;

    /* 默认模式 */
    private static final int MODE_DEFAULT = 0;

    /* 默认圆边宽度 单位px */
    private static final int DEFAULT_BORDER_WIDTH = 2;

    /* 默认圆边颜色 */
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;

    /* 内缩带边图标 */
    private final static int MODE_INSET = 2;

    /* 圆边模式 */
    private int borderType = MODE_NONE;

    /* 圆边颜色 */
    private int borderColor = DEFAULT_BORDER_COLOR;

    /* 圆边宽度 */
    private int borderWidth = DEFAULT_BORDER_WIDTH;

    /* 记录图标偏移量与实际大小 */
    private int drawSize = 0;
    private int drawOffset = 0;

    /**
     * This constructor skips attribute reading, leaving no border, black and 2 px.
     */
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads border type, color and width from the CustomViewBorder attributes; the TypedArray
        // is recycled right after, as the framework requires.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomViewBorder);
        borderType = array.getInt(R.styleable.CustomViewBorder_custom_border_type, MODE_DEFAULT);
        borderColor = array.getColor(R.styleable.CustomViewBorder_custom_border_color, DEFAULT_BORDER_COLOR);
        borderWidth = array.getDimensionPixelSize(R.styleable.CustomViewBorder_custom_border_width, DEFAULT_BORDER_WIDTH);
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Falls back to normal ImageView drawing in the layout editor, with no drawable, or before
        // layout gives a width, since a zero width would ask for zero-size bitmaps.
        if (isInEditMode() || getDrawable() == null || getWidth() == 0) {
            super.onDraw(canvas);
            return;
        }
        drawPlaceholder(canvas);
        drawByMode(canvas);
    }

    private void drawByMode(Canvas canvas) {
        if (borderType == MODE_INSET) {
            // Inset example: width 100 and border 4 give a 92 px image at offset 4, leaving room
            // for the ring outside it.
            drawSize = getWidth() - borderWidth * 2;
            drawOffset = borderWidth;
            drawCroppedBitmap(canvas);
            drawBorder(canvas);
        } else if (borderType == MODE_FULL) {
            drawSize = getWidth();
            drawOffset = 0;
            drawCroppedBitmap(canvas);
            drawBorder(canvas);
        } else {
            // Mode 0 and any unrecognised value draw the image without a ring.
            drawSize = getWidth();
            drawOffset = 0;
            drawCroppedBitmap(canvas);
        }
    }

    private void drawPlaceholder(Canvas canvas) {
    }

    private void drawCroppedBitmap(Canvas canvas) {
        try {
            // An INSET border of at least half the width throws here. The catch then leaves this
            // pass blank.
            Bitmap bitmap = getBitmapFromDrawable(getDrawable());
            int centerCrop;
            if (bitmap.getWidth() < bitmap.getHeight()) {
                centerCrop = bitmap.getWidth();
            } else {
                centerCrop = bitmap.getHeight();
            }
            // 取左上角的正方形区域, 再缩放到绘制尺寸
            Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, centerCrop, centerCrop);
            croppedBitmap = Bitmap.createScaledBitmap(croppedBitmap, drawSize, drawSize, true);

            Bitmap maskedBitmap = createCircleMask(drawSize);
            // The offscreen layer confines SRC_IN to the mask just drawn; straight on the canvas,
            // whatever the view had already painted would also count as destination.
            int count = canvas.saveLayer(drawOffset, drawOffset, drawOffset + drawSize, drawOffset + drawSize, null, Canvas.ALL_SAVE_FLAG);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            canvas.drawBitmap(maskedBitmap, drawOffset, drawOffset, null);
            // SRC_IN keeps the image only where the black circle is opaque, which produces the
            // round cut.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(croppedBitmap, drawOffset, drawOffset, paint);
            paint.setXfermode(null);
            canvas.restoreToCount(count);
        } catch (Exception e) {
            canvas.drawColor(Color.TRANSPARENT);
        }
    }

    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables that are not bitmaps are rendered into a new bitmap at their intrinsic size,
        // or at drawSize when they report none.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : drawSize;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : drawSize;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect oldBounds = drawable.copyBounds();
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        // Restores the original bounds so this offscreen render does not change where the drawable
        // draws elsewhere.
        drawable.setBounds(oldBounds);
        return bitmap;
    }

    private Bitmap createCircleMask(int size) {
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        float centerX = size * 0.5f;
        float centerY = size * 0.5f;
        // The circle fills the square exactly: for size 92 it is centered at 46 with radius 46.
        float radius = size * 0.5f;
        canvas.drawCircle(centerX, centerY, radius, paint);
        return output;
    }

    private void drawBorder(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        float centerX = getWidth() * 0.5f;
        float centerY = getWidth() * 0.5f;
        // The stroke is centered on the radius, so half of it lies inside; for width 100 and
        // border 4, the radius is 48.5 and the ring spans 46.5 to 50.5, half a pixel past the
        // edge.
        float radius = (getWidth() - borderWidth + 1) * 0.5f;
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
