/*
 * Parses the recharge package response handed over by PostResponseListener and, when the flag
 * starts with #SUCCESS#, stores it on the owning dialog and renders its package pages; otherwise
 * the load-error state is shown.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.ixdarix.knowchat.entity.CurPayPackageConfig;

class PaymentQueryRunnable implements Runnable {
    final PostResponseListener holder;
    final String responseBody;

    PaymentQueryRunnable(PostResponseListener holder, String responseBody) {
        this.holder = holder;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        CurPayPackageConfig response = CurPayPackageConfig.parseCurPayPackageConfig(responseBody);
        if (response != null && response.returnFlag.startsWith("#SUCCESS#")) {
            holder.owner.rechargeInfo = response;
            holder.owner.renderPackagePages();
        } else {
            holder.owner.showLoadError();
        }
        // The loading view is hidden on both paths.
        holder.owner.loadingView.setVisibility(View.GONE);
    }
}
