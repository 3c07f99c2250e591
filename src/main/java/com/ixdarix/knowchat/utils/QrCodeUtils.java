/*
 * Renders text as a black-and-white QR bitmap with ZXing and can stamp a circular logo at its
 * center. createQrCode encodes with high error correction, crops the matrix through padMatrix,
 * copies the modules into ARGB pixels and, when a logo is given, runs it through toCircleBitmap
 * and then overlayCenterLogo. The encode size and padMatrix share qrPadding; no code in this class
 * assigns it, so it stays 0. Every failure inside createQrCode is caught and yields null.
 */
package com.ixdarix.knowchat.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {
    /** 二维码边界留白 */
    private static int qrPadding;

    /**
     * 生成二维码，中心处可放置个性图标
     *
     * @param content   二维码内容
     * @param widthPix  二维码宽度
     * @param heightPix 二维码高度
     * @param logoBitmap    二维码中心的Logo图标
     */
    public static Bitmap createQrCode(String content, int widthPix, int heightPix, Bitmap logoBitmap) {
        try {
            // Null or empty content returns null before any encoding work.
            if (content == null || "".equals(content)) {
                return null;
            }
            // 设置编码参数
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H can recover about 30% of the modules. The logo is scaled to one third of the
            // width, so it covers roughly a ninth of the area and stays within that limit.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); // 二维码的纠错级别(排错率),4个级别：L (7%)、M (15%)、Q (25%)、H (30%)
            hints.put(EncodeHintType.MARGIN, 1); // 设置二维码边的空度(数值越小，二维码占空间越大)
            QRCodeWriter writer = new QRCodeWriter();
            // With qrPadding at 0, the requested size is passed through unchanged.
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix - qrPadding * 2, heightPix - qrPadding * 2, hints);

            // The result is sized to the dark modules' enclosing rectangle. The returned bitmap
            // can therefore be smaller than widthPix by heightPix, and it has no white border.
            bitMatrix = padMatrix(bitMatrix); // 按留白重建矩阵
            int padWidthPix = bitMatrix.getWidth();
            int padHeightPix = bitMatrix.getHeight();
            // One int per module, row by row: in a 280-wide matrix, x = 3, y = 2 sits at index 2 *
            // 280 + 3 = 563.
            int[] pixels = new int[padWidthPix * padHeightPix];
            for (int y = 0; y < padHeightPix; y++) {
                for (int x = 0; x < padWidthPix; x++) {
                    // 黑色区域
                    if (bitMatrix.get(x, y)) {
                        pixels[y * padWidthPix + x] = 0xff000000; // 黑色的色值
                    } else { // 空白区域
                        pixels[y * padWidthPix + x] = 0xffffffff; // 白色的色值
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(padWidthPix, padHeightPix, Bitmap.Config.ARGB_8888);
            // 要在Bitmap上绘制像素颜色，需要调用setPixels()或setPixel()方法。至于这两个方法之间，一般来说优先选择前者
            bitmap.setPixels(pixels, 0, padWidthPix, 0, 0, padWidthPix, padHeightPix); // 数组pixels中的像素会按从左往右，从上往下的顺序逐行放置.

            // The logo is clipped to a circle before it is composited, so the white disk behind it
            // shows as a round ring.
            if(logoBitmap != null) { // 放置Logo头像图片
                logoBitmap = toCircleBitmap(logoBitmap); // 裁剪为圆图
                bitmap = overlayCenterLogo(bitmap, logoBitmap);
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * getEnclosingRectangle returns {left, top, width, height} of the set bits. With qrPadding 0
     * the new matrix is exactly that width and height, and bit (x, y) is copied from (left + x,
     * top + y). For example, content at (10, 10) sized 280 by 280 inside a 300 by 300 matrix
     * becomes a 280 by 280 matrix.
     */
    private static BitMatrix padMatrix(BitMatrix origin) {
        int[] enclosure = origin.getEnclosingRectangle();
        int newLeft = 0;
        int newTop = 0;
        int newWidth = enclosure[2] + qrPadding;
        int newHeight = enclosure[3] + qrPadding;
        BitMatrix newBitMatrix = new BitMatrix(newWidth, newHeight);
        newBitMatrix.clear();
        for (int x = newLeft + qrPadding; x < newWidth; x++) {
            for (int y = newTop + qrPadding; y < newHeight; y++) {
                if (origin.get(enclosure[0] + x, enclosure[1] + y)) {
                    newBitMatrix.set(x, y);
                }
            }
        }
        return newBitMatrix;
    }

    /**
     * 在二维码中间添加缩略Logo图
     *
     * @param srcBitmap     二维码图片
     * @param logoBitmap    Logo图
     */
    private static Bitmap overlayCenterLogo(Bitmap srcBitmap, Bitmap logoBitmap) {
        // A missing or zero-sized QR image yields null. A missing or zero-sized logo returns the
        // QR image untouched.
        if (srcBitmap == null) {
            return null;
        }
        if (logoBitmap == null) {
            return srcBitmap;
        }
        //获取图片的宽高
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return srcBitmap;
        }
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        // logo缩放比例
        float scaleFactor = srcWidth * 1.0f / 3 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(srcBitmap, 0, 0, null);
            // Scaling about the center keeps the centered coordinates below centered after
            // scaling. The white disk radius logoWidth / 2 + 6 therefore ends up (100 + 6) * 0.5 =
            // 53 px in the example above.
            canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
            canvas.drawCircle(srcWidth / 2, srcHeight / 2, logoWidth / 2 + 6, paint);
            canvas.drawBitmap(logoBitmap, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure returns null instead of a partial image.
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }
    // 裁剪为圆图
    private static Bitmap toCircleBitmap(Bitmap bitmap) {
        // The output is a square with side equal to the shorter side, holding a circle inscribed
        // in that square.
        int shortSideLength = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // 创建一个bitmap
        Bitmap output = Bitmap.createBitmap(shortSideLength, shortSideLength,
                Bitmap.Config.ARGB_8888);
        // 创建一个以之前bitmap为内容的画布
        // 如此一来，你可以在画布上绘图，就相当于成了这个bitmap
        Canvas canvas = new Canvas(output);
        // 画一个圆
        int halfShortSideLength = shortSideLength / 2;
        canvas.drawCircle(halfShortSideLength, halfShortSideLength, halfShortSideLength, paint);
        // 设置画笔的过滤模式为SRC_IN
        // 出现的效果就是后来调用的图片只显示在之前画的图形之上
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The source is drawn at (0, 0) without scaling, so a non-square image keeps only its
        // top-left square. For a 200 by 100 logo, the left 100 by 100 part is kept.
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    /**
     * For a BitmapDrawable this returns its own backing bitmap, so changes to the result show in
     * the drawable. Other drawables are rendered at their intrinsic size.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables without an intrinsic size report -1, and Bitmap.createBitmap throws for
            // such a non-positive width or height.
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            drawable.draw(canvas);
        }
        return bitmap;
    }
}
