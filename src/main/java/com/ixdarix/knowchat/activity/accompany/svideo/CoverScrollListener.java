/*
 * When the cover strip settles on a new item, loads the matching video frame on the serial
 * executor and hands it to a CoverPreviewListener.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.os.AsyncTask;

import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.concurrent.TimeUnit;

class CoverScrollListener implements DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> {

    final SVideoCoverChoiceActivity activity;

    CoverScrollListener(SVideoCoverChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCurrentItemChanged(@androidx.annotation.Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        // Items are two seconds apart, so position 3 requests the frame at 6 s, which is 6,000,000
        // microseconds.
        long pos = TimeUnit.SECONDS.toMicros(adapterPosition * 2);                                    // choice frame.
        SVideoCoverChoiceActivity.FrameLoadTask task = activity.new FrameLoadTask(new CoverPreviewListener(this));
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, pos);
    }
}
