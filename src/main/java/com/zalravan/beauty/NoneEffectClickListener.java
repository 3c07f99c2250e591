/*
 * Handles the "no effect" entry of the effect panel: it sends "none" to the panel listener with no
 * VIP check, marks only this entry as installed and redraws the current page.
 */
package com.zalravan.beauty;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.entity.StickerItem;

class NoneEffectClickListener implements View.OnClickListener {
    final EffectPanel.EffectListAdapter owner;
    final StickerItem item;

    NoneEffectClickListener(EffectPanel.EffectListAdapter owner, StickerItem item) {
        this.owner = owner;
        this.item = item;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // "none" is the name BeautyRenderer.applyParams treats as no sticker, so no effect item is
        // loaded for it.
        if(owner.effectPanel.listener != null)
            owner.effectPanel.listener.setEffectFile("none");

        for(int i = 0; i < owner.effectPanel.effectItems.size(); ++i){
            owner.effectPanel.effectItems.get(i).installed = false;
        }
        item.installed = true;

        owner.effectPanel.renderPages(owner.effectPanel.currentPage);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
