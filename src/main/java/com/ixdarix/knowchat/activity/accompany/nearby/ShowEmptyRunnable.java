/*
 * Puts the dynamic feed into a location-error state. It sets the error layout's type and hides
 * loading. If the adapter exists, it turns off the adapter's empty view and clears all items
 * before redrawing.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

class ShowEmptyRunnable implements Runnable {

    final NearbyDynamicFragment owner;

    final int errorType;

    ShowEmptyRunnable(NearbyDynamicFragment owner, int errorType) {
        this.owner = owner;
        this.errorType = errorType;
    }

    @Override
    public void run() {
        owner.locationErrorLayout.setErrorType(errorType);
        owner.loadingLayout.setVisibility(View.GONE);
        if (owner.adapter != null) {
            owner.adapter.isUseEmpty(false);
            owner.adapter.getData().clear();
            owner.adapter.notifyDataSetChanged();
        }
    }
}
