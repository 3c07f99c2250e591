/*
 * Completion callback for a download started from VipEffectClickListener; it reaches the panel
 * through owner.owner.effectPanel. It first clears the item's premium flag, which hides the cell's
 * progress bar.
 */
package com.zalravan.beauty;

import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class DownloadCallback implements EffectDownloader.DownloadCallback {

    final VipEffectClickListener owner;

    DownloadCallback(VipEffectClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDownloadResult(String filePath) {
        owner.item.premium = false;
        // A non-empty path applies the effect and leaves this item as the only one marked
        // installed. An empty path shows a failure toast. In both cases the current page is
        // redrawn.
        if (StringUtils.isNotEmpty(filePath)) {
            if (owner.owner.effectPanel.listener != null) {
                owner.owner.effectPanel.listener.setEffectFile(owner.item.name);
            }

            for (int k = 0; k < owner.owner.effectPanel.effectItems.size(); k++) {
                owner.owner.effectPanel.effectItems.get(k).installed = false;
            }
            owner.item.installed = true;
        } else {
            ToastUtils.showToastText(owner.owner.context, "下载失败，请稍后重试");
        }
        owner.owner.effectPanel.renderPages(owner.owner.effectPanel.currentPage);
    }
}
