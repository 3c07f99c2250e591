/*
 * MVP contract for the profile-completion screen. The view receives submit, authorized-login and
 * phone-login outcomes. The presenter covers phone checks, verification codes, profile submit and
 * avatar upload.
 */
package com.ixdarix.knowchat.group.information.perfect;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserLoginNewOnPack;
import com.ixdarix.knowchat.network.onpack.PersonAllModifyVestOnPack;
import com.ixdarix.knowchat.network.topack.AuthorizeUserLoginNewToPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginToPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginVestToPack;

public interface PerfectInfoContract {

    interface PerfectInfoView extends MvpView{
        void onSubmitSuccess();
        void onAuthorizeLogin(AuthorizeUserLoginNewOnPack pack, AuthorizeUserLoginNewToPack toPack);
        void onPhoneLoginSuccess(PhoneLoginVestToPack vestToPack);
        void onPhoneLoginResult(String vestCode, PhoneLoginToPack toPack);
    }
    /**
     * In the shown callbacks, failures reach the user through MvpView's toast and hideLoading
     * rather than through methods declared here.
     */
    interface Presenter{
        void checkPhone(String authorize, String number);
        void submitInfo(String nickName,String sex, String cityCode);
        void sendVerifyCode(String authorize, String number);
        void uploadAvatar(PersonAllModifyVestOnPack pack, String url);
        void submitModify(PersonAllModifyVestOnPack pack);
    }
}
