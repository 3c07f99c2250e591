/*
 * Screen where the user enters an SMS verification code for either code login or password reset,
 * chosen by the key_sms_code_type extra. On setup it shows the masked number, asks the presenter
 * whether the phone exists and starts a 60-second resend countdown. The account status arrives
 * through onPhoneExistChecked and, together with the type, decides which request verifyAuthCode
 * sends once the PIN is complete. Presenter callbacks then restart or stop the countdown, shake
 * the input on errors, or end the activity with a LoginStateAction result or by opening the next
 * screen.
 */
package com.ixdarix.knowchat.group.sms.code;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.base.BaseMvpFragment;
import com.ixdarix.knowchat.base.BasicActivity;
import com.ixdarix.knowchat.common.manager.BroadcastSender;
import com.ixdarix.knowchat.common.manager.LoginConstants;
import com.ixdarix.knowchat.common.manager.LoginReplyClassifier;
import com.ixdarix.knowchat.common.manager.PhoneNumberHelper;
import com.ixdarix.knowchat.common.manager.ViewAnimator;
import com.ixdarix.knowchat.common.manager.WelcomeLoginRouter;
import com.ixdarix.knowchat.group.login.LoginStateAction;
import com.ixdarix.knowchat.group.password.reset.ResetPasswordActivity;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.onpack.AuthCodeVerifyOnPack;
import com.ixdarix.knowchat.network.onpack.PhoneExistOnPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginVestToPack;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.PinEntryEditText;

public class SmsCodeFragment extends BaseMvpFragment implements SmsCodeContract.SmsCodeView {

    /**
     * 验证码重发间隔
     */
    public static final long RESEND_INTERVAL_SECONDS = 60;

    private ImageView bgImage;
    private ImageView backButton;
    private TextView phoneNumberText;
    TextView countDownText;
    private TextView resendText;
    private LinearLayout countDownLayout;
    PinEntryEditText codeInput;

    /**
     * Auth-code failures since the last countdown start; reset to 0 there and checked in
     * incrementFailCount.
     */
    private int failCount = 0;
    private String phoneNumber;
    /**
     * True until the first countdown starts; startCountDownTimer sets it false, and no code in
     * this class sets it back.
     */
    private boolean canSendCode = true;
    private String sendType;
    /**
     * Result of the phone-exists check; it stays null until onPhoneExistChecked runs, and
     * verifyAuthCode drops codes until then.
     */
    private String accountStatus;

    /**
     * Runs for RESEND_INTERVAL_SECONDS * 1000 = 60000 ms with a tick interval of 1000 ms, about
     * sixty ticks per run.
     */
    private CountDownTimer countDownTimer = new CodeCountDownTimer(this, RESEND_INTERVAL_SECONDS * 1000, 1000);

    @Override
    protected SmsCodePresenter createPresenter() {
        return new SmsCodePresenter(this);
    }

    public static SmsCodeFragment newInstance() {
        Bundle args = new Bundle();
        SmsCodeFragment fragment = new SmsCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutResId() {
        return R.layout.fragment_sms_code;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // The number is read from the LoginConstants.KEY_LOGIN_SOURCE extra and kept without a
        // country code; getPhoneNumber and the request packs add it.
        phoneNumber = intent.getStringExtra(LoginConstants.KEY_LOGIN_SOURCE);
        sendType = intent.getStringExtra("key_sms_code_type");

        // Any type that LoginConstants.isSourceCode rejects stops setup with an
        // IllegalArgumentException, so callers must pass a code-capable type.
        if (!LoginConstants.isSourceCode(sendType)) {
            throw new IllegalArgumentException("The type must can send sms code !");
        }
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);
        bgImage = (ImageView) root.findViewById(R.id.iv_fast_login_bg);
        ViewAnimator.breathe(bgImage, 8000L);

        backButton = (ImageView) root.findViewById(R.id.iv_back);
        phoneNumberText = (TextView) root.findViewById(R.id.tv_send_to_phone_num);
        countDownText = (TextView) root.findViewById(R.id.tv_sms_count_down);
        resendText = (TextView) root.findViewById(R.id.tv_resend_sms_code);
        countDownLayout = (LinearLayout) root.findViewById(R.id.ll_send_sms_count_down);
        codeInput = (PinEntryEditText) root.findViewById(R.id.et_pin_edit_code);
    }

