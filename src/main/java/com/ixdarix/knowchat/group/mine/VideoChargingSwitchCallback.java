/*
 * Handles the reply to the change of the video call master switch. On success the result goes to
 * the presenter's view. On failure it shows either a notice or a toast, then calls
 * revertVideoSwitch with the enabled value that was sent.
 */
package com.ixdarix.knowchat.group.mine;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.VideoChargingSwitchModifyOnPack;
import com.ixdarix.knowchat.network.topack.VideoChargingSwitchModifyToPack;

/** 视频通话总开关回调 */
class VideoChargingSwitchCallback extends ViewResponseListener<VideoChargingSwitchModifyToPack> {

    final ChargingSettingPresenter mPresenter;

    final VideoChargingSwitchModifyOnPack onPack;

    VideoChargingSwitchCallback(ChargingSettingPresenter presenter, MvpView mvpView, Class responseBeanClass, String requestDesc, VideoChargingSwitchModifyOnPack onPack) {
        super(mvpView, responseBeanClass, requestDesc);
        mPresenter = presenter;
        this.onPack = onPack;
    }

    @Override
    public void onSuccess(VideoChargingSwitchModifyToPack toPack) {
        super.onSuccess(toPack);
        if (mPresenter.view != null){
            mPresenter.view.onVideoChargingSwitchModifyResult(toPack);
        }

    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);

        if (mPresenter.view != null){
            // The Picker_Forbid flag goes to showNotice instead of a toast; any other flag, null
            // included, falls through to the toast.
            if ("#FAILURE#$Picker_Forbid$".equals(responseData.getReturnFlag())) {//$Picker_Forbid$ 被禁止视频的提示
                mPresenter.view.showNotice(responseData.getReturnText());
            } else {
                mPresenter.view.showToastMessage(responseData.getReturnText());
            }
            // Called whichever prompt was shown, with the value taken from the original pack.
            mPresenter.view.revertVideoSwitch(onPack.getVideoEnabled());
        }
    }
}
