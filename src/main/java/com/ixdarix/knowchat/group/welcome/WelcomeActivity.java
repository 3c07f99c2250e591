/*
 * Launch screen that shows a consent dialog until consent is recorded. Once consent exists, it
 * initializes SDKs and analytics, fetches install and wake-up data, and routes by saved login
 * state through a WelcomeLoginRouter. It also starts the three login kinds through
 * WelcomePresenter, each first starting the login timers and storing a password-login flag.
 * Results return through the WelcomeView methods. Completed logins are saved and go to the main
 * screen. Incomplete profiles and failures become a LoginStateAction with a numeric type for the
 * fast-login or password-login route.
 */
package com.ixdarix.knowchat.group.welcome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zalsatia.core.ZalsaTiaCoreService;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.PureWebViewAct;
import com.ixdarix.knowchat.activity.welcome.OpenInstallHelper;
import com.ixdarix.knowchat.activity.welcome.WelcomeHelper;
import com.ixdarix.knowchat.base.KcBasicMvpActivity;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.AppSdkInitializer;
import com.ixdarix.knowchat.common.manager.LoginReplyClassifier;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.manager.WelcomeLoginRouter;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.net.AdvertSendRequest;
import com.ixdarix.knowchat.group.login.LoginStateAction;
import com.ixdarix.knowchat.group.login.main.FastLoginActivity;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserLoginNewOnPack;
import com.ixdarix.knowchat.network.topack.AuthorizeUserLoginNewToPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginToPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginVestToPack;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.dialog.UserDealDialog;

/**
 * 欢迎页面
 */
public class WelcomeActivity extends KcBasicMvpActivity implements WelcomeContract.WelcomeView {

    protected RxPermissions permissionRequester;

