/*
 * Opens the withdrawal-account activity when the Alipay account name is tapped, asking for a
 * result under request code 1; InviteWithdrawFragment.onActivityResult reads that result back into
 * its Alipay fields.
 */
package com.ixdarix.knowchat.group.invite;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.invite.InviteWithdrawAccountActivity;
import com.ixdarix.knowchat.utils.StringUtils;

class AccountClickListener implements View.OnClickListener {

    final InviteWithdrawFragment fragment;

    AccountClickListener(InviteWithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The default mode is used only when the stored Alipay name and number are both empty; if
        // either has text, EXTRA_ACCOUNT_MODE is set to MODE_MODIFY.
        if(!StringUtils.isNotEmpty(fragment.alipayAccountName)&&!StringUtils.isNotEmpty(fragment.alipayAccountNo)){
            Intent intent=new Intent(fragment.context, InviteWithdrawAccountActivity.class);
            fragment.startActivityForResult(intent,1);
        }else{
            Intent intent=new Intent(fragment.context, InviteWithdrawAccountActivity.class);
            intent.putExtra(InviteWithdrawAccountActivity.EXTRA_ACCOUNT_MODE, InviteWithdrawAccountActivity.MODE_MODIFY);
            fragment.startActivityForResult(intent,1);
        }
        // The analytics click is recorded after the activity has been started.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
