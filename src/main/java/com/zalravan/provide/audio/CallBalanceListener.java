/*
 * Balance-query callback that parses the returned string with NumberUtils.toInt and stores it in
 * the picker activity's accountBalanceTotal, which onSumAccountBalanceTotal later returns.
 */
package com.zalravan.provide.audio;

import com.ixdarix.knowchat.entity.account.BalanceQuery;
import com.ixdarix.knowchat.utils.NumberUtils;

class CallBalanceListener implements BalanceQuery.Callback {
    final NimAudioPickerActivity activity;

    CallBalanceListener(NimAudioPickerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        activity.accountBalanceTotal = NumberUtils.toInt(result);
    }
}