    /**
     * Created in initBroadcastReceiver and read by routeOnStart, the result handlers and
     * RetryClickListener. Until that hook runs it is null.
     */
    WelcomeLoginRouter loginStateHelper;

    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to cleanup, which builds a new WelcomePresenter with this activity as its
        // view.
        return cleanup();
    }

    protected WelcomePresenter cleanup() {
        return new WelcomePresenter(this);
    }

    @Override
    protected void initBroadcastReceiver() {
        super.initBroadcastReceiver();

        loginStateHelper = new WelcomeLoginRouter(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Wake-up data is fetched again for each new intent delivered to the running activity, in
        // addition to the fetch in routeOnStart.
        OpenInstallHelper.fetchWakeUpData(this);
    }

    @Override
    public void onBackPressed() {
        // Back moves the whole task to the background instead of finishing this screen.
        moveTaskToBack(true);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();

        ZalsaTiaCoreService.stopService(this);
        permissionRequester = new RxPermissions(this);
        // routeOnStart dereferences loginStateHelper, so it relies on initBroadcastReceiver having
        // run before setupListeners.
        routeOnStart();
    }

    private void routeOnStart() {
        // While the N flag is off, only the consent dialog is shown and none of the else-branch
        // initialization or routing runs.
        if(!PrefsCache.isNFlagOn()){
            showAgreementDialog();
        }else{
            AppSdkInitializer.initAll();
            AnalyticsTracker.trackAppInstall();
            new WelcomeHelper(this).start();
            new AdvertSendRequest(this).upload(this);
            OpenInstallHelper.fetchInstallData();
            OpenInstallHelper.fetchWakeUpData(this);
            loginStateHelper.routeByLoginState();
        }
    }

    /**
     * 隐私弹窗
     */
    private void showAgreementDialog(){
        UserDealDialog userDealDialog = new UserDealDialog(this).create()
                .setOnUserDealClickListener(new AgreementClickListener(this))
                .setOnPrivacyClickListener(new PrivacyClickListener(this))
                .setOnAgreeClickListener(new RetryClickListener(this))
                .setOnDisagreeClickListener(new CloseClickListener(this));
        // The dialog is shown only when the builder chain returns an object.
        if (userDealDialog != null){
            userDealDialog.showDialog();
        }
    }

    /**
     * 查看用户协议
     */
    final void openUserAgreement(){
        PureWebViewAct.start(this, "file:///android_asset/web/agreement.html");
    }

    /**
     *  查看隐私政策
     */
    final void openPrivacyPolicy(){
        PureWebViewAct.start(this, "file:///android_asset/web/privacy.html");
    }

    private void openUrl(String url){
        // Null or empty URLs are ignored. Otherwise the URI is opened with an ACTION_VIEW intent.
        if (StringUtils.isNotEmpty(url)) {
            // 通过Uri的方式
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.setAction(Intent.ACTION_VIEW);
            this.startActivity(intent);
        }
    }

    /**
     * 账号登陆
     */
    public void onPhoneLoginFailed(String phoneNumber,String password) {
        // 统计登录流转数据
        AnalyticsTracker.startLoginResTimer();
        AnalyticsTracker.startStartReqTimer();
        // The three login entry points differ only in the flag stored here and the presenter
        // method called. This one and onAuthLoginFailed store "false", while onPasswordLoginStart
        // stores "true".
        EncryptedPrefs.putString(ConfigKeys.PASSWORD_LOGIN_FLAG_KEY, "false");
        ((WelcomePresenter) presenter).loginByAccount(phoneNumber, password);
    }

    /**
     * 密码登陆
     */
    public void onPasswordLoginStart(String phoneNumber, String password) {
        // 统计登录流转数据
        AnalyticsTracker.startLoginResTimer();
        AnalyticsTracker.startStartReqTimer();
        EncryptedPrefs.putString(ConfigKeys.PASSWORD_LOGIN_FLAG_KEY, "true");
        ((WelcomePresenter) presenter).loginByPhone(phoneNumber, password);
    }

    /**
     * 第三方授权登陆
     */
    public void onAuthLoginFailed(String userId, String unionID, String userType) {
        // 统计登录流转数据
        AnalyticsTracker.startLoginResTimer();
        AnalyticsTracker.startStartReqTimer();
        EncryptedPrefs.putString(ConfigKeys.PASSWORD_LOGIN_FLAG_KEY, "false");
        ((WelcomePresenter) presenter).loginByThirdParty(userId, unionID, userType);
    }

    @Override
    public void onPhoneLogin(String password, PhoneLoginToPack phoneLoginToPack) {
        // The login is saved, the agreed flag is set, and the router opens the main screen. The
        // other two success handlers follow the same three steps with their own save method.
        WelcomeLoginRouter.saveQuickLogin(password, phoneLoginToPack);
        PrefsCache.setAgreedFlag(true);
        loginStateHelper.goToMain();
    }

    @Override
    public void onPhoneLoginVest(PhoneLoginVestToPack phoneLoginVestToPack) {
        WelcomeLoginRouter.savePasswordLogin(phoneLoginVestToPack);
        PrefsCache.setAgreedFlag(true);
        loginStateHelper.goToMain();
    }

    @Override
    public void onAuthorizeLogin(AuthorizeUserLoginNewOnPack onPack, AuthorizeUserLoginNewToPack toPack) {
        WelcomeLoginRouter.saveAuthorizeLogin(onPack, toPack);
        PrefsCache.setAgreedFlag(true);
        loginStateHelper.goToMain();
    }

    @Override
    public void onLoginRestored(Bundle bundle) {
        LoginStateAction action = new LoginStateAction();
        // Type 3 carries the registration bundle built by a login callback for an incomplete
        // profile.
        action.setActionType(3);
        action.setExtras(bundle);
        loginStateHelper.goToFastLoginWithAction(action);
    }

    @Override
    public void onAuthorizeResult(ResponseData responseData) {
        LoginStateAction action = new LoginStateAction();
        // The checks run in order and the first match wins: account error gives 1, wrong password
        // 2, login forbidden 4 with the download URL, and device error 5. Anything else falls back
        // to 1. For example, a reply that is both a wrong password and a device error gets 2.
        if (LoginReplyClassifier.isAccountError(responseData)) {
            action.setActionType(1);
            action.setContent(responseData.getReturnText());
        } else if (LoginReplyClassifier.isPasswordWrong(responseData)) {
            action.setActionType(2);
            action.setContent(responseData.getReturnText());
        } else if (LoginReplyClassifier.isLoginForbidden(responseData)) {
            action.setActionType(4);
            action.setActionExtra(responseData.getDownloadUrl());
            action.setContent(responseData.getReturnText());
        } else if (LoginReplyClassifier.isDeviceError(responseData)) {
            action.setActionType(5);
            action.setContent(responseData.getReturnText());
        } else {
            action.setActionType(1);
            action.setContent(responseData.getReturnText());
        }
        // Unlike the other handlers, this opens FastLoginActivity directly and finishes the
        // welcome screen itself.
        FastLoginActivity.startFastLoginWithAction(this, action, false);
        finish();
    }

    @Override
    public void onLoginSuccess(Bundle bundle, ResponseData responseData) {
        LoginStateAction action = new LoginStateAction();
        action.setExtras(bundle);
        // Type 6 carries the typed credentials from PasswordLoginCallback's device-error branch,
        // together with the reply text, to the password-login route.
        action.setActionType(6);
        action.setContent(responseData.getReturnText());
        loginStateHelper.goToPasswordLogin(action);
    }

    @Override
    public void onLoginFailed() {
        // Reached on device errors in the authorization and temporary-password flows. No action or
        // extras are passed.
        loginStateHelper.goToFastLogin();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean useImmersiveStatusBar() {
        return true;
    }

    @Override
    public boolean isLaunchPage() {
        return true;
    }
}
