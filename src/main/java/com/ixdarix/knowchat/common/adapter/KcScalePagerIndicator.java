/*
 * Draws a rounded line that slides from one title's center to the next as the pager scrolls. The
 * line stretches toward maxScale times its base width near the middle of the gap between the two
 * titles and shrinks back to minScale times at each end. The navigator hands in the tab positions
 * through onPositionDataProvide, and each onPageScrolled rebuilds the rectangle from them. onDraw
 * only paints that rectangle, which stays zero-sized until the first scroll callback.
 */
package com.ixdarix.knowchat.common.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public class KcScalePagerIndicator  extends View implements IPagerIndicator {
    private List<PositionData> positionDataList;
    private Paint paint;
    private RectF rect;
    private float offsetY;
    private float lineWidth;
    private float lineHeight;
    private float lineCorner;
    private int lineColor = Color.BLACK;
    private float minScale;
    private float maxScale;

    public KcScalePagerIndicator(Context context){
        this(context,1.0f,1.5f);
    }

    public KcScalePagerIndicator(Context context,float minScale,float maxScale){
        super(context);
        rect = new RectF();
        init(context);

        this.minScale = minScale;
        this.maxScale = maxScale;
    }

    private void init(Context context){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(lineColor);

        // Base sizes in pixels: 4dp tall, 15dp wide at scale 1, with corners of 2dp radius.
        lineHeight = UIUtil.dip2px(context, 4);
        lineWidth = UIUtil.dip2px(context, 15);
        lineCorner = UIUtil.dip2px(context, 2);
    }

    /**
     * The size and offset setters do not redraw; their values take effect on the next
     * onPageScrolled.
     */
    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineCorner(float lineCorner) {
        this.lineCorner = lineCorner;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        // Only the color setter repaints at once, since the rectangle is unchanged.
        paint.setColor(lineColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(rect,lineCorner,lineCorner,paint);
    }

    @Override
    public void onPositionDataProvide(List<PositionData> positionDataList) {
        this.positionDataList = positionDataList;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }

        PositionData current = FragmentContainerHelper.getImitativePositionData(positionDataList, position);
        // Asked for position + 1 even on the last tab; the helper returns imitated data for
        // indexes outside the list.
        PositionData next = FragmentContainerHelper.getImitativePositionData(positionDataList, position + 1);

        float distanceX = next.horizontalCenter() - current.horizontalCenter();
        float distWidth = distanceX - current.width() / 2.0f - next.width() / 2.0f;
        // The line is widest when its center passes the middle of the gap between the two tabs
        float scaleDis = (current.mRight + distWidth / 2 - current.horizontalCenter()) / distanceX;
        // For a current tab centered at 50 and 40 wide, and a next tab centered at 150 and 60
        // wide, distanceX is 100, distWidth is 50 and scaleDis is (70 + 25 - 50) / 100 = 0.45.
        float scale;
        // The scale rises from minScale at offset 0 to maxScale at scaleDis, then falls back to
        // minScale at offset 1; with scales of 1.0 and 1.5, an offset of 0.225 gives 1.25.
        if (positionOffset >= scaleDis) {
            scale = maxScale - (maxScale - minScale) * (positionOffset - scaleDis) * (1 / (1 - scaleDis));
        } else {
            scale =minScale + (maxScale - minScale) * positionOffset * (1 / scaleDis);
        }
        float lineWidth1 = lineWidth * scale;
        // Half a line height up from the bottom, so the line sits on the view's bottom edge until
        // offsetY lifts it.
        float lineY = getHeight() - lineHeight / 2;
        updateRect(current.horizontalCenter()+ positionOffset * distanceX, lineY,lineWidth1,lineHeight);
        invalidate();
    }

    private void updateRect(float x, float y ,float lineWidth,float lineHeight) {
        float halfWidth = lineWidth / 2;
        float halfHeight = lineHeight / 2;
        rect.left = x - halfWidth;
        rect.right = x + halfWidth;
        rect.top = y - halfHeight - offsetY;
        rect.bottom = y + halfHeight - offsetY;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
