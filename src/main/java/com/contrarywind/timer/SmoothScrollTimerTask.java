package com.contrarywind.timer;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

/**
 * Eases the offset toward zero, a tenth of the remainder per tick but never less than 1.
 */
public final class SmoothScrollTimerTask extends TimerTask
{
    private int do__5;
    private int for__4;
    private int if__4;
    private final WheelView int__4;

    public SmoothScrollTimerTask(WheelView wheelview, int offset)
    {
        int__4 = wheelview;
        for__4 = offset;
        do__5 = 0x7fffffff;
        if__4 = 0;
    }

    public final void run()
    {
        // The MAX_VALUE sentinel marks the first run.
        if (do__5 == 0x7fffffff)
            do__5 = for__4;
        // 25 remaining gives 2; 7 gives 0, forced to ±1.
        if__4 = (int)((float)do__5 * 0.1F);
        if (if__4 == 0)
            if (do__5 < 0)
                if__4 = -1;
            else
                if__4 = 1;
        if (Math.abs(do__5) <= 1)
        {
            int__4.do__8();
            int__4.getHandler().sendEmptyMessage(3000);
            return;
        }
        WheelView wheelview = int__4;
        wheelview.setTotalScrollY(wheelview.getTotalScrollY() + if__4);
        if (!int__4.for__5())
        {
            float itemHeight = int__4.getItemHeight();
            float top = (float) -int__4.getInitPosition() * itemHeight;
            float bottom = (float)(int__4.getItemsCount() - 1 - int__4.getInitPosition()) * itemHeight;
            // Past an edge the step is undone and the scroll ends early.
            if ((float)int__4.getTotalScrollY() <= top || (float)int__4.getTotalScrollY() >= bottom)
            {
                WheelView boundedView = int__4;
                boundedView.setTotalScrollY(boundedView.getTotalScrollY() - if__4);
                int__4.do__8();
                int__4.getHandler().sendEmptyMessage(3000);
                return;
            }
        }
        int__4.getHandler().sendEmptyMessage(1000);
        // Remaining shrinks only after an in-bounds step.
        do__5 = do__5 - if__4;
    }
}
