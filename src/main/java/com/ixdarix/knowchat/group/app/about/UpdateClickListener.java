/*
 * Starts an update check when the check-update item is tapped: it builds a default
 * UpdateVerifyOnPack, passes it to the fragment's presenter, and then records the click.
 */
package com.ixdarix.knowchat.group.app.about;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.network.onpack.UpdateVerifyOnPack;

class UpdateClickListener implements View.OnClickListener {
    final AboutAppFragment owner;

    UpdateClickListener(AboutAppFragment owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The presenter is cast to AboutAppPresenter on the next line, which holds because
        // createPresenter returns newPresenter's result.
        UpdateVerifyOnPack onPack = new UpdateVerifyOnPack();
        ((AboutAppPresenter) owner.presenter).checkUpdate(onPack);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
