// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): a tab made of any layout, whose looks the caller
// changes in its OnPagerTitleChangeListener. The callers' renamed listener names are kept: do__6 is
// onSelected, if__5 onDeselected, do__5 onLeave and if__4 onEnter; a listener overrides either name.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonPagerTitleView extends FrameLayout implements IPagerTitleView {
    private OnPagerTitleChangeListener mOnPagerTitleChangeListener;

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    public void setContentView(int layoutId) {
        View child = LayoutInflater.from(getContext()).inflate(layoutId, null);
        removeAllViews();
        addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener listener) {
        mOnPagerTitleChangeListener = listener;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    public interface OnPagerTitleChangeListener {
        default void onSelected(int index, int totalCount) {
            do__6(index, totalCount);
        }

        default void do__6(int index, int totalCount) {
        }

        default void onDeselected(int index, int totalCount) {
            if__5(index, totalCount);
        }

        default void if__5(int index, int totalCount) {
        }

        default void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            do__5(index, totalCount, leavePercent, leftToRight);
        }

        default void do__5(int index, int totalCount, float leavePercent, boolean leftToRight) {
        }

        default void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            if__4(index, totalCount, enterPercent, leftToRight);
        }

        default void if__4(int index, int totalCount, float enterPercent, boolean leftToRight) {
        }
    }
}
