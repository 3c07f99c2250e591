/*
 * Reacts to the consume call manager's result. When the action is ConsumeWaiting and parameters
 * arrive, it copies values from the bundle into the shared CallInfo and opens
 * NewConsumeWaitActivity. Any other action, or null parameters, does nothing.
 */
package com.ixdarix.knowchat.group.consume;

import android.content.Intent;
import android.os.Bundle;

import com.zalravan.cacall.CallInfo;
import com.ixdarix.knowchat.activity.acquire.ConsumeCallManager;
import com.ixdarix.knowchat.group.consume.entity.CallPartitionConfig;
import com.ixdarix.knowchat.utils.StringUtils;

class ConsumeWaitCallback implements ConsumeCallManager.ConsumeCallback {
    final CallInfo callInfo;
    final ConsumeFragment activity;
    final CallPartitionConfig partitionConfig;

    ConsumeWaitCallback(ConsumeFragment consumeFragment, CallInfo callInfo, CallPartitionConfig callPartitionConfig) {
        this.activity = consumeFragment;
        this.callInfo = callInfo;
        this.partitionConfig = callPartitionConfig;
    }

    @Override
    public void onResult(String action, Bundle params) {
        if (StringUtils.isNotEmpty(action)
                && "ConsumeWaiting".equals(action)
                && params != null) {

            // Bundle.getInt gives 0 and getString gives null for an absent key, so missing values
            // reach the wait screen as those defaults.
            callInfo.durationSeconds = (params.getInt("accountBalanceTotal"));
            callInfo.priority = (params.getInt("RefreshSecondNum"));
            callInfo.level = (params.getInt("OverTime"));
            callInfo.mode = (params.getString("DialerIsVip"));
            callInfo.legacyCount = (params.getInt("LuckRewardsDialer"));
            callInfo.flags = (params.getInt("CardRewardsDialer"));

            Intent intent = new Intent(activity.context, NewConsumeWaitActivity.class);
            // The keys "callInfo" and "UNID" must match what NewConsumeWaitActivity.readIntent
            // reads. Without either one, that screen calls finish.
            intent.putExtra("callInfo", callInfo);
            intent.putExtra("UNID", partitionConfig.getUnid());
            activity.startActivity(intent);
        }
    }

}
