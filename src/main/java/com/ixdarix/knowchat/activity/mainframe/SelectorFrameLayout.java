/*
 * A FrameLayout whose selected state is pushed down to its descendants. A tab's icon and label
 * therefore switch together whenever selectTab calls setSelected on the tab.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * 选择控件
 */
public class SelectorFrameLayout extends FrameLayout {
    public SelectorFrameLayout( Context context) {
        super(context);
    }

    public SelectorFrameLayout( Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectorFrameLayout( Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected( boolean selected) {
        super.setSelected(selected);
        this.setChildrenSelected(this, selected);
    }

    /**
     * Recurses into nested ViewGroups but calls setSelected only on leaf views, so intermediate
     * groups keep their own state. Example: in tab > LinearLayout > ImageView, the ImageView is
     * selected and the LinearLayout is not.
     */
    private void setChildrenSelected( ViewGroup parent, boolean selected) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View sub = parent.getChildAt(i);
            if (sub instanceof ViewGroup) {
                setChildrenSelected((ViewGroup) sub, selected);
            } else {
                sub.setSelected(selected);
            }
        }
    }
}
