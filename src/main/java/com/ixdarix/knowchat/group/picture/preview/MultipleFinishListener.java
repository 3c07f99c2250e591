package com.ixdarix.knowchat.group.picture.preview;

import android.view.View;

/**
 * Click handler for the title's left icon that simply closes the multiple preview activity without
 * passing any result.
 */
class MultipleFinishListener implements View.OnClickListener {
    final MultipleImagePreviewActivity activity;

    MultipleFinishListener(MultipleImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
