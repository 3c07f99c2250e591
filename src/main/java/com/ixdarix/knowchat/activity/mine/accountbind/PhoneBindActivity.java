package com.ixdarix.knowchat.activity.mine.accountbind;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.entity.net.PhoneExistRequest;
import com.ixdarix.knowchat.network2.EncryptedStringRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.FormValidator;
import com.ixdarix.knowchat.utils.StatusBarUtil;

/**
 * 绑定手机号 / 更换手机号 ("FromPage" is "Bind" or "ChangeBind"): the new number is checked with
 * PhoneExist and, when no account holds it, AuthCodeActivity sends it a code.
 */
public class PhoneBindActivity extends BaseActivity {

    Context context;
    View progressRing;
    EditText phoneNumberEdit;
    View clearButton;
    TextView nextButton;
    String countryCode = "86";
    String fromPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.mine_phone_bind_activity);
        StatusBarUtil.setStatusBarStyle(this, (LinearLayout) findViewById(R.id.statusbar), "black");
        fromPage = getIntent().getStringExtra(AuthCodeActivity.EXTRA_FROM_PAGE);
        TextView title = (TextView) findViewById(R.id.tvPhoneBindTitle);
        title.setText("ChangeBind".equals(fromPage) ? "更换手机号" : "绑定手机号");
        findViewById(R.id.ivCommonBack).setOnClickListener(this);
        progressRing = findViewById(R.id.fmProgressRing);
        progressRing.setVisibility(View.GONE);
        phoneNumberEdit = (EditText) findViewById(R.id.etPhoneBindNumber);
        clearButton = findViewById(R.id.ivPhoneBindClear);
        clearButton.setOnClickListener(this);
        nextButton = (TextView) findViewById(R.id.tvPhoneBindNext);
        nextButton.setOnClickListener(this);
        nextButton.setEnabled(false);
        phoneNumberEdit.addTextChangedListener(new PhoneBindTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCommonBack) {
            finish();
        } else if (v == clearButton) {
            phoneNumberEdit.setText("");
        } else if (v == nextButton) {
            String phone = phoneNumberEdit.getText().toString().trim();
            if (FormValidator.validatePhone(this, phone)) {
                checkPhoneExist(phone);
            }
        }
    }

    private void checkPhoneExist(String phone) {
        progressRing.setVisibility(View.VISIBLE);
        PhoneExistRequest existRequest = new PhoneExistRequest(countryCode, phone);
        EncryptedStringRequest request = new EncryptedStringRequest(1, existRequest.buildUrl(),
                new PhoneBindResponseListener(this, existRequest), new PhoneBindErrorListener(this, existRequest), null);
        request.setBody(existRequest.toXml());
        RequestManager.getInstance().addRequest(request);
    }
}
