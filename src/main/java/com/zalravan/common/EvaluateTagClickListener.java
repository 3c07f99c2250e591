/*
 * Toggles evaluation tags in CallEndDialogActivity, keeping selectedItems (keyed by adapter
 * position) and selectedEvaluates in step. The rating set by RatingChangeListener picks the mode:
 * 3 or lower allows several tags, and above 3 allows one.
 */
package com.zalravan.common;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class EvaluateTagClickListener implements BaseQuickAdapter.OnItemClickListener {

    final CallEndDialogActivity activity;

    EvaluateTagClickListener(CallEndDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        EvaluateType dataBean = (EvaluateType) baseQuickAdapter.getItem(position);
        // A second tap on a selected position deselects it, whatever the rating.
        if (activity.selectedItems.containsKey(position)) {
            activity.selectedItems.remove(Integer.valueOf(position));
            activity.selectedEvaluates.remove(dataBean);
        } else if (activity.rating <= 3) {
            activity.selectedItems.put(position, true);
            activity.selectedEvaluates.add(dataBean);
        } else {
            // In single-select mode the old selections are dropped and the whole list is redrawn,
            // so the previously marked row loses its mark.
            activity.selectedItems.clear();
            activity.selectedEvaluates.clear();
            activity.selectedItems.put(position, true);
            activity.selectedEvaluates.add(dataBean);
            activity.evaluateAdapter.notifyDataSetChanged();
        }
        activity.evaluateAdapter.notifyItemChanged(position);
    }

}
