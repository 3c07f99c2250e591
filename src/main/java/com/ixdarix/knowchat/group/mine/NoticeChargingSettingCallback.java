/*
 * Handles the reply to the message charging change sent by ChargingSettingPresenter. On success
 * the result goes to the presenter's view. On failure a prompt is chosen by the server's return
 * flag, and then the notice charging value that was sent is passed to showErrorMessage.
 */
package com.ixdarix.knowchat.group.mine;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.NoticeChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.topack.NoticeChargingSettingModifyToPack;

/** 消息付费配置回调 */
class NoticeChargingSettingCallback extends ViewResponseListener<NoticeChargingSettingModifyToPack> {

    final ChargingSettingPresenter mPresenter;

    /**
     * The sent pack is kept only so its notice charging value can be read if the request fails.
     */
    final NoticeChargingSettingModifyOnPack onPack;

    NoticeChargingSettingCallback(ChargingSettingPresenter presenter, MvpView mvpView, Class responseBeanClass, String requestDesc, NoticeChargingSettingModifyOnPack onPack) {
        super(mvpView, responseBeanClass, requestDesc);
        mPresenter = presenter;
        this.onPack = onPack;
    }

    /**
     * Returning false turns off the base class's data notification for this request.
     */
    @Override
    public boolean shouldNotifyData() {
        return false;
    }

    @Override
    public void onSuccess(NoticeChargingSettingModifyToPack toPack) {
        super.onSuccess(toPack);

        if (mPresenter.view != null){
            mPresenter.view.onNoticeChargingSettingModifyResult(toPack);
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        if (mPresenter.view != null){
            String returnFlag = responseData.getReturnFlag();
            // A VIP-required flag shows the failure screen and a goddess-required flag a retry
            // prompt; any other flag, null included, shows the server text as a toast.
            if ("#FAILURE#$BecomeVIP$".equals(returnFlag)){
                mPresenter.view.showLoadingFailure(responseData.getReturnText());
            }else if ("#FAILURE#$BecomeFemaleGoddess$".equals(returnFlag)){
                mPresenter.view.showRetryPrompt(responseData.getReturnText());
            }else {
                mPresenter.view.showToastMessage(responseData.getReturnText());//消息收费切换错误
            }
            // Runs after whichever prompt was shown.
            mPresenter.view.showErrorMessage(onPack.getNoticeCharging());
        }

    }
}
