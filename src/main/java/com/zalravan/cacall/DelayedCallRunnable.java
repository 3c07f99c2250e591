/*
 * Runnable that, when run, calls queryChargeStatus with the two strings captured at construction,
 * so the query can be deferred by posting it to a handler.
 */
package com.zalravan.cacall;

class DelayedCallRunnable implements Runnable
{
    final NimConsumeVideoActivity activity;
    final String firstText;
    final String secondText;

    DelayedCallRunnable(NimConsumeVideoActivity activity, String firstText, String secondText)
    {
        this.activity = activity;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public void run()
    {
        this.activity.queryChargeStatus(this.firstText, this.secondText);
    }
}
