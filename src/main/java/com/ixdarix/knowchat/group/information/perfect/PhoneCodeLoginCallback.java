/*
 * Handles the reply to the phone login request made after the profile is completed. handleResponse
 * closes the login-response analytics timer for every raw reply, and the base class then routes
 * the reply to onSuccess or onFailure. A success with the perfect-info flag "Yes" passes the sent
 * password and the reply to the view's onPhoneLoginResult. Other successes and all failures show a
 * toast. The view comes from parent.presenter.view and is null-checked each time.
 */
package com.ixdarix.knowchat.group.information.perfect;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.BasicToPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginToPack;

final class PhoneCodeLoginCallback extends ViewResponseListener {

    final PhoneCodeLoginRequest parent;

    PhoneCodeLoginCallback(PhoneCodeLoginRequest parent, MvpView presenter, Class dataClass, String requestCode) {
        super(presenter, dataClass, requestCode);
        this.parent = parent;
    }

    public void onSuccess(PhoneLoginToPack toPack) {
        super.onSuccess(toPack);
        String perfectInfoFlag = toPack.getPerfectInfoFlag();
        if(parent.presenter.view!=null){
            // Only an exact "Yes" continues the login. A null or any other flag shows a retry
            // toast and hides the loading indicator.
            if("Yes".equals(perfectInfoFlag)){
                parent.presenter.view.onPhoneLoginResult(parent.password,toPack);
            }else{
                parent.presenter.view.showToastMessage("提交失败，请重新试试哦！");
                parent.presenter.view.hideLoading();
            }
        }
    }

    @Override
    public void onSuccess(BasicToPack basicToPack) {
        // The cast matches the PhoneLoginToPack.class that PhoneCodeLoginRequest passes as the
        // data class.
        this.onSuccess((PhoneLoginToPack) basicToPack);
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
    public void onResponse(Object object) {
        // Raw responses are cast to String, so the request layer must deliver text.
        this.handleResponse((String) object);
    }

    @Override
    public void handleResponse(String response) {
        super.handleResponse(response);

        //结束掉登录响应计时
        PhoneLoginToPack toPack = PhoneLoginToPack.parse(response);
        // The timer is labelled with the fixed "密码" user type. A reply that cannot be parsed still
        // ends the timer, with an empty flag.
        if(toPack!=null){
            AnalyticsTracker.endLoginResTimer("密码", toPack.returnFlag);
        }else{
            AnalyticsTracker.endLoginResTimer("密码", "");
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        if(parent.presenter.view!=null){
            parent.presenter.view.showToastMessage(responseData.getReturnText());
        }
    }
}
