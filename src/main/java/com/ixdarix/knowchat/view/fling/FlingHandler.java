/*
 * Steps the controller's Scroller once per message, passes each position change to the callback,
 * and re-posts the same message code until the scroller finishes.
 */
package com.ixdarix.knowchat.view.fling;

import android.os.Handler;
import android.os.Message;

class FlingHandler extends Handler {
    final FlingController controller;

    FlingHandler(FlingController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(final Message msg) {
        controller.scroller.computeScrollOffset();
        final int y = controller.scroller.getCurrY();
        final int diff = controller.lastY - y;
        controller.lastY = y;
        if (diff != 0) {
            controller.callback.onScroll(diff);
        }
        // Positions are ints, so this stops the scroller as soon as it lands exactly on its final
        // Y, even if time remains.
        if (Math.abs(y - controller.scroller.getFinalY()) < 1) {
            controller.scroller.getFinalY();
            controller.scroller.forceFinished(true);
        }
        // Code 0 comes from a scroll or fling and moves on to notifyFinish, which posts code 1; a
        // finished code 1 ends the cycle with notifyStop.
        if (!controller.scroller.isFinished()) {
            controller.handler.sendEmptyMessage(msg.what);
        } else if (msg.what == 0) {
            //0：继续滑动的消息
            controller.notifyFinish();
        } else {
            controller.notifyStop();
        }
    }
}
