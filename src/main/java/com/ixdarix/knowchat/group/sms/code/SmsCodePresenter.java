/*
 * Runs the SMS code flow for the view: checking whether a phone number exists, requesting and
 * verifying codes, and registering. Requests are built by SmsCodeRequestBuilder with callbacks
 * that hold this presenter and call back into its package-visible methods. Registration chains
 * submitSmsCode, RegisterSubmitCallback, an optional invitation lookup, submitRegister,
 * PhoneRegisterCallback and finally trackInvitation, with memberId carrying the new member's id
 * into that last step.
 */
package com.ixdarix.knowchat.group.sms.code;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.InviteSourceHelper;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.network.onpack.AuthCodeMakeVestOnPack;
import com.ixdarix.knowchat.network.onpack.AuthCodeVerifyOnPack;
import com.ixdarix.knowchat.network.onpack.InvitationDetailQueryOnPack;
import com.ixdarix.knowchat.network.onpack.PhoneExistOnPack;
import com.ixdarix.knowchat.network.onpack.PhoneRegisterVestOnPack;
import com.ixdarix.knowchat.network.onpack.tracking.AppInvitationTrackingOnPack;
import com.ixdarix.knowchat.network.topack.AuthCodeMakeVestToPack;
import com.ixdarix.knowchat.network.topack.AuthCodeVerifyToPack;
import com.ixdarix.knowchat.network2.FixedKeyBasicRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network.topack.InvitationDetailQueryToPack;
import com.ixdarix.knowchat.network.topack.PhoneExistToPack;
import com.ixdarix.knowchat.network.topack.PhoneRegisterVestToPack;
import com.ixdarix.knowchat.utils.AppHelper;

import java.util.UUID;

public class SmsCodePresenter extends BasePresenter<SmsCodeContract.SmsCodeView> implements SmsCodeContract.SmsCodeActions {

    private String transactionId = "";
    private String deviceId = "";
    /**
     * Set by PhoneRegisterCallback on success; empty until then, in which case trackInvitation
     * sends an empty id.
     */
    String memberId = "";

    SmsCodeRequestBuilder requestBuilder = new SmsCodeRequestBuilder();

    public SmsCodePresenter(SmsCodeContract.SmsCodeView view) {
        super(view);
    }

    @Override
    public void verifyAuthCode(AuthCodeVerifyOnPack onPack) {
        if (null != view) view.showLoading();
        Request request = requestBuilder.buildAuthCodeVerifyRequest(onPack,
                new AuthCodeVerifyCallback(this, view, AuthCodeVerifyToPack.class, onPack.getRequestCode(), onPack));
        addRequest(request);
    }

    @Override
    public void checkPhoneExist(PhoneExistOnPack onPack) {
        Request request = requestBuilder.buildPhoneExistRequest(onPack,
                new CheckPhoneExistRequest(this, view, PhoneExistToPack.class, onPack.getRequestCode()));
        addRequest(request);
    }

    @Override
    public void requestAuthCode(AuthCodeMakeVestOnPack onPack) {
        Request request = requestBuilder.requestAuthCodeMakeVest(onPack,
                new AuthCodeMakeRequest(this, view, AuthCodeMakeVestToPack.class, onPack.getRequestCode(), onPack));
        addRequest(request);
    }

    public void loginByPhone(String password){
        if (null != view) view.showLoading();

        final String phoneNumber = view.getPhoneNumber();

        AppHelper.fetchDeviceId(new PhoneLoginCallback(this, phoneNumber,
                password));
    }

    @Override
    public void submitSmsCode(String smsCode) {
        if (null != view) view.showLoading();

        final String phoneNumber = view.getPhoneNumber();
        // The SMS code doubles as the password of the registration pack.
        final String password = smsCode;

        // Registration continues asynchronously in RegisterSubmitCallback once fetchDeviceId
        // delivers its result.
        AppHelper.fetchDeviceId(new RegisterSubmitCallback(this, phoneNumber, password));
    }

    final void requestInvitationDetail(PhoneRegisterVestOnPack registerPack) {
        InvitationDetailQueryOnPack detailQueryOnPack = new InvitationDetailQueryOnPack();
        // The invitation lookup is keyed by the device UUID only; the phone number is not sent.
        detailQueryOnPack.setMobileUnid(AppHelper.getDeviceUuid());

        Request request = requestBuilder.requestInvitationDetailQuery(detailQueryOnPack,
                new InvitationQueryCallback(this, view, InvitationDetailQueryToPack.class, detailQueryOnPack.getRequestCode(),
                        registerPack));
        addRequest(request);
    }

    final void submitRegister(PhoneRegisterVestOnPack registerPack) {
        // The timer started here is stopped in PhoneRegisterCallback.handleResponse with the
        // reply's returnFlag.
        AnalyticsTracker.startRegisterResTimer();

        Request request = requestBuilder.buildPhoneRegisterRequest(registerPack,
                new PhoneRegisterCallback(this, view, PhoneRegisterVestToPack.class, registerPack.getRequestCode()));
        addRequest(request);
    }

    final void trackInvitation() {
        // A 36-character UUID loses its four hyphens and is upper-cased, so the id is "4_" plus 32
        // hex characters, 34 in all.
        transactionId = "4_" + UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

        deviceId = InviteSourceHelper.getOpenInstallExtra();

        AppInvitationTrackingOnPack onPack = new AppInvitationTrackingOnPack(transactionId, "4",
                deviceId, memberId, "", PrefsCache.getMemberId());
        // Sent through RequestManager rather than addRequest, with the pack's getXml output as the
        // POST body.
        FixedKeyBasicRequest request = new FixedKeyBasicRequest(Request.Method.POST, onPack.getAppInvitationTrackingUrl(),
                new SmsCodeResponseListener(this), new SmsCodeErrorListener(this));
        request.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    final void onPhoneExistResponse(PhoneExistToPack toPack) {
        if (null != view) {
            // The whole method, including the code request, runs only while a view is attached.
            String phoneExist = toPack.phoneNumberExist;

            view.onPhoneExistChecked(phoneExist);

            AuthCodeMakeVestOnPack onPack = new AuthCodeMakeVestOnPack();

            onPack.phoneNumber = view.getPhoneNumber();

            String source = view.getSource();

            // authType by source and flag: reset password with an existing number gives "2", code
            // login with an existing number gives "5", and either source with an unknown number
            // gives "1"; any other combination leaves the pack's default.
            if ("source_reset_password".equals(source) && "Have".equals(phoneExist)) {
                onPack.authType = "2";
            } else if ("source_reset_password".equals(source) && "None".equals(phoneExist)) {
                onPack.authType = "1";
            } else if ("source_code_login".equals(source) && "Have".equals(phoneExist)) {
                onPack.authType = "5";
            } else if ("source_code_login".equals(source) && "None".equals(phoneExist)) {
                onPack.authType = "1";
            }

            // The code request starts right after the view learns the result, without waiting for
            // user input.
            requestAuthCode(onPack);
        }
    }

}
