/*
 * Bounces the fragment's sexGodIcon and, when the bounce animation ends, lets a
 * PersonHonorDialogListener open the honor application page picked by showMsOption.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.ViewAnimator;

class PersonFollowClickListener implements View.OnClickListener {
    final PersonHomeFragment fragment;
    /**
     * Read later by PersonHonorDialogListener to choose between the two honor pages.
     */
    final boolean showMsOption;

    PersonFollowClickListener(PersonHomeFragment fragment, boolean showMsOption) {
        this.fragment = fragment;
        this.showMsOption = showMsOption;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        ViewAnimator.bounceWithListener(fragment.sexGodIcon, new PersonHonorDialogListener(this));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
