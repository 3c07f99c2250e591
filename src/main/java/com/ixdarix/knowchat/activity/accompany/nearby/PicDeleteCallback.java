/*
 * Deletes a selected photo by index from the shared static list, redraws the activity's picture
 * adapter, and shows the add-picture hint once no photos remain.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicChangeNotifier;

class PicDeleteCallback implements com.ixdarix.knowchat.activity.accompany.nearby.SelectedPicAdapter.OnPicDeleteListener {

    final DynamicReleaseActivity activity;

    PicDeleteCallback(DynamicReleaseActivity dynamicReleaseActivity) {
        this.activity = dynamicReleaseActivity;
    }

    @Override
    public void onDelete(int i) {
        DynamicChangeNotifier.selectedPhotos.remove(i);
        // The notify comes after remove so the redraw sees the new size.
        this.activity.picAdapter.notifyDataSetChanged();
        if (DynamicChangeNotifier.selectedPhotos.size() == 0) {
            // The hint is only made visible here, never hidden.
            this.activity.addPicHint.setVisibility(View.VISIBLE);
        }
    }
}
