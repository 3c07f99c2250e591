/*
 * Dismiss listener that turns the activity's navMore view back on once its dialog closes, so it
 * responds to presses again.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.DialogInterface;

class KnowTeamDismissListener implements DialogInterface.OnDismissListener {

    final NoticeKnowTeamActivity activity;

    KnowTeamDismissListener(NoticeKnowTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.navMore.setEnabled(true);
    }

}
