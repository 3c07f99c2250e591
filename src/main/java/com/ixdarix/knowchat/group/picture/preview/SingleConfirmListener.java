package com.ixdarix.knowchat.group.picture.preview;

import android.view.View;

/**
 * Click handler for the use button; hideBars here broadcasts the current image as chosen and
 * closes the screen.
 */
class SingleConfirmListener implements View.OnClickListener {

    final SingleImagePreviewActivity activity;

    SingleConfirmListener(SingleImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideBars();
    }

}
