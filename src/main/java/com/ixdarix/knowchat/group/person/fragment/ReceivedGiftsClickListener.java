/*
 * Opens the received-gifts list from the gift tab. One's own profile goes to
 * MineReceivedGiftListActivity with a title, member ID and port type, while another member's
 * profile goes to PersonHomeReceiveGiftsActivity with only the member ID.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mine.MineReceivedGiftListActivity;
import com.ixdarix.knowchat.activity.person.PersonHomeReceiveGiftsActivity;

class ReceivedGiftsClickListener implements View.OnClickListener {
    final PersonGiftFragment owner;

    ReceivedGiftsClickListener(PersonGiftFragment owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        Intent intent = new Intent();
        if (owner.isSelf) {
            intent.setClass(owner.getActivity(), MineReceivedGiftListActivity.class);
            intent.putExtra("title", owner.getString(R.string.kc_received_gift));
            // The two activities read different extra keys, MEMBERID here and memberID below, so
            // each key must match its target.
            intent.putExtra("MEMBERID", owner.memberId);
            intent.putExtra("PortType", "All");
        } else {
            intent.setClass(owner.getActivity(), PersonHomeReceiveGiftsActivity.class);
            intent.putExtra("memberID", owner.memberId);
        }
        owner.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
