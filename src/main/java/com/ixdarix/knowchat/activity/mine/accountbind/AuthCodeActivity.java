/*
 * Sends an SMS code to "(+area)number", reads the code from a PIN field, verifies it and then
 * continues according to fromPage. That next step opens the set-password page, sends a phone
 * change-bind request, or resets the password with the verified code. readIntent requires an area
 * code and a number, picks SMS type "2" for a forgotten password and "4" otherwise, and starts the
 * countdown, which also requests the first code. Replies are handled by listener classes that
 * receive this activity. sendAuthSuccess broadcasts the new number to the account bind page's
 * receiver and closes this page.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.AccountBindChangeBind;
import com.ixdarix.knowchat.entity.net.AuthCodeRequest;
import com.ixdarix.knowchat.entity.net.AuthCodeVerify;
import com.ixdarix.knowchat.entity.net.PasswordModifyRequest;
import com.ixdarix.knowchat.network2.EncryptedStringRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.PinEntryEditText;

/**
 * Page for entering an authorize code.
 */
public class AuthCodeActivity extends BaseActivity {

    /**
     * Intent extra key for the page that opened this one.
     */
    public static final String EXTRA_FROM_PAGE = "FromPage";
    /**
     * Values expected in EXTRA_FROM_PAGE; a missing extra reads as -1, which matches none of them,
     * so onVerifySuccess then does nothing.
     */
    public static final int FROM_PAGE_SET_PASSWORD = 101;
    public static final int FROM_PAGE_CHANGE_BIND = 102;
    public static final int FROM_PAGE_FORGET_PASSWORD = 103;
    public int fromPage;

    private TextView backButton;
    TextView resendButton;
    private LinearLayout statusBar;

    PinEntryEditText pinEntry;

    private TextView phoneNumView;

    ViewGroup progressRing;

    /**
     * Overwritten by readIntent with the intent extras, which can be null; the blank check there
     * handles that.
     */
    String areaCode = "";
    String phoneNumber = "";
    /**
     * Used only by resetPassword for the forgotten-password flow.
     */
    String password = "";
    /**
     * Sent with both the code request and the verify request; readIntent switches it to "2" for
     * FROM_PAGE_FORGET_PASSWORD.
     */
    String smsType = "4";

    private String accountId = "";

    /**
     * The 60s countdown timer for resend authorize code.
     */
    private CountDownTimer resendTimer = new ResendCountDownTimer(this, 60 * 1000, 1000);

    Context context;

