/*
 * Custom ImageView that scales its bitmap to cover the whole view while keeping the bitmap's
 * aspect ratio, cropping what overflows. onDraw falls back to stock ImageView drawing in the
 * layout editor, at zero width, with no drawable, or when the custom drawing throws. drawCentered
 * compares the two aspect ratios and picks one of three cases.
 */
package com.ixdarix.knowchat.activity.welcome;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按控件宽高比缩放图片：比例相同时直接绘制或拉伸填充；<br/>
 * 图片偏宽时截取水平中间部分显示，图片偏高时截取底部部分显示.<br/>
 */
public class AdvImageView extends ImageView {

    public AdvImageView(Context context) {
        super(context);
    }

    public AdvImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isInEditMode() || this.getWidth() == 0 || this.getDrawable() == null) {
            super.onDraw(canvas);
        } else {
            try {
                // A drawable that is not a BitmapDrawable makes the cast in drawCentered throw,
                // which lands in the catch and draws normally.
                drawCentered(canvas);
            } catch (Exception e) {
                super.onDraw(canvas);
            }
        }
    }

    private void drawCentered(Canvas canvas) {
        Drawable drawable = this.getDrawable();
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        Bitmap bitmap = bitmapDrawable.getBitmap();
        final int picW = bitmap.getWidth();
        final int picH = bitmap.getHeight();
        final int bgW = this.getWidth();
        final int bgH = this.getHeight();
        // Ratios are compared by cross-multiplying; for example, a 200x100 bitmap in a 100x100
        // view gives 20000 against 10000, a positive offset, so the image is wider.
        final int picProportion = picW * bgH;
        final int bgProportion = picH * bgW;
        final int offsetProportion = picProportion - bgProportion;
        if (offsetProportion == 0) { //与控件的宽高比例相同
            if (picW == bgW) { //与控件的宽高相同
                canvas.drawBitmap(bitmap, 0, 0, null);
            } else { //与控件的宽高比例相同，但宽高不相同，则简单拉伸填充
                Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, bgW, bgH, true);
                canvas.drawBitmap(newBitmap, 0, 0, null);
            }
        } else if (offsetProportion > 0) { //图片比控件宽（按高度缩放后裁剪左右）
            // The height is scaled to bgH: 20000 / 100 = 200 gives a 200x100 bitmap, edge = 50,
            // and the source rect 50..150 keeps the centre.
            int newDrawWidth = picProportion / picH;//等比例推算宽度缩放值
            Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, newDrawWidth, bgH, true);
            final int newBitmapWidth = newBitmap.getWidth();
            final int newBitmapHeight = newBitmap.getHeight();
            int edge = (newBitmapWidth - bgW) / 2;
            Rect src = new Rect(edge, 0, newBitmapWidth - edge, newBitmapHeight);
            Rect dst = new Rect(0, 0, bgW, bgH);
            canvas.drawBitmap(newBitmap, src, dst, null);
        } else { //图片比控件高（按宽度缩放后只取底部）
            // For example, a 100x300 bitmap in a 100x100 view gives 30000 / 100 = 300, and the
            // source rect from row 200 to 300 keeps only the bottom.
            int newDrawHeight = bgProportion / picW;//等比例推算高度缩放值
            Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, bgW, newDrawHeight, true);
            final int newBitmapWidth = newBitmap.getWidth();
            final int newBitmapHeight = newBitmap.getHeight();
            Rect src = new Rect(0, newBitmapHeight - bgH, newBitmapWidth, newBitmapHeight);
            Rect dst = new Rect(0, 0, bgW, bgH);
            canvas.drawBitmap(newBitmap, src, dst, null);
        }
    }

}
