/*
 * Stores the chosen filter on the activity and applies it to the recorder; a null choice is
 * applied as an EffectFilter built from a null path.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import com.aliyun.svideo.sdk.external.struct.effect.EffectFilter;

class FilterSelectListener implements FilterDialog.OnFilterSelectedListener {

    final SVideoRecordActivity activity;

    FilterSelectListener(SVideoRecordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFilterSelected(EffectFilter filter) {

        activity.selectedFilter = filter;
        if (activity.selectedFilter == null) {
            // 表示无滤镜
            activity.recorder.applyFilter(new EffectFilter((String)null));
        } else {
            activity.recorder.applyFilter(activity.selectedFilter);
        }
    }
}
