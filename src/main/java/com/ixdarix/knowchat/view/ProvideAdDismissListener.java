/*
 * Runs whenever a ProvideAdDialog closes. It stamps the advertisement's displayLimit with the
 * current time in milliseconds as text, saves the advertisement through AdvertisementStore, and
 * posts a refresh event.
 */
package com.ixdarix.knowchat.view;

import android.content.DialogInterface;

import com.ixdarix.knowchat.common.manager.MessageQueue;
import com.ixdarix.knowchat.database.AdvertisementStore;

class ProvideAdDismissListener implements DialogInterface.OnDismissListener {
    final ProvideAdDialog owner;
    ProvideAdDismissListener(ProvideAdDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        String displayLimit = "" + System.currentTimeMillis();
        owner.advertisement.displayLimit = displayLimit;
        AdvertisementStore.getInstance(owner.context).updateAdvertisement(owner.advertisement);
        MessageQueue.postRefreshEvent();
    }
}
