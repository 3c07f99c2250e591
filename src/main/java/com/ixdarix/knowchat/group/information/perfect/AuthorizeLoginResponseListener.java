/*
 * Processes the reply to the authorize login request sent after the profile is completed. Every
 * raw reply first passes through handleResponse, which closes the login-response analytics timer,
 * and the base class then routes the reply to onSuccess or onFailure. A success whose perfect-info
 * flag is "Yes" hands both the sent pack and the reply to the view to finish login. Any other
 * outcome shows a toast. The view is reached through callback.presenter.view and null-checked each
 * time, so a reply that arrives after the view is gone changes nothing.
 */
package com.ixdarix.knowchat.group.information.perfect;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserLoginNewOnPack;
import com.ixdarix.knowchat.network.topack.AuthorizeUserLoginNewToPack;
import com.ixdarix.knowchat.network.topack.BasicToPack;

final class AuthorizeLoginResponseListener extends ViewResponseListener{

    final AuthorizeLoginCallback callback;
    /**
     * The request pack that was sent. Its user type labels the analytics timer, and it is passed
     * back to the view together with the reply.
     */
    final AuthorizeUserLoginNewOnPack onPack;

    AuthorizeLoginResponseListener(AuthorizeLoginCallback callback, MvpView presenter, Class dataClass, String requestCode,AuthorizeUserLoginNewOnPack onPack) {
        super(presenter, dataClass, requestCode);
        this.callback = callback;
        this.onPack = onPack;
    }

    @Override
    public void onResponse(Object object) {
        // Raw responses are cast to String, so the request layer must deliver text.
        this.handleResponse((String) object);
    }

    @Override
    public void handleResponse(String response) {
        super.handleResponse(response);

        //结束掉登录响应计时
        AuthorizeUserLoginNewToPack toPack = AuthorizeUserLoginNewToPack.parse(response);
        if(toPack!=null){
            // If the reply cannot be parsed the timer still ends, with an empty flag, so it is
            // never left running.
            AnalyticsTracker.endLoginResTimer(onPack.getUserType(),toPack.returnFlag);
        }else{
            AnalyticsTracker.endLoginResTimer(onPack.getUserType(),"");
        }
    }

    public void onSuccess(AuthorizeUserLoginNewToPack toPack) {
        super.onSuccess(toPack);
        String perfectInfoFlag = toPack.getPerfectInfoFlag();
        if(callback.presenter.view!=null){
            // Only an exact "Yes" continues the login. A null or any other flag shows a retry
            // toast and hides the loading indicator.
            if("Yes".equals(perfectInfoFlag)){
                callback.presenter.view.onAuthorizeLogin(onPack,toPack);
            }else{
                callback.presenter.view.showToastMessage("提交失败，请重新试试哦！");
                callback.presenter.view.hideLoading();
            }
        }
    }

    @Override
    public void onSuccess(BasicToPack basicToPack) {
        // The cast assumes the base class parsed the reply into the dataClass given at
        // construction.
        this.onSuccess((AuthorizeUserLoginNewToPack) basicToPack);
    }

    @Override
    public boolean shouldSkipDismiss() {
        return true;
    }

    @Override
    public boolean shouldNotifyData() {
        return false;
    }

    @Override
    public void onFailure(ResponseData responseData) {
        // The base failure handling runs first; the server's return text is then shown only while
        // the view is still attached.
        super.onFailure(responseData);
        if(callback.presenter.view!=null){
            callback.presenter.view.showToastMessage(responseData.getReturnText());
        }
    }
}
