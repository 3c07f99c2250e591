/*
 * Shrinks an activity's root content view to the area left visible by the soft keyboard and
 * restores it when the keyboard goes away. assistActivity builds an instance that registers a
 * global-layout listener on the first child of android.R.id.content and keeps that child's
 * FrameLayout params. possiblyResizeChildOfContent compares the current visible height with the
 * last one it saw and rewrites the params height.
 */
package com.ixdarix.knowchat.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 主要解决 Android 虚拟键盘遮挡输入框的问题，确保在使用虚拟键盘时输入框不会被遮挡。
 */
public class KeyboardResizer {

    public static void assistActivity(Activity activity) {
        new KeyboardResizer(activity);
    }

    private View contentView;
    private int previousHeight;
    private FrameLayout.LayoutParams contentLayoutParams;
    private Activity activity;

    private KeyboardResizer(Activity activity) {
        this.activity = activity;
        // Requires the content frame to have a child view whose layout params are
        // FrameLayout.LayoutParams.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    final void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // previousHeight starts at 0, so the first layout pass with a visible area always sets an
        // explicit height.
        if (usableHeightNow != previousHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            if (Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){
                Rect rect = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                rootViewHeight = rootViewHeight-rect.top;
            }
            int usableHeightSansKeyboard = rootViewHeight;
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Anything hiding more than a quarter of the root height counts as a keyboard.
            // Example: with root 2000 and usable 1200, the difference of 800 exceeds 500, so the
            // height becomes 1200. Usable 1950 leaves a difference of 50 and restores 2000.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                contentLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just became hidden
                contentLayoutParams.height = usableHeightSansKeyboard;
            }
            contentView.requestLayout();
            previousHeight = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect decorViewRect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(decorViewRect);
        int toffset = decorViewRect.top;

        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // From KitKat on, the decor frame's top offset is added, so the height counts from the
            // window top, like the root view height it is compared against.
            return (rect.bottom - rect.top)+toffset;
        }else{
            return (rect.bottom - rect.top);
        }
    }
}
