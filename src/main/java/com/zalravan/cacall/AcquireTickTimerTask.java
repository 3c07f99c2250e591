/*
 * Timer task that only posts 65537 to uiHandler, which moves each tick onto the handler's thread.
 * Exceptions are caught and printed so they never escape run.
 */
package com.zalravan.cacall;

import java.util.TimerTask;

class AcquireTickTimerTask extends TimerTask
{
    final NimAcquireVideoActivity activity;

    AcquireTickTimerTask(NimAcquireVideoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            this.activity.uiHandler.sendEmptyMessage(65537);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
