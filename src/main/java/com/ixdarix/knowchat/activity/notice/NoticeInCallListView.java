/*
 * List view that fades its content to transparent over the top and bottom 80 dp. Each child is
 * drawn into an offscreen layer. A vertical gradient painted with DST_OUT then erases that layer's
 * pixels in proportion to the gradient's alpha, once at the top and once, rotated, at the bottom.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.ixdarix.knowchat.utils.DisplayUtil;

public class NoticeInCallListView extends ListView {
    private int fadeHeight;
    private Paint paint;
    private int[] fadeColors = {0xFF000000, 0};

    public NoticeInCallListView(Context context) {
        super(context);
        initPaint();
    }

    public NoticeInCallListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public NoticeInCallListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * The gradient runs from opaque black at y = 0 to fully transparent at fadeHeight. Under
     * DST_OUT, full alpha erases the child completely and zero alpha leaves it untouched, so
     * halfway down the strip the child keeps half its alpha.
     */
    public void initPaint() {
        fadeHeight = DisplayUtil.dipToPx(getContext(), 80);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        Shader fadeShader = new LinearGradient(0, 0, 0, fadeHeight, fadeColors[0], fadeColors[1], Shader.TileMode.CLAMP);
        paint.setShader(fadeShader);
    }

    // Fades out the top edge, then the bottom edge via a 180 degree rotation
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        int viewWidth = this.getWidth();
        int viewHeight = this.getHeight();
        int saveFlags = Canvas.ALL_SAVE_FLAG;
        // The layer isolates the child so DST_OUT erases only the child's pixels, not what lies
        // beneath the list; a new layer is made for each child drawn.
        int saveLayerID = canvas.saveLayer(0, 0, viewWidth, viewHeight, null, saveFlags);
        boolean drawChildResult = super.drawChild(canvas, child, drawingTime);
        canvas.drawRect(0, -1, viewWidth, fadeHeight - 1, paint);
        int rotateLayerID = canvas.save();
        // Rotating about the centre moves the top strip to the bottom edge with the gradient
        // reversed, so the fully erasing end sits at the bottom.
        canvas.rotate(180, viewWidth / 2, viewHeight / 2);
        canvas.drawRect(0, -1, viewWidth, fadeHeight - 1, paint);
        canvas.restoreToCount(rotateLayerID);
        // Restoring the outer layer composites the faded child onto the canvas; the value returned
        // is the one super gave.
        canvas.restoreToCount(saveLayerID);
        return drawChildResult;
    }
}
