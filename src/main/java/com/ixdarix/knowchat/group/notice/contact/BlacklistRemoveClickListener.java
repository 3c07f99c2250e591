package com.ixdarix.knowchat.group.notice.contact;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.entity.NearbyPerson;

/**
 * Click listener for a contact's action button.
 * Passes the contact's member id to the presenter when clicked.
 */
class BlacklistRemoveClickListener implements View.OnClickListener {
    final BlacklistFragment fragment;
    final NearbyPerson item;

    BlacklistRemoveClickListener(BlacklistFragment fragment, NearbyPerson item) {
        this.fragment = fragment;
        this.item = item;
    }

    /**
     * The member is fixed at construction, so a row that shows a different item needs a new
     * listener. The click is tracked after the removal call.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        ((ContactsContract.ContactsPresenterContract) fragment.presenter).removeFromBlacklist(item.memberId);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
