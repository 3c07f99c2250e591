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
        // A tap on the layer closes the notice input and the xyq panel; nothing happens when videoProcessor is null.
        if (this.activity.videoProcessor != null)
        {
            this.activity.videoProcessor.pauseNotice();
            this.activity.videoProcessor.hideXyqPanel();
        }
    }
}
