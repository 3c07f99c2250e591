/*
 * Each tick moves the wheel by a tenth of the offset still left, and by at least one unit, so the
 * wheel eases into place. When at most one unit remains, or a non-looping wheel reaches its first
 * or last item, the task cancels itself and asks the handler to report the selected item.
 */
package com.contrarywind.timer;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class SmoothScrollTimerTask extends TimerTask
{
    private int realTotalOffset;
    private int offset;
    private int realOffset;
    private final WheelView wheelView;

    public SmoothScrollTimerTask(WheelView wheelview, int offset)
    {
        wheelView = wheelview;
        this.offset = offset;
        realTotalOffset = Integer.MAX_VALUE;
        realOffset = 0;
    }

    public final void run()
    {
        if (realTotalOffset == Integer.MAX_VALUE)
            realTotalOffset = offset;
        // With 25 left the step is 2, then 2 again from 23; once a tenth truncates to 0 the step
        // becomes 1 or -1.
        realOffset = (int)((float)realTotalOffset * 0.1F);
        if (realOffset == 0)
            if (realTotalOffset < 0)
                realOffset = -1;
            else
                realOffset = 1;
        if (Math.abs(realTotalOffset) <= 1)
        {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(MessageHandler.WHAT_ITEM_SELECTED);
            return;
        }
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() + realOffset);
        if (!wheelView.isLoop())
        {
            float itemHeight = wheelView.getItemHeight();
            float top = (float) -wheelView.getInitPosition() * itemHeight;
            float bottom = (float)(wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            // The step that crossed an edge is undone before stopping.
            if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom)
            {
                wheelView.setTotalScrollY(wheelView.getTotalScrollY() - realOffset);
                wheelView.cancelFuture();
                wheelView.getHandler().sendEmptyMessage(MessageHandler.WHAT_ITEM_SELECTED);
                return;
            }
        }
        wheelView.getHandler().sendEmptyMessage(MessageHandler.WHAT_INVALIDATE_LOOP_VIEW);
        // The remaining offset shrinks by the step just applied, keeping its sign.
        realTotalOffset = realTotalOffset - realOffset;
    }
}
