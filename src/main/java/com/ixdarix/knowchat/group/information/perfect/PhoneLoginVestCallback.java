/*
 * Listener for the vest phone-login reply. Each raw response first ends the login timer with the
 * reply's return flag, or with an empty flag when the reply cannot be parsed. After that, success
 * continues only when the profile flag is Yes, and a failure shows the server text.
 */
package com.ixdarix.knowchat.group.information.perfect;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.PhoneLoginVestToPack;

class PhoneLoginVestCallback extends ViewResponseListener<PhoneLoginVestToPack> {

    final PhoneLoginCallback owner;

    PhoneLoginVestCallback(PhoneLoginCallback hoster, MvpView mvpView, Class bodyClazz, String tag){
        super(mvpView, bodyClazz, tag);
        owner = hoster;
    }

    @Override
    public void handleResponse(String response) {
        super.handleResponse(response);
        // Parses the reply again here only for its flag, so a reply that fails to parse still
        // stops the timer with an empty flag.
        PhoneLoginVestToPack toPack = PhoneLoginVestToPack.parse(response);
        if (toPack != null) {
            AnalyticsTracker.endLoginResTimer("\u9a8c\u8bc1\u7801", toPack.returnFlag);
        } else {
            AnalyticsTracker.endLoginResTimer("\u9a8c\u8bc1\u7801", "");
        }
    }

    @Override
    public void onSuccess(PhoneLoginVestToPack toPack) {
        super.onSuccess(toPack);
        String perfectData = toPack.getPerfectInfoFlag();
        if (owner.presenter.view != null) {
            // Any flag other than Yes, including null, is treated as a failed submit: the view
            // shows a toast and hides loading.
            if ("Yes".equals(perfectData)) {
                owner.presenter.view.onPhoneLoginSuccess(toPack);
            } else {
                owner.presenter.view.showToastMessage("\u63d0\u4ea4\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u8bd5\u8bd5\u54e6\uff01");
                owner.presenter.view.hideLoading();
            }
        }
    }

    @Override
    public void onFailure(ResponseData data) {
        super.onFailure(data);

        if(owner.presenter.view != null){
            owner.presenter.view.showToastMessage(data.getReturnText());
        }
    }

    @Override
    public boolean shouldNotifyData() {
        return false;
    }

    @Override
    public boolean shouldSkipDismiss() {
        return true;
    }
}
