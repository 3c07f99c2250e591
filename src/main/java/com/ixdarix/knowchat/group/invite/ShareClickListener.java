/*
 * Opens the invite share dialog when InviteRewardFragment has both its top and bottom word lists
 * loaded, refreshing an AppWordConfigCache against the host activity first. Otherwise it asks the
 * fragment to fetch the words again, and the user has to tap again once they arrive.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.invite.InviteShareDialogActivity;
import com.ixdarix.knowchat.entity.AppWordConfigCache;

class ShareClickListener implements View.OnClickListener {
    private final InviteRewardFragment fragment;

    ShareClickListener(InviteRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Null lists and empty lists take the same path to requestAppWords, and no dialog is shown
        // on this tap.
        if (fragment.topWords != null
                && fragment.bottomWords != null) {
            if (fragment.topWords.size() > 0 &&
                    fragment.bottomWords.size() > 0) {
                AppWordConfigCache wordConfig = new AppWordConfigCache();
                wordConfig.refresh(fragment.getActivity());
                InviteShareDialogActivity.launch(fragment.getActivity());
            } else {
                fragment.requestAppWords();
            }
        } else {
            fragment.requestAppWords();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
