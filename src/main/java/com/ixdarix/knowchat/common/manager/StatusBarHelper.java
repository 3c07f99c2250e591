/*
 * Adjusts views so their content clears the status bar. One method sets a view's height to the
 * status bar height on Lollipop and later; the other adds that height to the view's top padding on
 * every version.
 */
package com.ixdarix.knowchat.common.manager;

import android.view.View;
import android.view.ViewGroup;

import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.DisplayUtil;

public class StatusBarHelper {

    public static void applyStatusBarHeight(View targetView) {
        if (AndroidVersion.isAtLeastL()) {
            // The cast requires MarginLayoutParams or a subclass; any other layout params type
            // throws ClassCastException.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
            params.height = DisplayUtil.getStatusBarHeight(targetView.getContext());
            targetView.setLayoutParams(params);
        }
    }

    public static void addStatusBarPadding(View targetView) {
        int statusBarHeight = DisplayUtil.getStatusBarHeight(targetView.getContext());
        // Adds to the existing top padding instead of replacing it: with 10 px padding and a 24 px
        // bar the result is 34, and a second call would give 58.
        int paddingTop = targetView.getPaddingTop() + statusBarHeight;
        int paddingBottom = targetView.getPaddingBottom();
        int paddingLeft = targetView.getPaddingLeft();
        int paddingRight = targetView.getPaddingRight();
        targetView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
