/*
 * Computes a view's left or top offset relative to an ancestor by walking up the parent chain and
 * adding each level's layout position. The two methods follow the same recursion, one for the
 * horizontal axis and one for the vertical. Scroll and translation are not included.
 */
package com.ixdarix.knowchat.utils;

import android.view.View;

public class ViewOffsetUtils {
    /**
     * 获取目标view相对父容器（最外层或指定的）的位置偏移
     *
     * @param target            目标view
     * @param parentContainer   父容器
     * @return view的相对位置偏移
     */
    public static int getLeftRelativeTo(View target, View parentContainer) {
        if(target == null) { return 0; }
        int offset = target.getLeft();
        // With no container, or with a detached view, the result is the view's own offset. A view
        // 10 px into a parent that sits 20 px into the container gives 30. If the walk reaches a
        // non-View parent before it finds the container, the result is 0.
        if(parentContainer != null && target.getParent() != null) {
            if(target.getParent() == parentContainer) {
                return offset; // 找到了
            } else if(target.getParent() instanceof View) {
                offset += getLeftRelativeTo((View) target.getParent(), parentContainer);
                return offset;
            } else {
                return 0;
            }
        } else { return offset; }
    }
    public static int getTopRelativeTo(View target, View parentContainer) {
        if(target == null) { return 0; }
        int offset = target.getTop();
        if(parentContainer != null && target.getParent() != null) {
            if(target.getParent() == parentContainer) {
                return offset; // 找到了
            } else if(target.getParent() instanceof View) {
                offset += getTopRelativeTo((View) target.getParent(), parentContainer);
                return offset;
            } else {
                return 0;
            }
        } else { return offset; }
    }
}
