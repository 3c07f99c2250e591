/*
 * Same error-state switch for the nearby-people list: the error layout gets the given type and
 * loading is hidden. A non-null nearbyAdapter loses its empty view and all rows, then redraws
 * fully.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

class ShowErrorRunnable implements Runnable {

    final NearbyPeopleFragment owner;

    final int errorType;

    ShowErrorRunnable(NearbyPeopleFragment owner, int errorType) {
        this.owner = owner;
        this.errorType = errorType;
    }

    @Override
    public void run() {
        owner.locationErrorLayout.setErrorType(errorType);
        owner.loadingLayout.setVisibility(View.GONE);
        if (owner.nearbyAdapter != null) {
            owner.nearbyAdapter.isUseEmpty(false);
            owner.nearbyAdapter.getData().clear();
            owner.nearbyAdapter.notifyDataSetChanged();
        }
    }
}
