/*
 * Volley success listener for the coupon-popup query. It parses the response, and for male users
 * whose result asks for a popup it queues a CouponPopAction on ProvideFragment's popupQueue.
 * Server failures are reported as a toast.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.Response;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.network.topack.CouponPopQueryToPack;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class CouponPopQueryListener implements Response.Listener<String> {
    final ProvideFragment owner;

    CouponPopQueryListener(ProvideFragment provideFragment) {
        this.owner = provideFragment;
    }

    public void onResponse(String response) {
        handleCouponPopResponse(response);
    }


    public void handleCouponPopResponse(String result) {
        CouponPopQueryToPack packBean = CouponPopQueryToPack.parse(result);
        // A null parse result is ignored completely: nothing is queued and no toast is shown.
        if (packBean != null) {
            String returnFlag = packBean.returnFlag;
            String returnText = packBean.returnText;
            if (StringUtils.isNotEmpty(packBean.getIsPopUp()) && PrefsCache.isMale()) {
                // isPopUp must be exactly "1". Queuing is skipped once provideTabFragment holds a
                // created coupon dialog.
                if (packBean.getIsPopUp().equals("1") && this.owner.provideTabFragment == null) {
                    this.owner.popupQueue.addTask(new CouponPopAction(this, this.owner.getActivity(), packBean));
                }
            }
            if (StringUtils.isNotEmpty(returnFlag)) {
                // The failure toast is independent of the popup check above, which runs whatever
                // the flag says.
                if (returnFlag.startsWith("#FAILURE#")) {
                    ToastUtils.showToastText(this.owner.getActivity(), StringUtils.extractErrorMessage(returnText));
                }
            }
        }
    }
}
