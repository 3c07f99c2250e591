package com.ixdarix.knowchat.group.password.reset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.PhoneNumberHelper;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.net.PasswordModify;
import com.ixdarix.knowchat.entity.net.PasswordModifyRequest;
import com.ixdarix.knowchat.network2.EncryptedStringRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.FormValidator;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * Sets a new password for a phone number whose SMS code was just verified (forgot password).
 * key_reset_type is "reset_password" for an existing account and "register" for a number without
 * one; both send the number, code and new password to MemberPasswordModify.
 */
public class ResetPasswordActivity extends BaseActivity {

    private String phoneNumber;
    private String authCode;
    private EditText passwordInput;
    private TextView completeButton;
    private View progressRing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_reset_password_activity);
        phoneNumber = getIntent().getStringExtra("key_reset_phonenum");
        authCode = getIntent().getStringExtra("key_reset_code");
        String resetType = getIntent().getStringExtra("key_reset_type");

        StatusBarUtil.setStatusBarStyle(this, (LinearLayout) findViewById(R.id.statusbar), "black");
        findViewById(R.id.ivCommonBack).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tvResetPasswordTitle);
        title.setText("register".equals(resetType) ? "设置密码" : "重置密码");
        passwordInput = (EditText) findViewById(R.id.etResetPassword);
        completeButton = (TextView) findViewById(R.id.tvResetPasswordComplete);
        completeButton.setOnClickListener(this);
        progressRing = findViewById(R.id.fmProgressRing);
        progressRing.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCommonBack) {
            finish();
        } else if (v == completeButton) {
            String password = passwordInput.getText().toString().trim();
            if (FormValidator.validatePassword(this, password)) {
                submitPassword(password);
            }
        }
    }

    private void submitPassword(String password) {
        progressRing.setVisibility(View.VISIBLE);
        PasswordModifyRequest modifyRequest = new PasswordModifyRequest(PhoneNumberHelper.COUNTRY_CODE,
                PhoneNumberHelper.removeCountryCode(phoneNumber), password, authCode);
        EncryptedStringRequest request = new EncryptedStringRequest(Request.Method.POST, modifyRequest.buildUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onModifyResponse(response, password);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        BaseResponse.showVolleyErrorWithPrefix(ResetPasswordActivity.this, "11_107", error);
                        progressRing.setVisibility(View.GONE);
                    }
                }, null);
        request.setBody(modifyRequest.toXml());
        RequestManager.getInstance().addRequest(request);
    }

    private void onModifyResponse(String response, String password) {
        progressRing.setVisibility(View.GONE);
        PasswordModify result = PasswordModify.parseResponse(response);
        if (result == null) {
            BaseResponse.showServerBusyWithDetail(this, "11_107");
        } else if (result.returnFlag.startsWith("#SUCCESS#")) {
            ToastUtils.showToastText(this, "密码设置成功，请使用新密码登录");
            // PasswordLoginFragment fills its number and password inputs from this broadcast.
            Intent intent = new Intent(BroadcastActions.ACTION_FORGET_PASSWORD_SUCCESS);
            intent.putExtra(ConfigKeys.PHONE_NUM, PhoneNumberHelper.removeCountryCode(phoneNumber));
            intent.putExtra(ConfigKeys.PASS_WORD, password);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();
        } else {
            ToastUtils.showToastText(this, StringUtils.extractErrorMessage(result.returnText));
        }
    }
}
