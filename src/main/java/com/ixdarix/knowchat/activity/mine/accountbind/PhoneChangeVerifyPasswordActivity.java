package com.ixdarix.knowchat.activity.mine.accountbind;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.PhonePasswordCheckPack;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/**
 * Before the bound phone number can be changed, the account password is checked
 * (PhoneNumberPasswordCheck); then PhoneBindActivity takes the new number. "Forgot password"
 * leads to the reset by SMS code.
 */
public class PhoneChangeVerifyPasswordActivity extends BaseActivity {

    Context context;
    View progressRing;
    View clearButton;
    TextView nextButton;
    String countryCode;
    String phoneNumber;
    private EditText passwordEdit;
    private CommonDialogBuilder dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.mine_phone_change_verify_password_activity);
        StatusBarUtil.setStatusBarStyle(this, (LinearLayout) findViewById(R.id.statusbar), "black");
        countryCode = getIntent().getStringExtra(ConfigKeys.COUNTRY_CODE);
        phoneNumber = getIntent().getStringExtra(ConfigKeys.PHONE_NUM);
        TextView phoneText = (TextView) findViewById(R.id.tvPhoneChangeNumber);
        phoneText.setText("当前绑定手机号：" + phoneNumber);
        findViewById(R.id.ivCommonBack).setOnClickListener(this);
        progressRing = findViewById(R.id.fmProgressRing);
        progressRing.setVisibility(View.GONE);
        passwordEdit = (EditText) findViewById(R.id.etPhoneChangePassword);
        clearButton = findViewById(R.id.ivPhoneChangeClear);
        clearButton.setOnClickListener(this);
        nextButton = (TextView) findViewById(R.id.tvPhoneChangeNext);
        nextButton.setOnClickListener(this);
        nextButton.setEnabled(false);
        findViewById(R.id.tvPhoneChangeForget).setOnClickListener(new ForgetPasswordClickListener(this));
        passwordEdit.addTextChangedListener(new PhoneChangeVerifyPasswordWatcher(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCommonBack) {
            finish();
        } else if (v == clearButton) {
            passwordEdit.setText("");
        } else if (v == nextButton) {
            verifyPassword(passwordEdit.getText().toString().trim());
        }
    }

    private void verifyPassword(String password) {
        progressRing.setVisibility(View.VISIBLE);
        PhonePasswordCheckPack checkPack = new PhonePasswordCheckPack(PrefsCache.getMemberId(),
                "(+" + countryCode + ")" + phoneNumber, password);
        SignedStringRequest request = new SignedStringRequest(1, checkPack.getUrl(),
                new PhoneChangeVerifyResponseListener(this, checkPack), new PhoneChangeVerifyErrorListener(this, checkPack), null);
        request.setBody(checkPack.toXml());
        RequestManager.getInstance().addRequest(request);
    }

    /** One-button notice (e.g. the password was wrong three times). */
    final void showDialog(String text) {
        if (dialog == null) {
            dialog = new CommonDialogBuilder(this).create().setTitleText(text);
            dialog.setSingleButton(null, null);
        } else {
            dialog.setTitleText(text);
        }
        dialog.show();
    }
}
