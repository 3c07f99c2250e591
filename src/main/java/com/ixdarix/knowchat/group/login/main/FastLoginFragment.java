/*
 * Fast-login screen that offers one-key carrier login, QQ and WeChat login and a phone-login row,
 * with the login buttons checked against an agreement checkbox. Listener classes attached in
 * onActivityReady hold this fragment and call its package-private methods: toggleAgreement flips
 * agreeChecked, and handleLoginOption checks that flag before it either dispatches straight away
 * or first checks storage and phone-state permissions, showing a dialog when one is missing.
 * One-key login configures the ShanYan auth page on the shared manager before opening it,
 * loginWithToken hands a carrier token to LoginPresenter, and QQ and WeChat go through UMShareAPI.
 * Presenter results come back through the LoginView methods, which either open MainFrameActivity
 * or wrap the outcome in a LoginStateAction for the host FastLoginActivity.
 */
package com.ixdarix.knowchat.group.login.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.login.ShanYanUIConfig;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.base.BaseMvpFragment;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.BroadcastSender;
import com.ixdarix.knowchat.common.manager.LoginReplyClassifier;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.manager.ViewAnimator;
import com.ixdarix.knowchat.common.manager.WelcomeLoginRouter;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.group.login.LoginStateAction;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserLoginNewOnPack;
import com.ixdarix.knowchat.network.topack.AuthorizeUserLoginNewToPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginVestToPack;
import com.ixdarix.knowchat.utils.ClickGuard;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.NetworkUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.LoadingFishFrameLayout;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

/**
 * 快速登录界面
 */
public class FastLoginFragment extends BaseMvpFragment implements LoginContract.LoginView {
    private ImageView background;
    private TextView agreementText;
    private TextView privacyText;
    LinearLayout phoneLoginLayout;
    LoadingFishFrameLayout loadingView;
    LinearLayout bottomLayout;
    private ImageView wxLoginButton;
    private ImageView qqLoginButton;
    private ImageView agreeCheckbox;
    /**
     * Member id from PrefsCache, read in initData; buildUrl encrypts and encodes it into the ID
     * query value.
     */
    private String sessionId;
    private RxPermissions permissionRequester;
    /**
     * Starts as the raw server URL; buildUrl replaces it with a copy carrying the ID parameter
     * when the URL is not empty.
     */
    private String agreementUrl = ServerConfig.AGREEMENT_URL;
    private String privacyUrl = ServerConfig.PRIVACY_URL;
    private UMShareAPI shareApi;
    /**
     * Shared one-key login singleton: initOneKeyAuthView sets its page theme, oneKeyLogin opens
     * the flow and onResume hides its loading indicator.
     */
    OneKeyLoginManager authHelper = OneKeyLoginManager.getInstance();
    /**
     * Exposed through getPhoneNumber and getToken of the LoginView contract.
     */
    String phone;
    String token;
    boolean agreementAllowed = true;
    // 协议是否勾选
    private boolean agreeChecked = false;
    boolean autoAgree = false;

    @Override
    protected MvpPresenter createPresenter() {
        // Goes through buildPresenter, whose LoginPresenter return type keeps the cast in
        // loginWithToken valid for any override.
        return buildPresenter();
    }