    /**
     * Created on first use by showDialog and reused after that.
     */
    private CommonDialogBuilder dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_phone_bind_authcode_activity);

        context = this;
        accountId = PrefsCache.getMemberId();

        initViews();
    }

    private void initViews() {
        statusBar = findViewById(R.id.statusbar);

        // 修改状态栏颜色
        StatusBarUtil.setStatusBarStyle(this,statusBar,"black");

        progressRing = (ViewGroup) findViewById(R.id.vgAuthCodeProgressRing);
        backButton = (TextView) findViewById(R.id.tvAuthCodeBack);
        phoneNumView = (TextView) findViewById(R.id.tvAuthCodePhoneNum);

        pinEntry = (PinEntryEditText) findViewById(R.id.etAuthCode);
        resendButton = (TextView) findViewById(R.id.tvAuthCodeResend);

        // Listeners are attached before readIntent, which may finish the page on bad input.
        initListeners();
        readIntent();
    }

    private void initListeners() {
        backButton.setOnClickListener(this);

        // Focus goes to the PIN field; AuthCodePinListener receives the entered code together with
        // this activity.
        pinEntry.requestFocus();
        pinEntry.setOnPinEnteredListener(new AuthCodePinListener(this));
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            fromPage = intent.getIntExtra(EXTRA_FROM_PAGE, -1);
            areaCode = intent.getStringExtra(ConfigKeys.COUNTRY_CODE);
            phoneNumber = intent.getStringExtra(ConfigKeys.PHONE_NUM);
            password = intent.getStringExtra(ConfigKeys.PASS_WORD);
        }

        // Without an area code and a number the page closes before any code is requested.
        if (StringUtils.isBlank(areaCode) || StringUtils.isBlank(phoneNumber)) {
            ToastUtils.showToast(this, R.string.kc_local_parameter_error);
            finish();
            return;
        }

        if (fromPage == FROM_PAGE_FORGET_PASSWORD) {
            smsType = "2";
        }

        phoneNumView.setText(StringUtils.maskPhoneNumber(phoneNumber));

        // Starts the timer and sends the first code request at the same time.
        startCountdown();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view == backButton) {
            // Go Back
            finish();
        } else if (view == resendButton) {
            // Resend Code
            resendButton.setOnClickListener(null);
            resendButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            resendButton.setTextColor(Color.parseColor("#D6D6D6"));
            startCountdown();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Starts countdown timer for sending authorize code.
     */
    private void startCountdown() {
        // Cancelling first makes a restart begin again from the full 60 seconds. The field is null
        // only after onDestroy.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        resendTimer.start();

        // Same format as the bind page uses: area "1" and number "5550100" give "(+1)5550100".
        String fullPhoneNumber = "(+" + areaCode + ")" + phoneNumber;
        AuthCodeRequest authCodeRequest = new AuthCodeRequest(fullPhoneNumber, smsType, accountId);
        authCodeRequest.requestCode(this);
    }

    /**
     * Sends verify code request.
     *
     * @param code The authorize code.
     */
    final void verifyCode(String code) {
        progressRing.setVisibility(View.VISIBLE);

        String fullPhoneNumber = "(+" + areaCode + ")" + phoneNumber;
        // The code is verified against the same number and SMS type that requested it.
        AuthCodeVerify authCodeVerify = new AuthCodeVerify(fullPhoneNumber, smsType, code);

        EncryptedStringRequest request = new EncryptedStringRequest(1,
                authCodeVerify.buildUrl(),
                new AuthCodeVerifyResponseListener(this, code, authCodeVerify),
                new AuthCodeSendErrorListener(this, authCodeVerify),
                null);
        request.setBody(authCodeVerify.buildXml());
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * Shows verify code error.
     */
    final void showCodeError() {
        // The field is marked as wrong, then shaken; ResendAnimationListener follows the shake
        // animation.
        pinEntry.setError(true);
        Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake_horizontal);
        shake.setAnimationListener(new ResendAnimationListener(this));
        pinEntry.startAnimation(shake);
    }

    /**
     * Continues after the authorize code is verified, depending on the page that opened this one.
     *
     * @param code The authorize code.
     */
    final void onVerifySuccess(String code) {
        // The page is finished right away only for set-password; the other two paths leave it open
        // until their requests return.
        if (fromPage == FROM_PAGE_SET_PASSWORD) {
            Intent setPasswordIntent = new Intent(this, PhoneBindSetPasswordActivity.class);
            setPasswordIntent.putExtra(ConfigKeys.COUNTRY_CODE, areaCode);
            setPasswordIntent.putExtra(ConfigKeys.PHONE_NUM, phoneNumber);
            startActivity(setPasswordIntent);
            finish();
        } else if (fromPage == FROM_PAGE_CHANGE_BIND) {
            changeBind();
        } else if (fromPage == FROM_PAGE_FORGET_PASSWORD) {
            resetPassword(code);
        }
    }

    /**
     * Sends request for change bind.
     */
    private void changeBind() {
        String bindIdentifier = "(+" + areaCode + ")" + phoneNumber;
        // The saved nickname is sent as the nickname, with an empty match key because a phone has
        // no union id.
        String nickname = EncryptedPrefs.getString(ConfigKeys.NICKNAME);
        AccountBindChangeBind changeBind = new AccountBindChangeBind(accountId, "ChangeBind", "PhoneNumber", bindIdentifier, "", nickname);

        SignedStringRequest request = new SignedStringRequest(1,
                changeBind.buildUrl(),
                new AuthCodeResponseListener(this, changeBind),
                new AuthCodeErrorListener(this, changeBind),
                null);
        request.setBody(changeBind.toXml());
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * Sends request for change password.
     *
     * @param code The authorize code.
     */
    private void resetPassword(String code) {

        // Combines the password passed in from ForgetPasswordActivity with the code that was just
        // verified.
        PasswordModifyRequest passwordModifyRequest = new PasswordModifyRequest(areaCode, phoneNumber, password, code);

        EncryptedStringRequest request = new EncryptedStringRequest(1,
                passwordModifyRequest.buildUrl(),
                new ResetPasswordResponseListener(this, passwordModifyRequest),
                new ResetPasswordErrorListener(this, passwordModifyRequest),
                null);
        request.setBody(passwordModifyRequest.toXml());
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * Broadcasts the bound phone number and closes this page.
     */
    final void sendAuthSuccess() {
        // Uses the action that AccountBindActivity's receiver listens for; it rebuilds
        // "(+area)number" from these two extras.
        Intent sendSuccessBroadcast = new Intent(BroadcastActions.KC_ACCOUNT_BIND);
        sendSuccessBroadcast.putExtra(ConfigKeys.COUNTRY_CODE, areaCode);
        sendSuccessBroadcast.putExtra(ConfigKeys.PHONE_NUM, phoneNumber);
        LocalBroadcastManager.getInstance(this).sendBroadcast(sendSuccessBroadcast);

        finish();
    }

    protected void showDialog(String text) {
        // Only the first call builds the dialog; later calls change its title and show the same
        // instance.
        if (dialog == null) {
            dialog = new CommonDialogBuilder(this)
                    .create()
                    .setTitleText(text);
            dialog.setSingleButton(null, null);
        } else {
            dialog.setTitleText(text);
        }
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog does not stay attached to a destroyed activity.
        if (dialog != null) {
            dialog.dismiss();
        }

        if (resendTimer != null) {
            // Cancelled and cleared so no further ticks run after the page is gone.
            resendTimer.cancel();
            resendTimer = null;
        }

        super.onDestroy();
    }

}
