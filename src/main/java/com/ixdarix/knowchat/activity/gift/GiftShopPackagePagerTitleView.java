/*
 * Draws one title of a two-tab gift and package pager indicator. The text color fades between
 * mNormalColor and mSelectedColor as a tab enters or leaves, following the scroll fraction.
 * Selecting tab 0 or 1 swaps its left icon to a selected icon from one of two sets, chosen by
 * newStyle. Deselecting always goes back to the same unselected icons. setDrawSplitLine turns on a
 * thin vertical divider at the right edge.
 */
package com.ixdarix.knowchat.activity.gift;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.ixdarix.knowchat.R;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

@SuppressWarnings("unused")
public class GiftShopPackagePagerTitleView extends SimplePagerTitleView {

    private boolean newStyle = false;
    private boolean drawSplitLine = false;
    Paint splitPaint = null;

    public GiftShopPackagePagerTitleView(Context context, boolean newStyle) {
        super(context);
        this.newStyle = newStyle;
        // Padding and the drawable gap are raw pixels and are not scaled for screen density.
        setPadding(36, 0, 36, 0);
        setCompoundDrawablePadding(12);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {  // 实现颜色渐变
        // eval blends from the normal color at 0 to the selected color at 1, so an enterPercent of
        // 0.5 shows a color halfway between the two.
        int color = ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor);
        setTextColor(color);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {  // 实现颜色渐变
        // Runs the blend in reverse: at a leavePercent of 1 the text is back to mNormalColor.
        int color = ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor);
        setTextColor(color);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Only indexes 0 and 1 change icons; any other index keeps its current drawable.
        if (index == 0) {
            // 第一个选中
            if (newStyle) {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_icon_gift_s, 0, 0, 0);// 左上右下，设置图标
            } else {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_icon_gift_s, 0, 0, 0);// 左上右下，设置图标
            }
        } else if (index == 1) {
            // 第二个选中
            if (newStyle) {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_icon_package_s, 0, 0, 0);// 左上右下，设置图标
            } else {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_icon_package_s, 0, 0, 0);// 左上右下，设置图标
            }
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // Unselected icons ignore newStyle, so both styles share the same unselected drawables.
        if (index == 0) {
            // 第一个未选中
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_icon_gift_n, 0, 0, 0);// 左上右下，设置图标
        } else if (index == 1) {
            // 第二个未选中
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_icon_package_n, 0, 0, 0);// 左上右下，设置图标
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawSplitLine) {
            // The line sits 2 pixels in from the right edge and is inset 32 pixels at top and
            // bottom. On a view 100 pixels tall, it runs from y 32 to y 68.
            canvas.drawLine(getWidth() - 2, 32, getWidth() - 2, getHeight() - 32, splitPaint);
        }
    }

    public void setDrawSplitLine(String color) {
        // Once set, the divider stays on, since nothing in this class turns drawSplitLine off.
        // parseColor throws IllegalArgumentException for a color string it cannot parse.
        drawSplitLine = true;
        splitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        splitPaint.setColor(Color.parseColor(color));
        splitPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        splitPaint.setStrokeWidth(2);
        // invalidate asks for a redraw so onDraw uses the new paint.
        invalidate();
    }
}
