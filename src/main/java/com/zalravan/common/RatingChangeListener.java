/*
 * Reacts to user changes of CallEndDialogActivity's rating bar. It reveals the submit view, resets
 * tag selections, stores a whole-star rating and picks the tag list. Ratings of 3 or lower load
 * the activity's evaluate types. Higher ratings load shuffled config types for CA, PROVIDE and
 * OFFER calls only, and for other call types may call animateLayout(false).
 */
package com.zalravan.common;

import android.view.View;
import android.widget.RatingBar;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.entity.CallEvaluateConfig;

import java.util.ArrayList;
import java.util.Collections;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final CallEndDialogActivity activity;

    RatingChangeListener(CallEndDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
        // b is fromUser. Programmatic setRating calls, including the ones below, arrive with b
        // false and reach only the tracking call.
        if (b) {
            if (activity.submitView.getVisibility() != View.VISIBLE) {
                activity.submitView.setVisibility(View.VISIBLE);
                activity.slideButtonsIn();
            }
            // Selections are cleared on every change because both the tag list and
            // EvaluateTagClickListener's select mode depend on the rating.
            activity.selectedItems.clear();
            activity.selectedEvaluates.clear();
            // Rounds half up to a whole star: 3.5 becomes 4 and 2.4 becomes 2.
            activity.rating = (int) (v + 0.5F);
            ratingBar.setRating(activity.rating);
            if (activity.rating <= 3) {
                // A zero rating redraws the bar at one star while activity.rating stays 0.
                if (activity.rating < 1) {
                    ratingBar.setRating(1);
                }
                activity.evaluateAdapter.setNewData(activity.loadEvaluateTypes());
                if (!activity.pendingFlag) {
                    activity.animateLayout(true);
                }
            } else {
                // animateLayout(true) is called only when pendingFlag is false, and
                // animateLayout(false) only when it is true.
                if (activity.callType == CallType.CA
                        || activity.callType == CallType.PROVIDE
                        || activity.callType == CallType.OFFER
                ) {
                    ArrayList<EvaluateType> types = CallEvaluateConfig.getInstance().getTypeList(10015);
                    Collections.shuffle(types);
                    activity.evaluateAdapter.setNewData(types);
                    if (!activity.pendingFlag) {
                        activity.animateLayout(true);
                    }
                } else {
                    if (activity.pendingFlag) {
                        activity.animateLayout(false);
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
    }

}
