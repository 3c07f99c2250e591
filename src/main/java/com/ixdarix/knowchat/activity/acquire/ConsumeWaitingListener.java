/*
 * Receives the state that ConsumeCallManager reports after ConsumeFragment.startCall. Only the
 * "ConsumeWaiting" state with a bundle goes on: bundle values are copied into the CallInfo given
 * at construction, then ConsumeLoadingActivity opens with it, the fragment's bottom button flag
 * and the bundle's "Scrollbars" list.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.content.Intent;
import android.os.Bundle;

import com.zalravan.cacall.CallInfo;
import com.ixdarix.knowchat.utils.StringUtils;

class ConsumeWaitingListener implements ConsumeCallManager.ConsumeCallback {

    final ConsumeFragment  fragment;

    final CallInfo callInfo;

    ConsumeWaitingListener(ConsumeFragment fragment, CallInfo callInfo) {
        this.fragment = fragment;
        this.callInfo = callInfo;
    }

    @Override
    public void onResult(String state, Bundle bundle) {
        if (StringUtils.isNotEmpty(state) && "ConsumeWaiting".equals(state) && bundle != null) {
            // Bundle's getters return 0 for a missing int key and null for a missing string.
            callInfo.durationSeconds = bundle.getInt("accountBalanceTotal");
            callInfo.priority = bundle.getInt("RefreshSecondNum");
            callInfo.level = bundle.getInt("OverTime");
            callInfo.mode = bundle.getString("DialerIsVip");
            callInfo.legacyCount = bundle.getInt("LuckRewardsDialer");
            callInfo.flags = bundle.getInt("CardRewardsDialer");
            Intent intent = new Intent(fragment.context, ConsumeLoadingActivity.class);
            intent.putExtra("callInfo", callInfo);
            intent.putExtra("BtnBottom", fragment.bottomBtnFlag);
            intent.putExtra("Scrollbars", bundle.getStringArrayList("Scrollbars"));
            // Started through the fragment, which throws if it is no longer attached to an
            // activity.
            fragment.startActivity(intent);
        }

    }
}
