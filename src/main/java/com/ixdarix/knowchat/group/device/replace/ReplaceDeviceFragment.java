/*
 * Confirms a login on a new device with an SMS code. The phone number and password arrive in the
 * intent bundle. During data setup the screen masks the number, requests a code and starts a
 * 60-second countdown, after which a resend link appears. A completed pin triggers a password
 * login through the presenter. The presenter's callbacks then open the main screen, finish with a
 * LoginStateAction result for the caller, or shake the input and show a toast. Three auth-code
 * errors within one countdown stop it early and show the resend link.
 */
package com.ixdarix.knowchat.group.device.replace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.base.BaseMvpFragment;
import com.ixdarix.knowchat.base.BasicActivity;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.BroadcastSender;
import com.ixdarix.knowchat.common.manager.LoginReplyClassifier;
import com.ixdarix.knowchat.common.manager.PhoneNumberHelper;
import com.ixdarix.knowchat.common.manager.WelcomeLoginRouter;
import com.ixdarix.knowchat.group.login.LoginStateAction;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.onpack.AuthCodeMakeVestOnPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginToPack;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.PinEntryEditText;

/**
 * 更换设备
 */
public class ReplaceDeviceFragment extends BaseMvpFragment implements ReplaceDeviceContract.ReplaceDeviceView {

    /**
     * Both values are read from the key_change_device_extra bundle in handleIntent, and both are
     * sent with every login attempt.
     */
    private String phoneNumber;
    private String password;
    private TextView phoneNumberText;
    TextView countDownText;
    private TextView resendText;
    private LinearLayout countDownLayout;
    PinEntryEditText pinEdit;

    /**
     * Counts auth-code rejections since the countdown last started; startCountDown resets it to 0.
     */
    private int failCount = 0;
    /**
     * Starts true, so initData runs the first countdown. startCountDown sets it to false and
     * nothing here sets it back, so after that restartCountDown restarts the countdown on every
     * call.
     */
    private boolean canResend = true;
    /**
     * COUNTDOWN_SECONDS is static, so it is already set when this instance field is initialized.
     * The result is 60 * 1000 = 60000 ms, ticking every 1000 ms.
     */
    private CountDownTimer countDownTimer = new ResendCountDownTimer(this, COUNTDOWN_SECONDS * 1000, 1000);
    public static final long COUNTDOWN_SECONDS = 60;

    @Override
    protected MvpPresenter createPresenter() {
        return createReplaceDevicePresenter();
    }

    public static ReplaceDeviceFragment newInstance() {
        Bundle args = new Bundle();
        ReplaceDeviceFragment f = new ReplaceDeviceFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * A subclass can override this to supply another presenter, since createPresenter delegates to
     * it.
     */
    protected ReplaceDevicePresenter createReplaceDevicePresenter() {
        return new ReplaceDevicePresenter(this);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Precondition: the intent must carry the key_change_device_extra bundle. getBundleExtra
        // returns null without it, and the next line would then throw.
        Bundle bundle = intent.getBundleExtra("key_change_device_extra");
        phoneNumber = bundle.getString("key_phone_num");
        password = bundle.getString("key_password");
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        phoneNumberText = (TextView) view.findViewById(R.id.tv_send_to_phone_num);
        countDownText = (TextView) view.findViewById(R.id.tv_sms_count_down);
        resendText = (TextView) view.findViewById(R.id.tv_resend_sms_code);
        countDownLayout = (LinearLayout) view.findViewById(R.id.ll_send_sms_count_down);
        pinEdit = (PinEntryEditText) view.findViewById(R.id.et_pin_edit_code);
    }

    @Override
    protected void initData() {
        super.initData();

        ((BasicActivity) getActivity()).setExcludedViews(pinEdit);
        phoneNumberText.setText(StringUtils.maskPhoneNumber(phoneNumber));

        // canResend is still true on the first setup, so the countdown starts together with the
        // first code request.
        requestAuthCode();
        if (canResend) {
            startCountDown();
        }
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        resendText.setOnClickListener(new ResendClickListener(this));
        pinEdit.setOnPinEnteredListener(new PinEnteredListener(this));
    }

    final void requestAuthCode() {
        AuthCodeMakeVestOnPack pack = new AuthCodeMakeVestOnPack();
        // The presenter sends the number with the country code added. Auth type "3" is passed as
        // given and is also reported to analytics by AuthCodeMakeVestCallback.
        pack.phoneNumber = PhoneNumberHelper.addCountryCode(phoneNumber);
        pack.authType = "3";

        ((ReplaceDevicePresenter) presenter).requestAuthCode(pack);
    }

    final void verifyPin(String pin) {
        // Both timers start before the request goes out; PhoneLoginCallback.handleResponse ends
        // the login timer with the reply's return flag.
        AnalyticsTracker.startLoginResTimer();
        AnalyticsTracker.startStartReqTimer();

        ((ReplaceDevicePresenter) presenter).loginWithPassword(phoneNumber, password, pin);
    }

    /**
     * Resetting failCount here gives each countdown its own count of three failures.
     */
    private void startCountDown() {
        canResend = false;
        failCount = 0;
        showCountDown();
        countDownTimer.start();
    }

    final void showResendButton() {
        countDownLayout.setVisibility(View.GONE);
        resendText.setVisibility(View.VISIBLE);
    }

    private void showCountDown() {
        countDownLayout.setVisibility(View.VISIBLE);
        resendText.setVisibility(View.GONE);
    }

    private void shakeInput() {
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.shake_horizontal);
        anim.setAnimationListener(new ShakeAnimationListener(this));
        pinEdit.startAnimation(anim);
    }

