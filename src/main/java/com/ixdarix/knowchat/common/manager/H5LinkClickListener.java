package com.ixdarix.knowchat.common.manager;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.config.ServerConfig;

/**
 * 查看用户协议
 */
final class H5LinkClickListener implements View.OnClickListener {
    final Context context;

    H5LinkClickListener(Context context) {
        this.context = context;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Opens the user agreement page, as read at click time (DomainManager sets it).
        Intent loadIntent = new Intent(context, BaseBrowserH5Activity.class);
        loadIntent.putExtra("webUrl", ServerConfig.userAgreementUrl);
        context.startActivity(loadIntent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
