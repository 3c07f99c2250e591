/*
 * Password login screen. After its views are found, it restores a remembered phone number and
 * password, and it shows the user agreement dialog while the PrefsCache N flag is off. Small
 * listener classes in this package receive the fragment as host and reach back into its
 * package-private fields and methods. doLogin checks the form and the network before handing the
 * credentials to PasswordLoginPresenter. The response handler then calls the LoginView methods
 * here, which turn each outcome into a LoginStateAction for the hosting PasswordLoginActivity or,
 * on a complete profile, start MainFrameActivity. Broadcasts for an agreement change or a finished
 * password reset refresh the agree icon or refill the inputs.
 */
package com.ixdarix.knowchat.group.login.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.PureWebViewAct;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.base.BaseMvpFragment;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.BroadcastSender;
import com.ixdarix.knowchat.common.manager.LoginReplyClassifier;
import com.ixdarix.knowchat.common.manager.PhoneNumberHelper;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.manager.ViewAnimator;
import com.ixdarix.knowchat.common.manager.WelcomeLoginRouter;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.group.login.LoginStateAction;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.topack.PhoneLoginToPack;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.FormValidator;
import com.ixdarix.knowchat.utils.KeyboardUtils;
import com.ixdarix.knowchat.utils.NetworkUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.dialog.UserDealDialog;

/**
 * The LoginView callbacks below are invoked by PasswordLoginResponseHandler through
 * presenter.view, so their signatures are shared with that class.
 */
public class PasswordLoginFragment extends BaseMvpFragment implements LoginContract.LoginView {
	/**
	 * 背景
	 */
	private ImageView fastLoginBackground;
	/**
	 * 同意协议
	 */
	private ImageView agreeView;

	private ImageView backView;
	/**
	 * 手机号
	 */
	EditText phoneInput;

	ImageView phoneClearView;
	/**
	 * 密码
	 */
	EditText passwordInput;

	/**
	 * These fields, like phoneInput and passwordInput, are package-private rather than private so
	 * that listener classes in this package, such as PasswordClearClickListener, can reach the
	 * views directly.
	 */
	ImageView passwordClearView;
	/**
	 * 忘记密码
	 */
	private TextView forgotPasswordView;
	/**
	 * 登录按钮
	 */
	private TextView loginButton;
	/**
	 * 用户协议
	 */
	private TextView userDealHintView;
	/**
	 * 隐私政策
	 */
	private TextView privacyHintView;
	/**
	 * 预设手机号
	 */
	private String presetPhone;

	/**
	 * Delegates to newPresenter. doLogin casts the presenter field to PasswordLoginPresenter, so
	 * any override of newPresenter must return that type or a subclass of it.
	 */
	@Override
	protected MvpPresenter createPresenter() {
		return newPresenter();
	}

	/**
	 * Set in onAttach and used by doLogin for its toasts, the validators and the network check. It
	 * is null until the fragment is attached.
	 */
	private Context context;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	/**
	 * The two actions registered here are exactly the ones that launchIntent branches on; a new
	 * broadcast needs both a registration here and a branch there.
	 */
	@Override
	protected void initParams() {
		super.initParams();
        registerAction(BroadcastActions.ACTION_USER_DEAL_CHANGE);
        registerAction(BroadcastActions.ACTION_FORGET_PASSWORD_SUCCESS);
	}

	/**
	 * The arguments bundle is empty. The preset phone number arrives through handleIntent instead.
	 */
	public static PasswordLoginFragment newInstance() {
		Bundle args = new Bundle();
		PasswordLoginFragment fragment = new PasswordLoginFragment();
		fragment.setArguments(args);
		return fragment;
	}