    /**
     * Called only from onDeviceLimitReached. The third failure stops the countdown and shows the
     * resend link. Later failures still add to the count but do not stop it again, since only a
     * value of exactly 3 triggers the stop.
     */
    public void onPinFailed() {
        failCount++;
        if (failCount == 3) {
            stopCountDown();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer so that onTick and onFinish stop updating this fragment's views after
        // it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void restartCountDown() {
        // Runs after each successful code request, including resends, so the 60-second countdown
        // and failCount start over.
        if (!canResend) {
            startCountDown();
        }
    }

    @Override
    public void stopCountDown() {
        // Runs after a failed code request and after the third pin failure, so the resend link
        // appears at once instead of when the countdown ends.
        countDownTimer.cancel();
        showResendButton();
    }

    @Override
    public void onLoginSuccess(String password, PhoneLoginToPack pack) {
        // Saves the password and pack for quick login, opens the main frame, then sends a
        // broadcast. This fragment's activity is not finished here.
        WelcomeLoginRouter.saveQuickLogin(password, pack);

        Intent intent = new Intent(getActivity(), MainFrameActivity.class);
        getActivity().startActivity(intent);
        BroadcastSender.sendPlainBroadcast();
    }

    @Override
    public void onPasswordLoginRequired(Bundle extras) {
        // Action type 3 carries the bundle built by PhoneLoginCallback. It goes back to the caller
        // under key_login_state_action as RESULT_OK, and this screen finishes.
        LoginStateAction stateAction = new LoginStateAction();
        stateAction.setActionType(3);
        stateAction.setExtras(extras);
        Intent intent = new Intent();
        intent.putExtra("key_login_state_action", stateAction);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public boolean handleLoginError(ResponseData response) {
        // The classifier checks run in order and the first match wins. Each match sets an action
        // type and a message, and type 4 also carries the download URL. A match returns the action
        // to the caller as RESULT_OK and finishes the screen. No match returns false, and
        // PhoneLoginCallback then calls onGenericError.
        LoginStateAction stateAction = new LoginStateAction();
        boolean handle = true;
        if (LoginReplyClassifier.isToastError(response)) {
            stateAction.setActionType(1);
            stateAction.setContent(response.getReturnText());
        } else if (LoginReplyClassifier.isAccountError(response)) {
            stateAction.setActionType(2);
            stateAction.setContent(response.getReturnText());

        } else if (LoginReplyClassifier.isPasswordWrong(response)) {
            stateAction.setActionType(8);
            // A fixed message asking whether the password was forgotten is used here in place of
            // the server's return text.
            stateAction.setContent("密码错误，是否忘记密码？");
        } else if (LoginReplyClassifier.isAccountFrozen(response)) {
            stateAction.setActionType(9);
            stateAction.setContent(response.getReturnText());
        } else if (LoginReplyClassifier.isForceUpdate(response)) {
            stateAction.setActionType(4);
            stateAction.setActionExtra(response.getDownloadUrl());
            stateAction.setContent(response.getReturnText());
        } else if (LoginReplyClassifier.isLoginForbidden(response)) {
            stateAction.setActionType(5);
            stateAction.setContent(response.getReturnText());
        } else {
            handle = false;
        }

        if (handle) {
            Intent intent = new Intent();
            intent.putExtra("key_login_state_action", stateAction);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }

        return handle;
    }

    @Override
    public void onAccountFrozen(ResponseData response) {
        // Reached for replies classed as network failures. The shake marks the pin field as
        // errored and clears it when the animation ends.
        shakeInput();
        showToastMessage(response.getReturnText());
    }

    @Override
    public void onGenericError(ResponseData response) {
        shakeInput();
        showToastMessage(response.getReturnText());
    }

    @Override
    public void onDeviceLimitReached(ResponseData response) {
        shakeInput();
        // This is the only outcome that counts toward the three-failure limit in onPinFailed.
        onPinFailed();
        showToastMessage(response.getReturnText());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_replace_device;
    }
}
