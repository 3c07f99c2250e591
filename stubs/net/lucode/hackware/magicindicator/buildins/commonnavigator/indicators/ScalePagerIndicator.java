// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): a short rounded bar (15dp by 4dp) under the
// selected tab that stretches to one and a half times its width halfway through a page scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Color;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class ScalePagerIndicator extends LinePagerIndicator {
    private static final float MAX_SCALE = 1.5f;

    public ScalePagerIndicator(Context context) {
        super(context);
        setMode(MODE_EXACTLY);
        setLineWidth(UIUtil.dip2px(context, 15));
        setLineHeight(UIUtil.dip2px(context, 4));
        setRoundRadius(UIUtil.dip2px(context, 2));
        setColors(Color.BLACK);
    }

    /** Lifts the bar this many pixels above the bottom edge. */
    public void setOffsetY(float offsetY) {
        mYOffset = offsetY;
    }

    @Override
    float lineScale(float positionOffset) {
        return 1f + (MAX_SCALE - 1f) * (1f - Math.abs(2f * positionOffset - 1f));
    }
}
