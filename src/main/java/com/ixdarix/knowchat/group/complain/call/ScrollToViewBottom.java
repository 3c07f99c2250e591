/*
 * A Runnable that scrolls the fragment's typeList by the view's bottom minus the list height; for
 * example, bottom 900 and height 600 give 300.
 */
package com.ixdarix.knowchat.group.complain.call;

import android.view.View;

class ScrollToViewBottom implements Runnable {

    final CallComplainFragment holder;

    final View view;

    ScrollToViewBottom(CallComplainFragment holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void run() {
        // 需要滑动的距离

        int toScroll = view.getBottom() - holder.typeList.getHeight();

        holder.typeList.smoothScrollBy(0, toScroll);
    }
}
