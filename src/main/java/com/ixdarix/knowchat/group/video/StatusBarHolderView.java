/*
 * A RelativeLayout whose top padding equals the status bar height, so its children sit below the
 * status bar.
 */
package com.ixdarix.knowchat.group.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdarix.knowchat.utils.DisplayUtil;

public class StatusBarHolderView extends RelativeLayout {
    public StatusBarHolderView(@NonNull Context context) {
        this(context, null);
    }

    public StatusBarHolderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarHolderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStatusBarPadding();
    }

    private void applyStatusBarPadding() {
        // Runs once in the constructor. Because it sets all four sides, it replaces any padding
        // given in XML, leaving left, right and bottom at 0.
        setPadding(0, DisplayUtil.getStatusBarHeight(getContext()), 0, 0);
    }
}
