/*
 * Forwards a back click to the host activity's back handling, but only when the fragment is
 * attached to a PersonHomeActivity; the click is tracked either way.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;

class PersonBackClickListener implements View.OnClickListener {
    final PersonHomeFragment fragment;

    PersonBackClickListener(PersonHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A detached fragment gives null here, and any other host activity type is skipped, so the
        // click then does nothing but get tracked.
        if (fragment.getActivity() != null) {
            if(fragment.getActivity() instanceof PersonHomeActivity){
            	((PersonHomeActivity) fragment.getActivity()).onBackPressed();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
