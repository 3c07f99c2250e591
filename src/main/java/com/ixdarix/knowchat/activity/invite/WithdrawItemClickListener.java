/*
 * Opens the order detail screen for a tapped withdraw row, passing the row's label and a key built
 * from the activity's selected year and month. Items that are not PaymentStatus are ignored.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.entity.PaymentStatus;

class WithdrawItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final InviteWithdrawDetailsActivity activity;

    WithdrawItemClickListener(InviteWithdrawDetailsActivity host) {
        this.activity = host;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object object = adapter.getItem(position);
        if (object != null && object instanceof PaymentStatus) {
            PaymentStatus status = (PaymentStatus) object;
            // Year followed by the month padded to two digits
            String keyword = activity.year +
                    (activity.month < 10 ? "0" + activity.month : activity.month + "");
            WithdrawOrderDetailActivity.start(activity.context, status.label, keyword);
        }
    }
}
