/*
 * Response listener for the profile-modify request. Success tells the view that the submit is
 * done. A failure hides loading. For an avatar or nickname error flag, it blanks the offending
 * fields and resubmits the same pack; any other failure shows the server's return text.
 */
package com.ixdarix.knowchat.group.information.perfect;

import android.text.TextUtils;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.PersonAllModifyVestOnPack;
import com.ixdarix.knowchat.network.topack.PersonAllModifyVestToPack;

class PersonModifyCallback extends ViewResponseListener<PersonAllModifyVestToPack> {

    final PerfectInfoPresenter presenter;
    final PersonAllModifyVestOnPack pack;
    PersonModifyCallback(PerfectInfoPresenter presenter, MvpView mvpView, Class bodyClazz, String tag, PersonAllModifyVestOnPack pack){
        super(mvpView, bodyClazz, tag);
        this.presenter = presenter;
        this.pack = pack;
    }
    @Override
    public void onSuccess(PersonAllModifyVestToPack toPack) {
        super.onSuccess(toPack);
        if(presenter.view != null){
            presenter.view.onSubmitSuccess();
        }
    }

    @Override
    public void onFailure(ResponseData data) {
        super.onFailure(data);
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        String flag = data.getReturnFlag();
        //上传头像失败
        if(TextUtils.equals("#FAILURE#$IconImage_Error$", flag)){
            pack.setIconImage1("");
            pack.setIconImage2("");
            pack.setIconImage3("");
            presenter.submitModify(pack);
        } else if(TextUtils.equals("#FAILURE#$NickName_Error$", flag)){    //昵称有误
            pack.setNickname("");
            presenter.submitModify(pack);
        } else {    // self toast
            if(presenter.view != null){
                presenter.view.showToastMessage(data.getReturnText());
            }
        }
    }

    @Override
    public boolean shouldNotifyData() {
        return false;
    }

    /**
     * Keeps the base from dismissing loading; onFailure hides it itself.
     */
    @Override
    public boolean shouldDismissLoading() {
        return false;
    }
}
