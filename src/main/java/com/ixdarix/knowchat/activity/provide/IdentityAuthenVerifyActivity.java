/*
 * Real-name verification screen: the user enters a name and an ID card number, which are checked
 * locally and then posted as a signed AuthenCertRequest. The submit button is disabled on each
 * click and re-enabled on every local validation failure, so repeated taps cannot start a second
 * submission while one is being checked; the request's response and error listeners receive the
 * server result, and showErrorDialog can display an error message. Callers launch it for a result
 * either with city, cover image and VIP extras or with only a source page number.
 */
package com.ixdarix.knowchat.activity.provide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.net.AuthenCertRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.KeyboardUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 实名认证主页
 */

public class IdentityAuthenVerifyActivity extends BaseActivity {
    Context context;
    public static final int REQUEST_VERIFY = 102;
    FrameLayout progressRing;
    EditText nameEdit;
    private EditText idNoEdit;
    TextView submitButton;
    private String city;
    private String coverImage;
    private String isVip;
    /**
     * -1 is kept when the activity was started through start(), which sets no fromPage extra.
     */
    private int fromPage = -1;

    public static void start(Activity context,
                             String city, String coverImage, String isVip,
                             int requestCode) {
        Intent intent = new Intent(context, IdentityAuthenVerifyActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("coverImage", coverImage);
        intent.putExtra("isVip", isVip);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startFromPage(Activity context,
                             int fromPage,
                             int requestCode) {
        Intent intent = new Intent(context, IdentityAuthenVerifyActivity.class);
        intent.putExtra("fromPage", fromPage);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        city = getIntent().getStringExtra("city");
        coverImage = getIntent().getStringExtra("coverImage");
        isVip = getIntent().getStringExtra("isVip");
        // Each launcher sets only its own extras, so after start() fromPage is -1 and after
        // startFromPage() city, coverImage and isVip are null.
        fromPage = getIntent().getIntExtra("fromPage",-1);
        setContentView(R.layout.identity_authen_verify_activity);
        initViews();
    }

    private void initViews() {
        findView(R.id.ivCommonBack).setOnClickListener(this);
        progressRing = (FrameLayout) findView(R.id.flProgressRing);
        nameEdit=(EditText)findView(R.id.etName);
        idNoEdit=(EditText)findView(R.id.etIDNo);
        submitButton = (TextView)findView(R.id.tvSubmit);
        submitButton.setOnClickListener(this);
        nameEdit.addTextChangedListener(new SpaceStrippingWatcher(this));
        idNoEdit.addTextChangedListener(new SpaceTrimmingWatcher(this));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivCommonBack) {
            finish();
        } else if (id == R.id.tvSubmit) {
            // Disabled before validation so repeated taps cannot send a second request; every
            // local failure branch in submitIdentity turns it back on.
            submitButton.setClickable(false);
            submitIdentity();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void submitIdentity() {
        AuthenCertRequest authenCertRequest = new AuthenCertRequest(PrefsCache.getMemberId());
        authenCertRequest.identityCardName = nameEdit.getEditableText().toString();
        authenCertRequest.identityCardNo = idNoEdit.getEditableText().toString();
        // The blank checks run in order, so with both fields empty only the name prompt appears.
        if (StringUtils.isBlank(authenCertRequest.identityCardName)) {
            submitButton.setClickable(true);
            ToastUtils.showToastText(context, getString(R.string.kc_live_enter_name));
        } else if (StringUtils.isBlank(authenCertRequest.identityCardNo)) {
            submitButton.setClickable(true);
            ToastUtils.showToastText(context, getString(R.string.kc_live_enter_IDNo));
        } else {
            // The pattern accepts exactly 18 characters: a first digit 1–9 and five more digits, a
            // year starting 18, 19, 2x or 3x, a month 01–12, a day 01–31, three digits and a final
            // digit or X/x. It checks shape only, not a checksum or whether the date exists, so
            // for example day 31 in February still matches.
            Pattern idNumPattern = Pattern.compile("^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$");
            Matcher idNumMatcher = idNumPattern.matcher(authenCertRequest.identityCardNo);
            if (idNumMatcher.matches()) {
                requestVerify(authenCertRequest);
            } else {
                submitButton.setClickable(true);
                ToastUtils.showToastText(context, getString(R.string.kc_live_enter_correct_IDNo));
            }
        }
    }

    private void requestVerify(AuthenCertRequest authenCertRequest) {
        // The ring is shown before sending so the user sees the request is in progress.
        progressRing.setVisibility(View.VISIBLE);
        SignedStringRequest stringRequest = new SignedStringRequest(1,authenCertRequest.buildUrl(),new IdentityAuthenResponseListener(this),new IdentityAuthenErrorListener(this),null);
        stringRequest.setBody(authenCertRequest.toXml());
        RequestManager.getInstance().addRequest(stringRequest);
    }

    /**
     * Package-visible so other classes in this package can call it; the single button is given a
     * null handler.
     */
    final void showErrorDialog(String errorDesc){
        CommonDialogBuilder dropOutDialog = new CommonDialogBuilder(this).create();
        dropOutDialog.setMessage(errorDesc);
        dropOutDialog.setSingleButton(getString(R.string.kc_i_know),null);
        dropOutDialog.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_DOWN first hides the keyboard when the touch lands outside the focused EditText,
        // then dispatches normally; other actions skip that check and go to the window first,
        // falling back to the activity's onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            // 隐藏软键盘
            KeyboardUtils.hideOnTouchOutsideEditText(getCurrentFocus(), ev);
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

}
