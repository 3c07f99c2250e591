/*
 * Runs the About screen's update check. It owns one update-verify request helper and hands each
 * reply to an UpdateVerifyCallback, which holds this presenter so it can reach the view later.
 */
package com.ixdarix.knowchat.group.app.about;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.common.CommonRequests;
import com.ixdarix.knowchat.network.onpack.UpdateVerifyOnPack;
import com.ixdarix.knowchat.network.topack.UpdateVerifyToPack;

/**
 * 说明：关于应用Presenter类
 */

public class AboutAppPresenter extends BasePresenter<AboutContract.AboutView> implements AboutContract.Presenter {

    private CommonRequests.UpdateVerifyRequests updateRequest;

    public AboutAppPresenter(AboutContract.AboutView view) {
        super(view);

        updateRequest = new CommonRequests.UpdateVerifyRequests();
    }

    @Override
    public void checkUpdate(UpdateVerifyOnPack onPack) {
        // The view may already be detached; the request is still sent, and the callback re-checks
        // the view before using it.
        if (view != null) {
            view.showLoading();
        }

        addRequest(updateRequest.requestNonForceVerify(
                onPack,
                new UpdateVerifyCallback(this, view, UpdateVerifyToPack.class, onPack.getRequestCode())));
    }
}
