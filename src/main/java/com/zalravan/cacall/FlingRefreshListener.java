package com.zalravan.cacall;

import com.ixdarix.knowchat.view.FlingView;

class FlingRefreshListener implements FlingView.OnFlingClickListener
{
    final NimConsumeVideoActivity activity;

    FlingRefreshListener(NimConsumeVideoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFlingClick()
    {
        // A restart is stop followed by start; nothing happens when videoProcessor is null.
        if (this.activity.videoProcessor != null)
        {
            this.activity.videoProcessor.stop();
            this.activity.videoProcessor.start();
        }
    }
}
