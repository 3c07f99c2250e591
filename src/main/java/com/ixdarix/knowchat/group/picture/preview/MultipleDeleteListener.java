package com.ixdarix.knowchat.group.picture.preview;

import android.view.View;

/**
 * Click handler for the title's right icon; hideBars here removes the current image rather than
 * hiding any bar.
 */
class MultipleDeleteListener implements View.OnClickListener {
    final MultipleImagePreviewActivity activity;

    MultipleDeleteListener(MultipleImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideBars();
    }
}
