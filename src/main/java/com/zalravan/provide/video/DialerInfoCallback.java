/*
 * Stores the result of a balance query on the picker activity by converting the returned string
 * with NumberUtils.toInt and overwriting accountBalance with it.
 */
package com.zalravan.provide.video;

import com.ixdarix.knowchat.entity.account.BalanceQuery;
import com.ixdarix.knowchat.utils.NumberUtils;

/**
 * 余额查询回调
 */
class DialerInfoCallback implements BalanceQuery.Callback {
    final NimVideoPickerActivity activity;

    DialerInfoCallback(NimVideoPickerActivity activity) {
        this.activity = activity;
    }

    /**
     * 余额查询回调
     *
     * @param balance 余额
     */
    @Override
    public void onResponse(String balance) {
        activity.accountBalance = NumberUtils.toInt(balance);
    }
}