    @Override
    protected void initData() {
        super.initData();
        applyStatusBarMargin();
        ((BasicActivity) getActivity()).setExcludedViews(codeInput);
        phoneNumberText.setText(StringUtils.maskPhoneNumber(phoneNumber));

        // The exists check and the first countdown start together; canSendCode is still true on
        // the first call, so the countdown starts here.
        checkPhoneExist();

        if (canSendCode) {
            startCountDownTimer();
        }
    }

    private void applyStatusBarMargin() {
        // When AndroidVersion.isAtLeastL is false, the back button keeps its layout margins.
        // Otherwise its top margin becomes the status bar height, and its left, right and bottom
        // margins are set to 0.
        if (!AndroidVersion.isAtLeastL()) {
            return;
        }

        int statusBarHeight = StatusBarUtil.getStatusBarHeightPx(getActivity());
        ((ViewGroup.MarginLayoutParams) backButton.getLayoutParams())
                .setMargins(0, statusBarHeight, 0, 0);
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        backButton.setOnClickListener(new BackClickListener(this));
        resendText.setOnClickListener(new ClearClickListener(this));
        codeInput.setOnPinEnteredListener(new PinEnteredListener(this));
    }

    /**
     * 验证该手机号是否存在
     */
    final void checkPhoneExist() {
        PhoneExistOnPack onPack = new PhoneExistOnPack();
        onPack.setPhoneNumber(PhoneNumberHelper.addCountryCode(phoneNumber));
        ((SmsCodePresenter) presenter).checkPhoneExist(onPack);
    }

