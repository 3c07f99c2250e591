/*
 * Widens the tap area of honorBecomeIcon. It maps the icon's bounds into userInfoLayout
 * coordinates, grows them by 12dp on each side and installs an ExpandedTouchDelegate on that
 * layout.
 */
package com.ixdarix.knowchat.group.mine;

import android.graphics.Rect;

import com.ixdarix.knowchat.activity.mainframe.ExpandedTouchDelegate;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.ViewOffsetUtils;

class ExpandTouchAreaOne implements Runnable{
    final MineFragment owner;

    ExpandTouchAreaOne(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int left = ViewOffsetUtils.getLeftRelativeTo(owner.honorBecomeIcon, owner.userInfoLayout);
        int top = ViewOffsetUtils.getTopRelativeTo(owner.honorBecomeIcon, owner.userInfoLayout);
        // Uses measured sizes, so this only works after layout; a 40px-wide icon at left 100 spans
        // 100 to 140.
        Rect rect = new Rect(left, top, owner.honorBecomeIcon.getWidth() + left, owner.honorBecomeIcon.getHeight() + top);
        // Negative insets enlarge the rectangle.
        rect.inset(-DisplayUtil.dipToPx(owner.getActivity(), 12.0F), -DisplayUtil.dipToPx(owner.getActivity(), 12.0F));
        ExpandedTouchDelegate delegate = new ExpandedTouchDelegate(rect, owner.honorBecomeIcon);
        // A View holds a single TouchDelegate, so whichever ExpandTouchArea runnable runs last on
        // userInfoLayout replaces the others.
        owner.userInfoLayout.setTouchDelegate(delegate);
    }
}
