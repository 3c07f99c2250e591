/*
 * Response listener for an invitation-detail query, placed between invitation-code matching and
 * registration. Either way, registration goes on through LoginPresenter.doRegister with the same
 * register pack. On success, the matched code is first written into the pack and tracked as a
 * fuzzy match; on failure, the pack's existing code is tracked and the pack goes on unchanged.
 */
package com.ixdarix.knowchat.group.login.main;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserRegisterNewOnPack;
import com.ixdarix.knowchat.network.topack.InvitationDetailQueryToPack;

/**
 * 邀请码匹配与注册之间的衔接
 */
class InvitationMatchCallback extends ViewResponseListener<InvitationDetailQueryToPack> {

    /**
     * Changed in onSuccess before it is passed on, so the caller's pack object carries the matched
     * code afterwards.
     */
    final AuthorizeUserRegisterNewOnPack registerPack;
    final LoginPresenter listener;

    InvitationMatchCallback(LoginPresenter listener, MvpView mvpView, Class clazz, String mapKey, AuthorizeUserRegisterNewOnPack pack) {
        super(mvpView, clazz, mapKey);
        this.listener = listener;
        registerPack = pack;
    }

    @Override
    public void onSuccess(InvitationDetailQueryToPack detailQueryToPack) {
        super.onSuccess(detailQueryToPack);
        String code = detailQueryToPack.getInvitationCode();
        registerPack.setInvitationCode(code);
        AnalyticsTracker.trackInvitationCode("模糊匹配",code);
        // The lookup result never blocks registration; only the code in the pack differs between
        // the success and failure paths.
        listener.doRegister(registerPack);
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        AnalyticsTracker.trackInvitationCode("模糊匹配",registerPack.getInvitationCode());
        listener.doRegister(registerPack);
    }

    @Override
    public boolean shouldNotifyData() {
        return false;
    }

}
