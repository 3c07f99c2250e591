/*
 * Submits one score from CallEvaluateDialogActivity. It reads the activity's scores list through
 * the adapter listener, passes the score at its row to submitScore, and then records the click.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.bean.CallEvaluateScore;

class ScoreClickListener implements View.OnClickListener {
    final ScoreItemChildClickListener adapterListener;
    /**
     * Row index of the tapped score.
     */
    final int position;

    ScoreClickListener(ScoreItemChildClickListener adapterListener, int position) {
        this.adapterListener = adapterListener;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A null or empty list submits nothing. Otherwise position must lie within the list, for
        // example 0 to 4 for five scores.
        if (adapterListener.activity.scores != null && adapterListener.activity.scores.size() > 0) {
            adapterListener.activity.submitScore(adapterListener.activity.scores.get(position).getScore());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
