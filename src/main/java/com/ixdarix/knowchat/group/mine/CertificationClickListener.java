/*
 * Handles a click on the certification entry of MineFragment. It opens the honor list page for
 * users cached as female and the photo certification page for everyone else, then reports the
 * click to Sensors analytics.
 */
package com.ixdarix.knowchat.group.mine;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.mine.certification.PhotoCertificationActivity;
import com.ixdarix.knowchat.activity.provide.HonorQueryWebviewActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;

/**
 * 跳转荣誉页面或拍照认证页面
 */
class CertificationClickListener implements View.OnClickListener{
    final MineFragment owner;

    CertificationClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The gender is read from PrefsCache at click time, so the target follows the cached
        // profile.
        if(PrefsCache.isFemale()) {
            HonorQueryWebviewActivity.start(owner.getActivity());// 启动：荣誉权列表（web页面列表）
        } else {
            PhotoCertificationActivity.start(owner.getActivity(), "");// 启动：拍照认证
        }
        // Reported after navigation starts, as the @SensorsDataInstrumented marker on onClick
        // expects.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
