/*
 * Runs one step of a fling on each timer tick, moving the wheel's scroll offset by a share of a
 * velocity that shrinks by 20 every tick. Non-looping wheels are held to their first and last
 * item, and reaching either edge ends the fling. Redraws and the final snap are requested by
 * posting messages to the wheel's handler.
 */
package com.contrarywind.timer;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class InertiaTimerTask extends TimerTask
{
    private float mCurrentVelocityY;
    private final float mFirstVelocityY;
    private final WheelView mWheelView;

    public InertiaTimerTask(WheelView wheelview, float velocity)
    {
        mWheelView = wheelview;
        mFirstVelocityY = velocity;
        // Sentinel: the current velocity has not been initialised yet
        mCurrentVelocityY = Integer.MAX_VALUE;
    }

    public final void run()
    {
        // On the first tick the start velocity is clamped to plus or minus 2000, so 3500 becomes
        // 2000, which moves the offset by 20 on that tick.
        if (mCurrentVelocityY == Integer.MAX_VALUE)
            if (Math.abs(mFirstVelocityY) > 2000F)
                mCurrentVelocityY = mFirstVelocityY <= 0.0F ? -2000F : 2000F;
            else
                mCurrentVelocityY = mFirstVelocityY;
        // Once speed is at most 20 the fling stops and the handler snaps the wheel into place
        // through smooth scrolling.
        if (Math.abs(mCurrentVelocityY) >= 0.0F && Math.abs(mCurrentVelocityY) <= 20F)
        {
            mWheelView.cancelFuture();
            mWheelView.getHandler().sendEmptyMessage(MessageHandler.WHAT_SMOOTH_SCROLL);
            return;
        }
        // The cast truncates, so a speed of 1980 gives a step of 19, and a positive velocity
        // lowers the scroll offset.
        int delta = (int)(mCurrentVelocityY / 100F);
        mWheelView.setTotalScrollY(mWheelView.getTotalScrollY() - (float)delta);
        if (!mWheelView.isLoop())
        {
            float itemHeight = mWheelView.getItemHeight();
            float top = (float) -mWheelView.getInitPosition() * itemHeight;
            float bottom = (float)(mWheelView.getItemsCount() - 1 - mWheelView.getInitPosition()) * itemHeight;
            double totalScrollY = mWheelView.getTotalScrollY();
            double margin = 0.25D * (double)itemHeight;
            // Within a quarter item of an edge, that edge is moved to the offset before this step,
            // so the check below fires when moving toward it.
            if (totalScrollY - margin < (double)top)
                top = mWheelView.getTotalScrollY() + (float)delta;
            else
            if ((double)mWheelView.getTotalScrollY() + margin > (double)bottom)
                bottom = mWheelView.getTotalScrollY() + (float)delta;
            // Hitting an edge clamps the offset there and sets speed to 40 or -40; the decay below
            // brings that to 20 or -20 at once, so the next tick ends the fling.
            if (mWheelView.getTotalScrollY() <= top)
            {
                mCurrentVelocityY = 40F;
                mWheelView.setTotalScrollY((int)top);
            } else
            if (mWheelView.getTotalScrollY() >= bottom)
            {
                mWheelView.setTotalScrollY((int)bottom);
                mCurrentVelocityY = -40F;
            }
        }
        if (mCurrentVelocityY < 0.0F)
            mCurrentVelocityY = mCurrentVelocityY + 20F;
        else
            mCurrentVelocityY = mCurrentVelocityY - 20F;
        mWheelView.getHandler().sendEmptyMessage(MessageHandler.WHAT_INVALIDATE_LOOP_VIEW);
    }
}
