/*
 * Updates the crop activity whenever the slice bar's range moves: it stores the bar's left margin,
 * derives the selected length, shows it in the label and syncs the player.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.ixdarix.knowchat.view.VideoSliceSeekBar;

class SliceSeekCallback implements VideoSliceSeekBar.OnRangeChangeListener {
    final SVideoCropActivity activity;

    SliceSeekCallback(SVideoCropActivity activity){
        this.activity = activity;
    }
    // when SeekBar changed
    @Override
    public void onRangeChange(float minValue, float maxValue, int action) {
        synchronized (activity.sliceBar) {
            activity.thumbStep = activity.sliceBar.getLeftMargin();
            // The range width is multiplied by 15 and rounded by Math.rint, with halves going to
            // even: a range of 0.0 to 0.5 gives 7.5, which is stored as 8.
            activity.selectedSeconds = (long) Math.rint((maxValue - minValue) * 15.0F);

            activity.selectedTimeText.setText("已选取"+activity.selectedSeconds + "s");

            activity.syncPlayerToScroll();
        }
    }
}
