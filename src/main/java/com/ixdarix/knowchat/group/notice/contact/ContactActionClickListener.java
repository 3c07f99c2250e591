/*
 * Click handler bound to one contact. It calls the contact-list fragment's decreaseAttention with
 * the contact captured at construction.
 */
package com.ixdarix.knowchat.group.notice.contact;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.entity.NearbyPerson;

class ContactActionClickListener implements View.OnClickListener {

    final ContactListFragment fragment;
    final NearbyPerson contact;

    ContactActionClickListener(ContactListFragment fragment, NearbyPerson contact) {
        this.fragment = fragment;
        this.contact = contact;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.decreaseAttention(contact);
        // Tracking runs after the fragment call, so the click is not recorded if decreaseAttention
        // throws.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
