/*
 * Opens the free goddess screen only when the fragment has positive free dial time. Otherwise it
 * shows a toast telling the user there is no free time and to add some first. Either way the click
 * is reported to analytics.
 */
package com.ixdarix.knowchat.group.mine;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.group.mine.goddess.FreeGoddessActivity;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class FreeGoddessClickListener implements View.OnClickListener {
    final MineFragment fragment;

    FreeGoddessClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // freeDialTime goes through NumberUtils.toInt; for example "30" opens the screen, while
        // "0" or a negative value shows the toast.
        if (NumberUtils.toInt(fragment.freeDialTime) > 0) {
            FreeGoddessActivity.start(fragment.getActivity());
        } else {
            ToastUtils.showToastText(fragment.getActivity(), "当前无可用免费时长，先去增加免费时长吧");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
