/*
 * Builds POST requests for three login endpoints: the user-existence check, registration and the
 * phone login. Each method serializes its pack with getXml, targets the port-call URL built from a
 * fixed endpoint name and returns the request tied to the given callback.
 */
package com.ixdarix.knowchat.group.login.main;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.request.RequestRouter;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserExistNewOnPack;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserRegisterNewOnPack;
import com.ixdarix.knowchat.network.onpack.PhoneLoginVestOnPack;

/**
 * 登录相关请求创建工厂
 */
public class LoginRequestFactory extends RequestRouter {

    /**
     * 检测用户是否已存在
     *
     * @param pack 检测用户参数
     * @param callback 检测结果回调
     */
    public Request buildUserExistRequest(AuthorizeUserExistNewOnPack pack, ViewResponseListener callback) {
        // The endpoint name string is the only thing that sets this request apart from the other
        // two builders, which pass the same trailing null.
        return RequestFactory.postRequest(PortCallUrls.buildPortCallUrl("AuthorizeUserExistNew"), pack.getXml(), callback,null);
    }

    /**
     * 用户注册
     *
     * @param pack 用户注册
     * @param callback 注册结果回调
     */
    public Request buildUserRegisterRequest(AuthorizeUserRegisterNewOnPack pack, ViewResponseListener callback) {
        return RequestFactory.postRequest(PortCallUrls.buildPortCallUrl("AuthorizeUserRegisterNew"), pack.getXml(), callback,null);
    }

    /**
     * 过渡登录
     *
     * @param pack     过渡登录
     * @param callback 登录回调
     */
    public Request buildPhoneLoginRequest(PhoneLoginVestOnPack pack, ViewResponseListener callback) {
        return RequestFactory.postRequest(PortCallUrls.buildPortCallUrl("PhoneLoginVest"), pack.getXml(), callback,null);
    }

}
