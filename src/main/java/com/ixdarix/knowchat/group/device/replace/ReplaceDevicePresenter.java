/*
 * Presenter for the replace-device screen. It sends the verification-code request, with
 * AuthCodeMakeVestCallback handling the reply. For a password login it shows loading and asks
 * AppHelper for the device id, with PasswordLoginCallback receiving it. That callback then sends
 * the login request. Both requests are registered through addRequest.
 */
package com.ixdarix.knowchat.group.device.replace;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.common.CommonRequests.RequestRouter;
import com.ixdarix.knowchat.network.onpack.AuthCodeMakeVestOnPack;
import com.ixdarix.knowchat.network.topack.AuthCodeMakeVestToPack;
import com.ixdarix.knowchat.utils.AppHelper;

public class ReplaceDevicePresenter extends BasePresenter<ReplaceDeviceContract.ReplaceDeviceView> implements ReplaceDeviceContract.ReplaceDevicePresenterApi {

    /**
     * Used for the code request here and by PasswordLoginCallback for the login request.
     */
    RequestRouter requestHelper = new RequestRouter();

    public ReplaceDevicePresenter(ReplaceDeviceContract.ReplaceDeviceView view) {
        super(view);
    }

    @Override
    public void requestAuthCode(AuthCodeMakeVestOnPack pack) {
        Request<?> request = requestHelper.requestAuthCodeMakeVest(pack, new AuthCodeMakeVestCallback(this, view,
                AuthCodeMakeVestToPack.class, pack.getRequestCode(), pack));

        addRequest(request);
    }

    @Override
    public void loginWithPassword(String phoneNumber, String password, String pinCode) {
        view.showLoading();
        AppHelper.fetchDeviceId(new PasswordLoginCallback(this, pinCode, phoneNumber, password));
    }
}
