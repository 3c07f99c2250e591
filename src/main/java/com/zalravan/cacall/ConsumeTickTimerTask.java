/*
 * Timer task that only posts 65537 to mainHandler, which moves each tick onto that handler's
 * thread. Exceptions are caught and printed so they never escape run.
 */
package com.zalravan.cacall;

import java.util.TimerTask;

class ConsumeTickTimerTask extends TimerTask
{
    final NimConsumeVideoActivity activity;

    ConsumeTickTimerTask(NimConsumeVideoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            this.activity.mainHandler.sendEmptyMessage(65537);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
