package com.contrarywind.timer;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

/**
 * Carries timer task messages to the view on the thread that created this handler.
 */
public final class MessageHandler extends Handler {
    public static final int do__5 = 1000;
    public static final int for__4 = 3000;
    public static final int if__4 = 2000;

    private final WheelView int__4;

    public MessageHandler(WheelView wheelView)
    {
        int__4 = wheelView;
    }

    public final void handleMessage(Message msg)
    {
        // 1000 redraws each tick; 2000 follows a fling; 3000 ends an offset scroll; others are
        // ignored.
        switch (msg.what)
        {
            case do__5:
                int__4.invalidate();
                break;

            case if__4:
                int__4.do__6(WheelView.do__2.FLING);
                break;

            case for__4:
                int__4.if__4();
                break;

            default:
                break;
        }
    }
}
