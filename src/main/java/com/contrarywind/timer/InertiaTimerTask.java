package com.contrarywind.timer;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

/**
 * Fling task: each run scrolls by a hundredth of the velocity, then moves the velocity 20 closer
 * to zero.
 */
public final class InertiaTimerTask extends TimerTask
{
    private float do__5;
    private final float if__4;
    private final WheelView for__4;

    public InertiaTimerTask(WheelView wheelview, float velocity)
    {
        for__4 = wheelview;
        if__4 = velocity;
        // Sentinel: the current velocity has not been initialised yet
        do__5 = 2.1474836E09F;
    }

    public final void run()
    {
        // First run only: clamp to ±2000, so 3500 starts at 2000 and -50 stays -50.
        if (do__5 == 2.1474836E09F)
            if (Math.abs(if__4) > 2000F)
                do__5 = if__4 <= 0.0F ? -2000F : 2000F;
            else
                do__5 = if__4;
        if (Math.abs(do__5) >= 0.0F && Math.abs(do__5) <= 20F)
        {
            for__4.do__8();
            for__4.getHandler().sendEmptyMessage(2000);
            return;
        }
        // Truncates toward zero, so 2000 gives 20 and 150 gives 1; positive velocity lowers
        // totalScrollY.
        int delta = (int)(do__5 / 100F);
        WheelView wheelview = for__4;
        wheelview.setTotalScrollY(wheelview.getTotalScrollY() - (float)delta);
        if (!for__4.for__5())
        {
            float itemHeight = for__4.getItemHeight();
            float top = (float) -for__4.getInitPosition() * itemHeight;
            float bottom = (float)(for__4.getItemsCount() - 1 - for__4.getInitPosition()) * itemHeight;
            double totalScrollY = for__4.getTotalScrollY();
            double margin = 0.25D * (double)itemHeight;
            // Within a quarter item of an edge, the limit becomes the pre-step position, so any
            // further move that way bounces.
            if (totalScrollY - margin < (double)top)
                top = for__4.getTotalScrollY() + (float)delta;
            else
            if ((double)for__4.getTotalScrollY() + margin > (double)bottom)
                bottom = for__4.getTotalScrollY() + (float)delta;
            // Pin at the limit and reverse at 40, which decays away in two ticks.
            if ((float)for__4.getTotalScrollY() <= top)
            {
                do__5 = 40F;
                for__4.setTotalScrollY((int)top);
            } else
            if ((float)for__4.getTotalScrollY() >= bottom)
            {
                for__4.setTotalScrollY((int)bottom);
                do__5 = -40F;
            }
        }
        if (do__5 < 0.0F)
            do__5 = do__5 + 20F;
        else
            do__5 = do__5 - 20F;
        for__4.getHandler().sendEmptyMessage(1000);
    }
}
