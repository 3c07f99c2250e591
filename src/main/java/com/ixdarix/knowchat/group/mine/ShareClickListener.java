/*
 * Handles the share tap. It sets the fragment's skipRefresh flag, then uses the cached share texts
 * if any exist, or fetches them when the list is empty or null. The fetched result is handled by
 * ShareCopyResponseListener, which follows the same clear, refresh and show path.
 */
package com.ixdarix.knowchat.group.mine;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zalravan.common.MineAddDialogActivity;
import com.ixdarix.knowchat.entity.AppWordConfigCache;

class ShareClickListener implements View.OnClickListener {
    final MineFragment fragment;

    ShareClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Set before either branch, so it holds whether the dialog opens now or after loading.
        fragment.skipRefresh = true;
        if (fragment.appWordConfigs != null && fragment.appWordConfigs.size() > 0) {
            // 本地缓存可用
            //刷新文案
            fragment.appWordConfigs.clear();
            // The list is emptied before the cache refresh, so the next tap takes the load branch
            // unless the list has been filled again.
            new AppWordConfigCache().refresh(fragment.getActivity());
            //显示文案
            MineAddDialogActivity.start(fragment.getActivity());

        } else {
            // 获取最新文案
            fragment.loadWebConfig();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
