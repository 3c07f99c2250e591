/*
 * Every tap sets rewardShown. The gift is requested only while the activity's generating flag is
 * true, so a tap at any other time just sets the flag.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

class GiftBoxOpenClickListener implements View.OnClickListener {

    final GiftBoxDialogActivity activity;

    GiftBoxOpenClickListener(GiftBoxDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rewardShown = true;
        if (activity.generating)
            activity.requestGift();
    }
}
