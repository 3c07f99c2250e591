package com.ixdarix.knowchat.group.picture.preview;

import com.ixdarix.knowchat.group.picture.imagezoom.ImageViewTouch;

/**
 * Single-tap handler for a preview image that toggles the bars of the hosting activity, and does
 * nothing when the fragment is detached or hosted by another activity.
 */
class PreviewTapListener implements ImageViewTouch.SingleTapListener {
    final ImagePreviewFragment fragment;

    PreviewTapListener(ImagePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleTap() {
        if (fragment.getActivity() instanceof BaseImagePreviewActivity) {
            ((BaseImagePreviewActivity) fragment.getActivity()).toggleBars();
        }
    }
}
