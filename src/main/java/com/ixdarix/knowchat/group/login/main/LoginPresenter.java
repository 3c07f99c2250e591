/*
 * Drives the login flows behind the login screens. Third-party sign-in runs onExistResult, a
 * device id fetch and a user-exists check, then doLogin or handleNewUser. handleNewUser may first
 * query invitation details before doRegister. One-key phone login runs onNumberChecked, a device
 * id fetch and then a phone login request. Requests are built by loginApi and queued through
 * addRequest, and the response listeners call back into the package-private methods and fields
 * here.
 */
package com.ixdarix.knowchat.group.login.main;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.DeviceInfoReporter;
import com.ixdarix.knowchat.common.manager.InviteSourceHelper;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.manager.RegistrationManager;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserExistNewOnPack;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserLoginNewOnPack;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserRegisterNewOnPack;
import com.ixdarix.knowchat.network.onpack.InvitationDetailQueryOnPack;
import com.ixdarix.knowchat.network.onpack.tracking.AppInvitationTrackingOnPack;
import com.ixdarix.knowchat.network.topack.AuthorizeUserLoginNewToPack;
import com.ixdarix.knowchat.network.topack.AuthorizeUserRegisterNewToPack;
import com.ixdarix.knowchat.network.topack.InvitationDetailQueryToPack;
import com.ixdarix.knowchat.network2.FixedKeyBasicRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.AppHelper;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.UserInfo;

import java.util.UUID;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginCheckListener {

    /**
     * Both are overwritten on each reportAppInvitation call; the tracking id is "4_" plus a UUID
     * with dashes removed and letters uppercased, such as "4_1A2B..." from "1a2b-...".
     */
    private String trackingId = "", deviceId = "";
    /**
     * Member id of a newly registered phone user, set by PhoneLoginRequest just before it calls
     * reportAppInvitation.
     */
    String memberId = "";

    /**
     * Package-visible so the callbacks and response listeners build their requests from this same
     * factory.
     */
    LoginRequestFactory loginApi = new LoginRequestFactory();

    public LoginPresenter(LoginContract.LoginView view) {
        super(view);
    }

    @Override
    public void onExistResult(AuthorizeUserExistNewOnPack pack) {
        // The exists check is built inside the callback, so it is not sent until the device id is
        // delivered.
        AppHelper.fetchDeviceId(new AuthorizeUserExistCallback(this, pack));
    }

    @Override
    public void onNumberChecked(String phoneNumber, String token) {
        AppHelper.fetchDeviceId(new FastLoginCallback(this, phoneNumber, token));
    }

    final void doLogin(AuthorizeUserExistNewOnPack existPack, String devId) {
        AuthorizeUserLoginNewOnPack loginPack =
                AuthorizeUserLoginNewOnPack.authorizeLoginParam(existPack.getUserID(), existPack.getUnionID(),
                        existPack.getUserType(), devId, false);
        // The login timer started here is ended in AuthorizeUserLoginRequest.handleResponse when
        // the response arrives.
        AnalyticsTracker.startLoginResTimer();
        AnalyticsTracker.startStartReqTimer();
        Request request = loginApi.requestAuthorizeUserLogin(loginPack,
                new AuthorizeUserLoginRequest(this, view, AuthorizeUserLoginNewToPack.class, existPack.getRequestCode(), loginPack, existPack));
        addRequest(request);
    }

    final void handleNewUser(AuthorizeUserExistNewOnPack existPack, String devId) {
        AuthorizeUserRegisterNewOnPack registerPack = buildRegisterPack(existPack, devId);
        // Invitation details are queried only when no invite code was resolved and this is the
        // first registration; otherwise registration is sent at once. For example, an empty invite
        // code on a first registration goes through queryInvitationDetail, which hands the same
        // register pack to InvitationMatchCallback.
        boolean needQueryInvite = StringUtils.isEmpty(registerPack.getInvitationCode()) && RegistrationManager.isFirstRegist();
        if (needQueryInvite) {
            queryInvitationDetail(registerPack);
        } else {
            doRegister(registerPack);
        }
    }

    final void doRegister(AuthorizeUserRegisterNewOnPack registerPack) {
        AnalyticsTracker.startRegisterResTimer();
        Request request = loginApi.buildUserRegisterRequest(registerPack,
                new AuthorizeRegisterCallback(this, view, AuthorizeUserRegisterNewToPack.class, registerPack.getRequestCode(), registerPack));
        addRequest(request);
    }

    /**
     * Posts an app-invitation tracking record straight to the RequestManager singleton instead of
     * through loginApi, with the XML body set before queuing. It reads memberId, so callers must
     * set that first.
     */
    final void reportAppInvitation() {
        trackingId = "4_"
                + UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        deviceId = InviteSourceHelper.getOpenInstallExtra();
        AppInvitationTrackingOnPack appInvitationTrackingOnPack = new AppInvitationTrackingOnPack(trackingId, "4", deviceId, memberId, "", PrefsCache.getMemberId());
        FixedKeyBasicRequest request = new FixedKeyBasicRequest(Request.Method.POST, appInvitationTrackingOnPack.getAppInvitationTrackingUrl(),
                new ResponseListener(this),
                new ErrorResponseListener(this));
        request.setBody(appInvitationTrackingOnPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    private void queryInvitationDetail(AuthorizeUserRegisterNewOnPack registerPack) {
        InvitationDetailQueryOnPack onPack = new InvitationDetailQueryOnPack();
        onPack.setMobileUnid(AppHelper.getDeviceUuid());
        Request request = loginApi.requestInvitationDetailQuery(onPack,
                new InvitationMatchCallback(this, view, InvitationDetailQueryToPack.class, onPack.getRequestCode(), registerPack));
        addRequest(request);
    }

    /**
     * Copies the third-party ids and user type from the exists pack, then adds the invite code,
     * device ids and OAID. The remaining device fields are filled from DeviceInfoReporter's
     * UserInfo getters, mapped one by one below.
     */
    private AuthorizeUserRegisterNewOnPack buildRegisterPack(AuthorizeUserExistNewOnPack existPack, String devId) {
        String inviteCode = InviteSourceHelper.resolveInviteCode();
        AuthorizeUserRegisterNewOnPack registerPack = new AuthorizeUserRegisterNewOnPack();
        registerPack.setUserID(existPack.getUserID());
        registerPack.setUnionID(existPack.getUnionID());
        registerPack.setUserType(existPack.getUserType());
        registerPack.setInvitationCode(inviteCode);
        registerPack.setDeviceID(devId);
        registerPack.setMobileUnid(AppHelper.getDeviceUuid());
        registerPack.setOaid(PrefsCache.getOaid());
        UserInfo tracker = DeviceInfoReporter.getInstance().getTracker();
        registerPack.setUserSource(tracker.getType());
        registerPack.setDeviceType(tracker.getRemark());
        registerPack.setOsName(tracker.getUpdateTime());
        registerPack.setOsVersion(tracker.getCreateTime());
        registerPack.setNetworkType(tracker.getLinkUrl());
        registerPack.setNetworkOperator(tracker.getImageUrl());
        registerPack.setAppVersionNumber(tracker.getContent());
        // The nickname is set only while a view is attached; without one it stays unset.
        if (view != null) {
            registerPack.setNickName(view.getPhoneNumber());
        }
        registerPack.setAnonymousID(tracker.getStatus());
        return registerPack;
    }
}
