/*
 * Opens WithdrawRecordsInfoActivity for a tapped withdrawal record. It passes the item's label as
 * withdrawID, and the list activity's current year and month joined into one yearMonth string.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.entity.PaymentStatus;

/**
 * 提现记录-记录Item点击监听
 */

class RecordsItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final WithdrawRecordsListActivity activity;

    RecordsItemClickListener(WithdrawRecordsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PaymentStatus status = (PaymentStatus) (adapter.getItem(position));
        // A null item, for example at a position the adapter cannot resolve, is ignored and
        // nothing is opened.
        if (status != null) {
            Intent intent = new Intent(activity, WithdrawRecordsInfoActivity.class);
            intent.putExtra("withdrawID", status.label);

            // 月份不足两位时补0
            if (activity.month < 10) {
                intent.putExtra("yearMonth", activity.year + "0" + activity.month);
            }
            else {
                // The empty string forces string concatenation; without it, year and month would
                // be added as integers.
                intent.putExtra("yearMonth", activity.year + "" + activity.month);
            }
            activity.startActivity(intent);
        }
    }
}
