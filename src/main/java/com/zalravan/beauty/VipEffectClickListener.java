/*
 * Handles a tap on a sticker that has to be downloaded: when the panel's autoSelect is "Yes" in
 * any case, it marks the item, redraws the current page and starts downloading item.packageUrl
 * with a DownloadCallback tied to this listener; otherwise it shows the VIP tip.
 */
package com.zalravan.beauty;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.entity.StickerItem;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.meeu.R;

class VipEffectClickListener implements View.OnClickListener {
    final EffectPanel.EffectListAdapter owner;
    final StickerItem item;

    VipEffectClickListener(EffectPanel.EffectListAdapter owner, StickerItem item) {
        this.owner = owner;
        this.item = item;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (owner.effectPanel.autoSelect != null && "Yes".equalsIgnoreCase(owner.effectPanel.autoSelect)) {
            // 下载并设置特效
            item.premium = true;
            owner.effectPanel.renderPages(owner.effectPanel.currentPage);
            EffectDownloader.download(owner.context, item.packageUrl, new DownloadCallback(this));
        } else {
            ToastUtils.showToast(owner.context, R.string.kc_effectfile_vip_tips);

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
