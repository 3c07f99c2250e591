/*
 * Starts the in-app browser activity directly with an intent that carries ServerConfig.webUrl
 * under the "webUrl" extra, rather than through BaseBrowserH5Activity.start, then reports the
 * click.
 */
package com.ixdarix.knowchat.group.mine;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.config.ServerConfig;

class WebUrlClickListener implements View.OnClickListener {
    final MineFragment fragment;

    WebUrlClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Intent startWeb = new Intent(fragment.getActivity(), BaseBrowserH5Activity.class);
        // webUrl is read at click time, so the current value is always the one sent.
        startWeb.putExtra("webUrl", ServerConfig.webUrl);
        fragment.startActivity(startWeb);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
