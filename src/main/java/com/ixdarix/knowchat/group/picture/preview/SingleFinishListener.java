package com.ixdarix.knowchat.group.picture.preview;

import android.view.View;

/**
 * Click handler for the title's left icon that closes the single preview activity without choosing
 * any image.
 */
class SingleFinishListener implements View.OnClickListener {

    final SingleImagePreviewActivity activity;

    SingleFinishListener(SingleImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
