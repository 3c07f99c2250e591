/*
 * Carries requests from the scroll timer tasks to the wheel view on the handler's thread, mapping
 * each message code to a redraw, a snap by smooth scrolling, or the item-selected callback; other
 * codes are ignored.
 */
package com.contrarywind.timer;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class MessageHandler extends Handler {
    public static final int WHAT_INVALIDATE_LOOP_VIEW = 1000;
    public static final int WHAT_ITEM_SELECTED = 3000;
    public static final int WHAT_SMOOTH_SCROLL = 2000;

    private final WheelView wheelView;

    public MessageHandler(WheelView wheelView)
    {
        this.wheelView = wheelView;
    }

    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case WHAT_INVALIDATE_LOOP_VIEW:
                wheelView.invalidate();
                break;

            case WHAT_SMOOTH_SCROLL:
                // Sent when inertia runs out, so FLING is passed as the action.
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;

            case WHAT_ITEM_SELECTED:
                wheelView.onItemSelected();
                break;

            default:
                break;
        }
    }
}
