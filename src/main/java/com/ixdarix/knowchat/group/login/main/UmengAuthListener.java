/*
 * Takes the Umeng authorization result for QQ or WeChat and turns it into a user-exists check
 * through the fragment's LoginPresenter. The loading indicator is hidden on start, completion,
 * error and cancel.
 */
package com.ixdarix.knowchat.group.login.main;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserExistNewOnPack;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.Map;

class UmengAuthListener implements UMAuthListener {

    final FastLoginFragment loginView;

    UmengAuthListener(FastLoginFragment loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        loginView.hideLoading();
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
        // Name and icon URL are stored on the fragment before the platform check, whatever the
        // platform.
        loginView.phone = map.get("name");
        loginView.token = map.get("iconurl");


        String openId = null;
        String unionID = null;
        String userType = null;

        // QQ reports its id under "uid" and WeChat under "openid"; any other platform leaves
        // openId null, which is then handled as an error.
        if (platform == SHARE_MEDIA.QQ) {
            openId = map.get("uid");
            unionID = map.get("unionid");
            userType = "QQ";
        } else if (platform == SHARE_MEDIA.WEIXIN) {
            openId = map.get("openid");
            unionID = map.get("unionid");
            userType = "WeChat";
        }

        // A blank openId goes through onError, so the user sees a failure toast and no request is
        // sent.
        if (StringUtils.isBlank(openId)) {
            onError(platform, -1, new Throwable("Error: data is null"));
        } else {
            AuthorizeUserExistNewOnPack onPack = new AuthorizeUserExistNewOnPack();
            onPack.setUserID(openId);
            onPack.setUnionID(unionID);
            onPack.setUserType(userType);
            ((LoginPresenter) loginView.presenter).onExistResult(onPack);
        }
        loginView.hideLoading();
    }

    @Override
    public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
        // Example: a WeChat failure with message "x" shows the platform prefix, the base text,
        // "-", then "x"; a null throwable message appends "null".
        StringBuilder errorMsg = new StringBuilder("授权失败,请重新授权登录!");
        errorMsg.append("-").append(throwable.getMessage());
        if (platform == SHARE_MEDIA.WEIXIN) {
            errorMsg.insert(0, "微信");
        } else if (platform == SHARE_MEDIA.QQ) {
            errorMsg.insert(0, "QQ");
        }
        loginView.showToastMessage(errorMsg.toString());
        loginView.hideLoading();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        loginView.hideLoading();
    }
}
