/*
 * Handles a tap on a sticker in the effect panel: when the panel's autoSelect is "Yes" in any
 * case, it hands the sticker name to the panel listener, marks this item as the only installed one
 * and redraws the current page; otherwise it shows the VIP tip.
 */
package com.zalravan.beauty;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.entity.StickerItem;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.meeu.R;

class EffectItemClickListener implements View.OnClickListener {
    final EffectPanel.EffectListAdapter owner;
    final StickerItem item;

    EffectItemClickListener(EffectPanel.EffectListAdapter owner, StickerItem item) {
        this.owner = owner;
        this.item = item;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // A null autoSelect counts as non-VIP and only shows the tip.
        if (owner.effectPanel.autoSelect != null && "Yes".equalsIgnoreCase(owner.effectPanel.autoSelect)) {
            if(owner.effectPanel.listener != null)
                owner.effectPanel.listener.setEffectFile(item.name);

            // Clears every flag first so exactly one item ends up installed.
            for(int i = 0; i < owner.effectPanel.effectItems.size(); ++i){
                owner.effectPanel.effectItems.get(i).installed = false;
            }
            item.installed = true;

            owner.effectPanel.renderPages(owner.effectPanel.currentPage);

        } else {
            ToastUtils.showToast(owner.context, R.string.kc_effectfile_vip_tips);

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