    final void verifyAuthCode(String authCode) {
        String status = accountStatus;
        // Until the exists check has answered, a complete PIN only shakes the input and is
        // discarded, since the request to send depends on the account status.
        if (StringUtils.isEmpty(status)) {
            shakeCodeInput();
            return;
        }

        // Four cases, chosen by type and status. For password reset, the code is verified with
        // authType "2" when the status is "Have" and "1" when it is "None". For code login, "Have"
        // logs in directly and "None" goes through submitSmsCode. Any other combination matches no
        // branch and the PIN is ignored.
        if ("source_reset_password".equals(sendType)
                && "Have".equals(status)) {
            AuthCodeVerifyOnPack verifyCodeOnPack = new AuthCodeVerifyOnPack();
            verifyCodeOnPack.phoneNumber = PhoneNumberHelper.addCountryCode(phoneNumber);
            verifyCodeOnPack.authCode = authCode;
            verifyCodeOnPack.authType = "2";
            ((SmsCodePresenter) presenter).verifyAuthCode(verifyCodeOnPack);
        } else if ("source_reset_password".equals(sendType)
                && "None".equals(status)) {
            AuthCodeVerifyOnPack verifyCodeOnPack = new AuthCodeVerifyOnPack();
            verifyCodeOnPack.phoneNumber = PhoneNumberHelper.addCountryCode(phoneNumber);
            verifyCodeOnPack.authCode = authCode;
            verifyCodeOnPack.authType = "1";
            ((SmsCodePresenter) presenter).verifyAuthCode(verifyCodeOnPack);
        } else if ("source_code_login".equals(sendType)
                && "Have".equals(status)) {
            ((SmsCodePresenter) presenter).loginByPhone(authCode);
        } else if ("source_code_login".equals(sendType)
                && "None".equals(status)) {
            ((SmsCodePresenter) presenter).submitSmsCode(authCode);
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountDownTimer() {
        // Clearing canSendCode lets later startCountDown calls restart the timer; resetting
        // failCount makes the three-failure limit apply per countdown.
        canSendCode = false;
        failCount = 0;
        showCountDown();
        countDownTimer.start();
    }

    /**
     * 显示重新发送
     */
    final void showResendButton() {
        countDownLayout.setVisibility(View.GONE);
        resendText.setVisibility(View.VISIBLE);
    }

    /**
     * 显示倒计时
     */
    private void showCountDown() {
        countDownLayout.setVisibility(View.VISIBLE);
        resendText.setVisibility(View.GONE);
    }

    /**
     * 抖动验证码输入框
     */
    private void shakeCodeInput() {
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake_horizontal);
        shake.setAnimationListener(new ErrorShakeAnimationListener(this));
        codeInput.startAnimation(shake);
    }

    /**
     * On the third timeout the countdown stops and resend appears. The check is == 3, so it fires
     * once until startCountDownTimer resets the count.
     */
    public void incrementFailCount() {
        failCount++;

        if (failCount == 3) {
            stopCountDown();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops further timer callbacks after the fragment's views are destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onPhoneExistChecked(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    @Override
    public String getSource() {
        return sendType;
    }

    @Override
    public String getPhoneNumber() {
        return PhoneNumberHelper.addCountryCode(phoneNumber);
    }

    @Override
    public void startCountDown() {
        // Called when a code request succeeds; because canSendCode is false after the first
        // countdown, this restarts the timer and resets failCount every time.
        if (!canSendCode) {
            startCountDownTimer();
        }
    }

    @Override
    public void onNetworkError(ResponseData responseData) {
        shakeCodeInput();
        showToastMessage(responseData.getReturnText());
    }

    @Override
    public void onTimeout(ResponseData responseData) {
        // PhoneLoginRequest routes auth-code errors here, so unlike onNetworkError and onError
        // this counts a failure; the third one stops the countdown.
        shakeCodeInput();
        incrementFailCount();
        showToastMessage(responseData.getReturnText());
    }

    @Override
    public void onError(ResponseData responseData) {
        shakeCodeInput();
        showToastMessage(responseData.getReturnText());
    }

    @Override
    public boolean interceptError(ResponseData responseData) {
        // Classifiers are checked in order, and the first match sets the action type and message;
        // type 4 also carries the download URL. A match returns the action as RESULT_OK and
        // finishes the activity, and returning true keeps PhoneLoginRequest from calling onError.
        LoginStateAction stateAction = new LoginStateAction();
        boolean intercept = true;

        if (LoginReplyClassifier.isToastError(responseData)) {
            stateAction.setActionType(1);
            stateAction.setContent(responseData.getReturnText());
        } else if (LoginReplyClassifier.isAccountError(responseData)) {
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
            intercept = false;
        }

        if (intercept) {
            Intent intent = new Intent();
            intent.putExtra("key_login_state_action", stateAction);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }

        return intercept;
    }

    @Override
    public void navigateToRegister(Bundle bundle) {
        LoginStateAction stateAction = new LoginStateAction();
        // Type 3 carries the login bundle built in PhoneLoginRequest and is returned to the caller
        // the same way as interceptError's actions.
        stateAction.setActionType(3);
        stateAction.setExtras(bundle);

        Intent intent = new Intent();
        intent.putExtra("key_login_state_action", stateAction);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void stopCountDown() {
        // Also reached after the third failure and after failed code or exists requests; the
        // resend text it reveals starts a new check through ClearClickListener.
        countDownTimer.cancel();
        showResendButton();
    }

    @Override
    public void onAuthCodeVerified(String phoneNumber, String authCode) {
        // The intent is started only for the password-reset type, with status "Have"
        // (reset_password) or "None" (register). The activity finishes in every case, including
        // when neither matches.
        Intent intent = new Intent(getActivity(), ResetPasswordActivity.class);

        intent.putExtra("key_reset_phonenum", phoneNumber);
        intent.putExtra("key_reset_code", authCode);

        if ("Have".equals(accountStatus)
                && "source_reset_password".equals(sendType)) {
            intent.putExtra("key_reset_type", "reset_password");
            getActivity().startActivity(intent);
        } else if ("None".equals(accountStatus)
                && "source_reset_password".equals(sendType)) {
            intent.putExtra("key_reset_type", "register");
            getActivity().startActivity(intent);
        }
        getActivity().finish();
    }

    @Override
    public void onPhoneLoginSuccess(PhoneLoginVestToPack responseData) {
        // Saves the login result, opens MainFrameActivity and sends a broadcast; this activity is
        // not finished here.
        WelcomeLoginRouter.savePasswordLogin(responseData);
        Intent intent = new Intent(getActivity(), MainFrameActivity.class);
        getActivity().startActivity(intent);
        BroadcastSender.sendPlainBroadcast();
    }
}
