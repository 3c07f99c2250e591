// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): a one-line text tab that shows its selected or
// normal colour.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    /** Bounds of the text itself inside this view (the tab minus its padding and spare room). */
    public Rect getContentBounds() {
        Paint paint = getPaint();
        Rect text = new Rect();
        String value = getText().toString();
        paint.getTextBounds(value, 0, value.length(), text);
        int contentWidth = Math.min(text.width(), getWidth());
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int contentHeight = (int) (metrics.bottom - metrics.top);
        int left = getLeft() + getWidth() / 2 - contentWidth / 2;
        int top = getTop() + getHeight() / 2 - contentHeight / 2;
        return new Rect(left, top, left + contentWidth, top + contentHeight);
    }
}