    public static FastLoginFragment newInstance() {
        Bundle args = new Bundle();
        FastLoginFragment fragment = new FastLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean useBroadcastManager() {
        return true;
    }

    @Override
    protected void initParams() {
        super.initParams();
        showToast(BroadcastActions.ACTION_DRIVING_LOGIN_SUCCESS);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fast_login;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Used by checkPermissionAndLogin to check grants and by the two request methods to ask
        // for them.
        permissionRequester = new RxPermissions(getActivity());
        background = rootView.findViewById(R.id.iv_fast_login_bg);
        ViewAnimator.breathe(background, 8000L);
        agreementText = rootView.findViewById(R.id.tv_user_deal_hint);
        privacyText = rootView.findViewById(R.id.tv_privacy_hint);
        phoneLoginLayout = rootView.findViewById(R.id.ll_phone_login);
        bottomLayout = rootView.findViewById(R.id.ll_fast_bottom_layout);
        wxLoginButton = rootView.findViewById(R.id.iv_wx_login);
        qqLoginButton = rootView.findViewById(R.id.iv_qq_login);
        agreeCheckbox = rootView.findViewById(R.id.iv_user_deal_agree);
        loadingView = rootView.findViewById(R.id.flProgress);
    }

    @Override
    protected void initData() {
        super.initData();
        // Has to be read before the buildUrl calls below, which encrypt it into the ID parameter.
        sessionId = PrefsCache.getMemberId();
        // Position 0 writes agreementUrl; any other position writes privacyUrl.
        buildUrl(ServerConfig.AGREEMENT_URL, 0);
        buildUrl(ServerConfig.PRIVACY_URL, 1);
    }

    @Override
    protected void initBroadcastManager() {
        super.initBroadcastManager();
        // loginWithQq, loginWithWechat and loginWithShare all dereference shareApi, so those paths
        // depend on this having run.
        shareApi = UMShareAPI.get(getActivity());
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        // Each listener gets this fragment and calls back into it; for example AgreeToggleListener
        // calls toggleAgreement.
        agreeCheckbox.setOnClickListener(new AgreeToggleListener(this));
        agreementText.setOnClickListener(new AgreementClickListener(this));
        privacyText.setOnClickListener(new PrivacyClickListener(this));
        wxLoginButton.setOnClickListener(new ModeTwoClickListener(this));
        qqLoginButton.setOnClickListener(new ModeOneClickListener(this));
        phoneLoginLayout.setOnClickListener(new AgreeCheckListener(this));
    }

    /**
     * Flips the flag and swaps the checkbox image to match, so the picture and agreeChecked stay
     * in step.
     */
    final void toggleAgreement() {
        agreeChecked = !agreeChecked;
        if (agreeChecked) {
            agreeCheckbox.setImageResource(R.drawable.ic_deal_select);
        } else {
            agreeCheckbox.setImageResource(R.drawable.ic_deal_default);
        }
    }

    /**
     * Index 0 is one-key login, 1 is QQ and 2 is WeChat; any other index does nothing. With the
     * box checked and PrefsCache.isOFlagOn() true the permission checks are skipped; otherwise
     * checkPermissionAndLogin checks storage and then phone state before dispatching the same
     * index. Example: box unchecked and index 2 only shows the toast, whatever the flag says.
     */
    final void handleLoginOption(int index) {
        if (agreeChecked) {
            if (PrefsCache.isOFlagOn()) {
              if (index ==0) {
                  oneKeyLogin();
              } else if (index==1) {
                  loginWithQq();
              } else if (index==2) {
                  loginWithWechat();
              }
            } else {
                checkPermissionAndLogin(index);
            }
        } else {
            ToastUtils.showToastText(getActivity(), "请同意并勾选协议！");
        }
    }

    /**
     * Asks UMShareAPI whether the WeChat client is installed before starting authorization; if it
     * is not, only a toast is shown.
     */
    final void loginWithWechat() {
        if (shareApi.isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
            loginWithShare(SHARE_MEDIA.WEIXIN);
        } else {
            showToastResource(R.string.kc_not_install_wx);
        }
    }

    /**
     * Same install check as loginWithWechat, but for the QQ client.
     */
    final void loginWithQq() {
        if (shareApi.isInstall(getActivity(), SHARE_MEDIA.QQ)) {
            loginWithShare(SHARE_MEDIA.QQ);
        } else {
            showToastResource(R.string.kc_not_install_qq);
        }
    }

    /**
     * 拉起一键登录
     */
    final void oneKeyLogin() {
        // The flow starts only when ClickGuard.isNormalClick() returns false; otherwise the call
        // does nothing.
        if (!ClickGuard.isNormalClick()) {
            // The fragment's own loading view is shown here; onError, launchPerfectInfo,
            // onPhoneLogin and showLoginPage hide it again.
            loadingView.setVisibility(View.VISIBLE);
            AnalyticsTracker.startShanYanAuthTimer();
            // initOneKeyAuthView hands the page config to authHelper, so it must run before
            // openLoginAuth starts the flow.
            initOneKeyAuthView();
            authHelper.openLoginAuth(true, new OneKeyLoginCallback(this), new TokenCallback(this));
            authHelper.setActionListener(new ProtocolCheckCallback(this));
        }
    }

    /**
     * Sends a one-key token to the presenter with an empty phone number. The register type is
     * recorded before the network check, so it is counted even when offline; in that case the
     * loading view is hidden and nothing is sent.
     */
    final void loginWithToken(String token) {
        // 登录方式统计
        AnalyticsTracker.trackRegisterType("一键登录");
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // Timers start before the presenter call so they cover the whole request.
            AnalyticsTracker.startLoginResTimer();
            AnalyticsTracker.startStartReqTimer();
            ((LoginPresenter) presenter).onNumberChecked("", token);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showToast(getActivity(), R.string.kc_net_error);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: it hides the one-key manager's loading and shows the bottom and
        // phone-login rows.
        authHelper.setLoadingVisibility(false);
        bottomLayout.setVisibility(View.VISIBLE);
        phoneLoginLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Records the platform as the register type, shows loading, sets the share config and only
     * then asks for platform info, so the config applies to this request. UmengAuthListener
     * receives the outcome.
     */
    private void loginWithShare(SHARE_MEDIA shareMedia) {
        // 登录方式分析
        if (shareMedia == SHARE_MEDIA.QQ) {
            AnalyticsTracker.trackRegisterType("qq");
        } else if (shareMedia == SHARE_MEDIA.WEIXIN) {
            AnalyticsTracker.trackRegisterType("微信");
        }
        showLoading();
        // isNeedAuthOnGetUserInfo(true) makes fetching user info require a fresh authorization.
        shareApi.setShareConfig(new UMShareConfig().isNeedAuthOnGetUserInfo(true));
        shareApi.getPlatformInfo(getActivity(), shareMedia, new UmengAuthListener(this));
    }

    /**
     * 组装一键登录及其他登录方式布局
     */
    private void initOneKeyAuthView() {
        LayoutInflater inflaterTop = LayoutInflater.from(getActivity());
        // Inflated with a null parent, so the root's layout params are dropped and set explicitly.
        RelativeLayout topView = (RelativeLayout) inflaterTop.inflate(R.layout.holder_fast_login_top, null);
        topView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        ImageView backButton = topView.findViewById(R.id.iv_fast_login_back);
        backButton.setOnClickListener(new OneKeyLoginClickListener(this));

        LayoutInflater inflaterLogin = LayoutInflater.from(getActivity());
        // Inflated with a null parent like the top view, so its layout params are built by hand
        // below.
        RelativeLayout otherMeansView = (RelativeLayout) inflaterLogin.inflate(R.layout.holder_fast_login_other_means, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 110dp is converted to device pixels; with ALIGN_PARENT_BOTTOM below, that margin is
        // measured up from the page bottom.
        params.setMargins(0,
                0,
                0, DisplayUtil.dipToPx(getActivity(), 110.0F));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // 视图显示在父布局底部
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherMeansView.setLayoutParams(params);
        TextView otherWayButton = otherMeansView.findViewById(R.id.tv_fast_login_ohter_means);
        // The other-means button inside the auth page calls back into this fragment through
        // LoginClickListener.
        otherWayButton.setOnClickListener(new LoginClickListener(this));

        // A separate loading view for the auth page; it shadows the loadingView field, which stays
        // untouched. It fills the page below a 15dp top margin.
        LoadingFishFrameLayout loadingView = new LoadingFishFrameLayout(getActivity());
        RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        loadingParams.setMargins(0, DisplayUtil.dipToPx(getActivity(), 15.0F), 0, 0);
        loadingView.setLayoutParams(loadingParams);
        // getDrawable on a colour resource yields a ColorDrawable, which the builder below uses as
        // the auth page background. In the builder the login button text is left empty, with its
        // look coming from the image set next to it. The privacy box starts unchecked, apart from
        // agreeChecked. The two policy links point to the same asset pages that
        // AgreementClickListener and PrivacyClickListener open.
        Drawable drawable = getResources().getDrawable(R.color.translucent);
        //开始设置授权界面UI配置
        ShanYanUIConfig authPagerConfig = new ShanYanUIConfig.Builder()
                .setFullScreen(true)
                .setAuthBGImgPath(drawable)
                .setAuthNavHidden(true)
                .setNumberColor(getResources().getColor(R.color.white))
                .setNumberSize(15)
                .setNumFieldOffsetY(235)
                .setSloganTextColor(getResources().getColor(R.color.kc_bbb))
                .setSloganTextSize(11)
                .setSloganOffsetY(218)
                .setLogBtnText("")
                .setLogBtnImgPath(getResources().getDrawable(R.drawable.icon_fast_login_btn_text))
                .setLogBtnTextSize(15)
                .setLogBtnOffsetY(154)
                .setLogBtnHeight(44)
                .setLogBtnWidth(305)
                .setAppPrivacyOne("漂流瓶用户协议", "file:///android_asset/web/agreement.html")
                .setAppPrivacyTwo("漂流瓶隐私政策", "file:///android_asset/web/privacy.html")
                .setAppPrivacyColor(getResources().getColor(R.color.white), getResources().getColor(R.color.kc_plp_font_light))
                .setPrivacyTextSize(12)
                .setPrivacyOffsetBottomY(25)
                .setPrivacyState(false)
                .addCustomView(topView, true, false,null)
                .addCustomView(otherMeansView, true, false,null)
                .setLoadingView(loadingView)
                .build();
        // Stored on the shared singleton, so it is in place when oneKeyLogin calls openLoginAuth
        // right after this method.
        authHelper.setAuthThemeConfig(authPagerConfig);
    }

    /**
     * Builds the URL with the encrypted member id in one of three forms. With no "?", "…/a"
     * becomes "…/a?ID=<enc>". With a "?" but no "?ID=", "…/a?x=1" becomes "…/a?x=1&ID=<enc>". With
     * "?ID=" present, the value is appended as is, so "…/a?ID=" becomes "…/a?ID=<enc>". An empty
     * url leaves the field unchanged.
     */
    private void buildUrl(String url, int position) {
        if (StringUtils.isNotEmpty(url)) {
            // This local copy hides the field of the same name for the rest of the method.
            String sessionId = StringUtils.encryptAndEncode(this.sessionId);
            if (url.contains("?")) {
                if (!url.contains("?ID=")) {
                    if (position == 0) {
                        this.agreementUrl = url + "&ID=" + sessionId;
                    } else {
                        this.privacyUrl = url + "&ID=" + sessionId;
                    }
                } else {
                    if (position == 0) {
                        this.agreementUrl = url + sessionId;
                    } else {
                        this.privacyUrl = url + sessionId;
                    }
                }
            } else {
                if (position == 0) {
                    this.agreementUrl = url + "?ID=" + sessionId;
                } else {
                    this.privacyUrl = url + "?ID=" + sessionId;
                }
            }
        }
    }

    /**
     * Protected and typed as LoginPresenter, so a subclass can supply its own presenter while
     * keeping the cast in loginWithToken valid.
     */
    protected LoginPresenter buildPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public String getPhoneNumber() {
        return phone;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void launchMainLogin(Bundle bundle) {
        dispatchLoginState(bundle);
    }

    /**
     * Action type 3 carries the presenter's bundle. It is dispatched only when the host is a
     * FastLoginActivity; with no activity or a different host, the action is dropped without
     * notice.
     */
    private void dispatchLoginState(Bundle bundle) {
        LoginStateAction stateAction = new LoginStateAction();
        stateAction.setActionType(3);
        stateAction.setExtras(bundle);
        if (getActivity() != null && getActivity() instanceof FastLoginActivity) {
            FastLoginActivity loginActivity = ((FastLoginActivity) getActivity());
            loginActivity.dispatchAction(stateAction);
        }
    }

    /**
     * Saves the authorized login through WelcomeLoginRouter, opens MainFrameActivity from the host
     * activity and sends a plain broadcast; unlike onPhoneLogin, it leaves loadingView as it is.
     */
    @Override
    public void onLoginResult(AuthorizeUserLoginNewOnPack loginOnPack, AuthorizeUserLoginNewToPack loginNewToPack) {
        // 保存用户数据
        WelcomeLoginRouter.saveAuthorizeLogin(loginOnPack,loginNewToPack);
        Intent intent = new Intent(getActivity(), MainFrameActivity.class);
        getActivity().startActivity(intent);
        BroadcastSender.sendPlainBroadcast();
    }

    @Override
    public void launchFastLogin(Bundle bundle) {
        dispatchLoginState(bundle);
    }

    /**
     * Maps the failure to an action type, and the first check that matches wins: no connection
     * gives 1, network failure 2, forced update 4 (with the download URL as extra), login
     * forbidden 5, and anything else 1. Example: a forced-update reply yields type 4 with its
     * download URL and return text. The loading view is hidden even when no FastLoginActivity is
     * there to receive the action.
     */
    @Override
    public void onError(ResponseData responseData) {
        LoginStateAction stateAction = new LoginStateAction();
        if (LoginReplyClassifier.isNoConnectionFailure(responseData)) {
            stateAction.setActionType(1);
            stateAction.setContent(responseData.getReturnText());
        } else if (LoginReplyClassifier.isNetworkFailure(responseData)) {
            stateAction.setActionType(2);
            stateAction.setContent(responseData.getReturnText());
        } else if (LoginReplyClassifier.isForceUpdate(responseData)) {
            stateAction.setActionType(4);
            stateAction.setActionExtra(responseData.getDownloadUrl());
            stateAction.setContent(responseData.getReturnText());
        } else if (LoginReplyClassifier.isLoginForbidden(responseData)) {
            stateAction.setActionType(5);
            stateAction.setContent(responseData.getReturnText());
        } else {
            stateAction.setActionType(1);
            stateAction.setContent(responseData.getReturnText());
        }

        if (getActivity() != null && getActivity() instanceof FastLoginActivity) {
            FastLoginActivity loginActivity = ((FastLoginActivity) getActivity());
            loginActivity.dispatchAction(stateAction);
        }
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Same type-3 dispatch as dispatchLoginState, but it also hides the loading view.
     */
    @Override
    public void launchPerfectInfo(Bundle bundle) {
        LoginStateAction stateAction = new LoginStateAction();
        stateAction.setActionType(3);
        stateAction.setExtras(bundle);
        if (getActivity() != null && getActivity() instanceof FastLoginActivity) {
            FastLoginActivity loginActivity = ((FastLoginActivity) getActivity());
            loginActivity.dispatchAction(stateAction);
        }
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Saves the phone login through WelcomeLoginRouter, then opens the main screen, sends the
     * broadcast and hides loading.
     */
    @Override
    public void onPhoneLogin(String loginPhone, PhoneLoginVestToPack vestToPack) {
        WelcomeLoginRouter.saveVestLogin(loginPhone, vestToPack);
        Intent intent = new Intent(getActivity(), MainFrameActivity.class);
        getActivity().startActivity(intent);
        BroadcastSender.sendPlainBroadcast();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoginPage() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void launchIntent(Context context, Intent intent) {
        super.launchIntent(context, intent);
        final String action = intent.getAction();
        BroadcastActions.ACTION_DRIVING_LOGIN_SUCCESS.equals(action);
    }

    /**
     * Storage is checked before phone state. Missing storage opens dialog type 0, and storage
     * granted but phone state missing opens type 1; only with both granted does the index get
     * dispatched. Example: storage granted, phone state denied, index 2 → showPermissionDialog(2,
     * 1).
     */
    private void checkPermissionAndLogin(int index) {
        if (permissionRequester.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (permissionRequester.isGranted(Manifest.permission.READ_PHONE_STATE)) {
               if (index == 0) {
                   oneKeyLogin();
               } else if (index == 1) {
                   loginWithQq();
               } else if (index == 2) {
                   loginWithWechat();
               }
            } else {
                showPermissionDialog(index,1);
            }
        } else {
            showPermissionDialog(index,0);
        }
    }

    /**
     * The callback receives both the dialog type and the login index, so it can carry on with the
     * same login option.
     */
    private void showPermissionDialog(int position, int showType) {
        PermissionDialog permissionDialog = new PermissionDialog(getActivity()).build()
                .setOpenListener(new PermissionDialogCallback(this, showType,position));
        if (permissionDialog != null) {
            permissionDialog.show();
        }
    }

    /**
     * Asks for read and write storage together; LoginCheckCallback gets the index of the login
     * option that triggered it.
     */
    final void requestStoragePermission(int index) {
        permissionRequester.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
              .subscribe(new LoginCheckCallback(this,index));
    }

    /**
     * Asks for phone-state permission only; LoginResultCallback gets the pending login index.
     */
    final void requestPhonePermission(int index) {
        permissionRequester.request(Manifest.permission.READ_PHONE_STATE)
               .subscribe(new LoginResultCallback(this, index));
    }
}