	protected PasswordLoginPresenter newPresenter() {
		return new PasswordLoginPresenter(this);
	}

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // The extra is looked up under the PhoneNumberHelper.DEFAULT_REGION key. restoreSavedInput
        // gives this preset value priority over the saved phone.
        presetPhone = intent.getStringExtra(PhoneNumberHelper.DEFAULT_REGION);
    }

    @Override
	protected void initViews(View view) {
		super.initViews(view);
		fastLoginBackground = view.findViewById(R.id.iv_fast_login_bg);
		ViewAnimator.breathe(fastLoginBackground, 8000L);
		agreeView = view.findViewById(R.id.iv_user_deal_agree);
		backView = view.findViewById(R.id.iv_back);
		phoneInput = view.findViewById(R.id.et_input_phone);
		phoneClearView = view.findViewById(R.id.iv_input_phone_close);
		passwordInput = view.findViewById(R.id.et_input_password);
		passwordClearView = view.findViewById(R.id.iv_input_password_close);
		forgotPasswordView = view.findViewById(R.id.tv_forgot_password);
		loginButton = view.findViewById(R.id.tv_sure_login);
		userDealHintView = view.findViewById(R.id.tv_user_deal_hint);
		privacyHintView = view.findViewById(R.id.tv_privacy_hint);
	}

	/**
	 * Each of the three steps uses views found in initViews, so this depends on initViews having
	 * run first.
	 */
	@Override
	protected void initData() {
		super.initData();
        adjustBackViewMargin();
		handleAgreementRequired();
        restoreSavedInput();
	}

	/**
	 * From Lollipop on, the back button is pushed down by the status bar height. setMargins
	 * replaces all four margins, so left, right and bottom become 0 and only the top is set;
	 * earlier versions keep the layout's margins.
	 */
	private void adjustBackViewMargin() {
        if (AndroidVersion.isAtLeastL()) {
            int statusHeight = StatusBarUtil.getStatusBarHeightPx(getActivity());
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) backView.getLayoutParams();
            layoutParams.setMargins(0, statusHeight, 0, 0);
        }
    }

    /**
     * 恢复保存的输入
     */
    private void restoreSavedInput() {
        String savedPhone = PreferenceHelper.EncryptedPrefs.getSecureString(ConfigKeys.PHONE_NUM);
        String savedPassword = PreferenceHelper.EncryptedPrefs.getSecureString(ConfigKeys.PASS_WORD);
        boolean rememberPassword = PreferenceHelper.EncryptedPrefs.getBoolean(ConfigKeys.REMEMBER_PASSWORD_KEY);

        // Three cases. With a preset phone, that phone is shown, and the saved password is shown
        // only if remember-password is on and the saved phone equals the preset one. Without a
        // preset phone, the saved phone and password are shown only when a phone was saved and
        // remember-password is on. Otherwise both fields stay untouched. Example: preset A, saved
        // B, remember on: the field shows A and the password is dropped because A differs from B.
        String displayPhone = presetPhone;
        String displayPassword = savedPassword;
        if (StringUtils.isNotEmpty(displayPhone)) {
            // If no phone was saved, equals returns false, so a preset phone never gets a password
            // filled in.
            boolean rememberDifferentPhone = !displayPhone.equals(savedPhone);
            if (rememberDifferentPhone || !rememberPassword) {
                displayPassword = null;
            }
        } else if (StringUtils.isNotEmpty(savedPhone) && rememberPassword) {
            displayPhone = savedPhone;
        } else {
            displayPassword = null;
            displayPhone = null;
        }
        // The selection is placed at the end so the cursor follows the restored text; empty or
        // null values leave the field unchanged.
        if (StringUtils.isNotEmpty(displayPhone)) {
            phoneInput.setText(displayPhone);
            phoneInput.setSelection(displayPhone.length());
        }
        if (StringUtils.isNotEmpty(displayPassword)) {
            passwordInput.setText(displayPassword);
            passwordInput.setSelection(displayPassword.length());
        }
    }

    /**
     * Chooses the selected or default agree icon from the N flag. It runs at start-up and again
     * when ACTION_USER_DEAL_CHANGE arrives.
     */
    private void refreshAgreeState() {
        boolean agreed = PrefsCache.isNFlagOn();
        if (agreed) {
            agreeView.setImageResource(R.drawable.ic_deal_select);
        } else {
            agreeView.setImageResource(R.drawable.ic_deal_default);
        }
    }

    /**
     * 需要同意协议
     */
    final void handleAgreementRequired() {
        // The icon is refreshed first so it is correct whether or not the dialog appears. The
        // dialog is built only while the flag is off, and its four buttons get the four listener
        // classes in this package.
        refreshAgreeState();
        boolean agreed = PrefsCache.isNFlagOn();
        if (!agreed) {
            UserDealDialog dealDialog = new UserDealDialog(getActivity()).create()
                    .setOnUserDealClickListener(new UserAgreementClickListener(this))
                    .setOnPrivacyClickListener(new PrivacyPolicyClickListener(this))
                    .setOnAgreeClickListener(new AgreeConfirmClickListener(this))
                    .setOnDisagreeClickListener(new DismissDialogClickListener(this));
            if (dealDialog != null) {
                dealDialog.showDialog();
            }
        }
    }

    final void openUserAgreement() {
        String agreementUrl = "file:///android_asset/web/agreement.html";
        PureWebViewAct.start(getActivity(), agreementUrl);
    }

    final void openPrivacyPolicy() {
        String privacyUrl = "file:///android_asset/web/privacy.html";
        PureWebViewAct.start(getActivity(), privacyUrl);
    }

    /**
     * Listeners are attached here rather than in initViews. The keyboard opens on phoneInput, and
     * the single focusListener instance serves both input fields.
     */
    @Override
	protected void onActivityReady() {
		super.onActivityReady();
		backView.setOnClickListener(new BackClickListener(this));
		agreeView.setOnClickListener(new ToggleLoginModeClickListener(this));
		KeyboardUtils.showSoftInput(phoneInput);
		phoneInput.setOnFocusChangeListener(focusListener);
		phoneInput.addTextChangedListener(new PhoneInputWatcher(this));
		passwordInput.setOnFocusChangeListener(focusListener);
		passwordInput.addTextChangedListener(new ClearButtonWatcher(this));
		phoneClearView.setOnClickListener(new ClearTextClickListener(this));
		passwordClearView.setOnClickListener(new PasswordClearClickListener(this));
		forgotPasswordView.setOnClickListener(new NextStepClickListener(this));
		loginButton.setOnClickListener(new TogglePasswordClickListener(this));
		userDealHintView.setOnClickListener(new AgreementClickListener(this));
		privacyHintView.setOnClickListener(new PrivacyClickListener(this));
	}

    /**
     * 执行登录
     */
    final void doLogin() {
        // Both values are trimmed before checking and sending. The checks run in order (phone
        // format, empty password, password format, network) and the first failure stops the login.
        // The empty-password and network checks show their toasts here; the validators get the
        // context and return false to stop.
        KeyboardUtils.hideSoftInputIfActive(phoneInput);
        String phone = phoneInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        if (!FormValidator.validatePhone(context, phone)) {
            return;
        }
        if (StringUtils.isBlank(password)) {
            ToastUtils.showToast(context, R.string.kc_alert_password_empty);
            return;
        }
        if (!FormValidator.validatePassword(context, password)) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, R.string.kc_net_error);
            return;
        }
        // Both analytics timers start right before the request; PasswordLoginResponseHandler ends
        // the login-result timer when the reply comes back.
        AnalyticsTracker.startLoginResTimer();
        AnalyticsTracker.startStartReqTimer();
        ((PasswordLoginPresenter) presenter).performLogin(phone, password);
    }

    /**
     * Called by the response handler when the profile is already complete. It saves the password
     * and result for quick login, opens MainFrameActivity and sends a plain broadcast.
     */
    @Override
	public void onPhoneLoginResult(String pswd, PhoneLoginToPack result) {
        WelcomeLoginRouter.saveQuickLogin(pswd, result);
        Intent intent = new Intent(getActivity(), MainFrameActivity.class);
        getActivity().startActivity(intent);
        BroadcastSender.sendPlainBroadcast();
	}

	@Override
	public void onPerfectInfoRequired(Bundle extras) {
        // Action type 3 carries the extras built by the response handler (phone, password, member
        // id, login type). Nothing happens if the fragment is detached or hosted by another
        // activity, since instanceof is false for null.
        LoginStateAction action = new LoginStateAction();
        action.setActionType(3);
        action.setExtras(extras);
        if (getActivity() != null && getActivity() instanceof PasswordLoginActivity) {
            ((PasswordLoginActivity) getActivity()).handleLoginState(action);
        }
	}

	@Override
	public void onRequestError(ResponseData error) {
        LoginStateAction action = new LoginStateAction();
        // The first matching check wins, so the order matters. Toast errors map to 1, a missing
        // account to 2, a wrong password to 8, a frozen account to 9, a forced update to 4 with
        // the download URL as extra, forbidden login to 5, and anything else to 1. Only type 8
        // uses fixed text instead of the server's return text.
        if (LoginReplyClassifier.isToastError(error)) {
            action.setActionType(1);
            action.setContent(error.getReturnText());
        } else if (LoginReplyClassifier.isAccountError(error)) {
            //账号不存在
            action.setActionType(2);
            action.setContent(error.getReturnText());
        } else if (LoginReplyClassifier.isPasswordWrong(error)) {
            //密码输入错误,是否忘记密码
            action.setActionType(8);
            action.setContent("密码错误，是否忘记密码？");
        } else if (LoginReplyClassifier.isAccountFrozen(error)) {
            //账号已被冻结
            action.setActionType(9);
            action.setContent(error.getReturnText());
        } else if (LoginReplyClassifier.isForceUpdate(error)) {
            //强制更新
            action.setActionType(4);
            action.setActionExtra(error.getDownloadUrl());
            action.setContent(error.getReturnText());
        } else if (LoginReplyClassifier.isLoginForbidden(error)) {
            //禁止登录
            action.setActionType(5);
            action.setContent(error.getReturnText());
        } else {
            action.setActionType(1);
            action.setContent(error.getReturnText());
        }
        if (getActivity() != null && getActivity() instanceof PasswordLoginActivity) {
            ((PasswordLoginActivity) getActivity()).handleLoginState(action);
        }
	}

	@Override
	public void onPasswordLoginResult(String phone, String password, ResponseData error) {
        // Reached for device errors from PasswordLoginResponseHandler.onFailure. Action type 6
        // carries the phone and password under the same keys as the perfect-info extras, together
        // with the server's text.
        Bundle extras = new Bundle();
        extras.putString("key_phone_num", phone);
        extras.putString("key_password", password);
        LoginStateAction action = new LoginStateAction();
        action.setExtras(extras);
        action.setActionType(6);
		action.setContent(error.getReturnText());
        if (getActivity() != null && getActivity() instanceof PasswordLoginActivity) {
            ((PasswordLoginActivity) getActivity()).handleLoginState(action);
        }
	}

	public String getPhoneInput() {
        // Returns null before initViews has run; otherwise it returns the untrimmed field text.
        return phoneInput != null ? phoneInput.getText().toString() : null;
	}

	/**
	 * Empty or null values leave the matching field as it is instead of clearing it.
	 */
	private void fillInputs(String phone, String password) {
		if (StringUtils.isNotEmpty(phone)) {
			phoneInput.setText(phone);
			phoneInput.setSelection(phone.length());
		}
		if (StringUtils.isNotEmpty(password)) {
			passwordInput.setText(password);
			passwordInput.setSelection(password.length());
		}
	}

	/**
	 * A finished password reset refills both fields from the intent's phone and password extras.
	 * An agreement change only refreshes the icon, and any other action is left to the base class.
	 */
	@Override
	public void launchIntent(Context context, Intent intent) {
		super.launchIntent(context, intent);
		String action = intent.getAction();
		if (BroadcastActions.ACTION_FORGET_PASSWORD_SUCCESS.equals(action)) {
			String phone = intent.getStringExtra(ConfigKeys.PHONE_NUM);
			String password = intent.getStringExtra(ConfigKeys.PASS_WORD);
			fillInputs(phone, password);
        } else if (BroadcastActions.ACTION_USER_DEAL_CHANGE.equals(action)) {
            refreshAgreeState();
        }
	}

	@Override
	protected boolean useBroadcastManager() {
		return true;
	}

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_password_login;
    }

    /**
     * 输入获得焦点
     */
    View.OnFocusChangeListener focusListener = new InputFocusListener(this);
}
