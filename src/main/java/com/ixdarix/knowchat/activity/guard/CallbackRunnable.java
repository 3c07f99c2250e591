/*
 * Wraps an AnimationDoneCallback as a Runnable so it can be posted and run later; run calls
 * onDone, and a null callback makes it do nothing.
 */
package com.ixdarix.knowchat.activity.guard;

class CallbackRunnable implements Runnable
{
    final FreeLeadDialogActivity activity;
    final FreeLeadDialogActivity.AnimationDoneCallback callback;

    CallbackRunnable(FreeLeadDialogActivity activity, FreeLeadDialogActivity.AnimationDoneCallback callback)
    {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        if (callback != null)
        {
            callback.onDone();
        }
    }
}
