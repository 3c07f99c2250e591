/*
 * First step of a password reset: it shows the masked phone number passed in, takes a new password
 * and validates it. It then hands the area code, number and password to AuthCodeActivity marked as
 * the forgotten-password flow. It waits for that page under request code 1001 and closes itself
 * when the page returns RESULT_OK. A tap outside the focused field hides the keyboard, except when
 * the tap lands on the clear button.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.utils.FormValidator;
import com.ixdarix.knowchat.utils.KeyboardUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

//忘记密码第一个页面
public class ForgetPasswordActivity extends BaseActivity {

    private TextView backButton;
    TextView nextButton;
    ImageView clearButton;
    private ViewGroup progressRing;

    private TextView phoneNumView;
    private EditText passwordEdit;

    private String areaCode = "";
    private String phoneNumber = "";
    private String password = "";

    private LinearLayout statusBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the page show over the lock screen, keeps the screen on, and with FLAG_SECURE keeps
        // the window out of screenshots and non-secure displays while the password is typed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_SECURE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.mine_forget_password_activity);

        initViews();
    }

    private void initViews() {
        statusBar = findViewById(R.id.statusbar);

        // 修改状态栏颜色
        StatusBarUtil.setStatusBarStyle(this,statusBar,"black");

        progressRing = (ViewGroup) findViewById(R.id.vgForgetPasswordProgressRing);
        backButton = (TextView) findViewById(R.id.tvForgetPasswordBack);
        phoneNumView = (TextView) findViewById(R.id.tvForgetPasswordPhoneNum);

        passwordEdit = (EditText) findViewById(R.id.etForgetPasswordPassword);
        clearButton = (ImageView) findViewById(R.id.ivForgetPasswordPasswordClear);
        nextButton = (TextView) findViewById(R.id.tvForgetPasswordNext);

        initListeners();

        // Runs after the listeners are attached; on missing extras it closes the page.
        readIntent();
    }

    private void initListeners() {
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // ForgetPasswordWatcher receives this activity and is notified of every change to the
        // password text.
        addPasswordWatcher();
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            areaCode = intent.getStringExtra(ConfigKeys.COUNTRY_CODE);
            phoneNumber = intent.getStringExtra(ConfigKeys.PHONE_NUM);
        }

        // Both extras are required; without them the page closes with a parameter error.
        if (StringUtils.isBlank(areaCode) || StringUtils.isBlank(phoneNumber)) {
            ToastUtils.showToast(this, R.string.kc_local_parameter_error);
            finish();
            return;
        }

        phoneNumView.setText(StringUtils.maskPhoneNumber(phoneNumber));
    }

    private void addPasswordWatcher() {
        passwordEdit.addTextChangedListener(new ForgetPasswordWatcher(this));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == clearButton) {
            passwordEdit.setText("");
            passwordEdit.requestFocus();
        } else if (v == nextButton) {
            // Leading and trailing spaces are trimmed before validation, and the trimmed text is
            // what gets sent on.
            password = passwordEdit.getText().toString().trim();
            // When the password fails validation the click is still reported, but no next page
            // opens.
            if (!FormValidator.validatePassword(this, password)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Intent intent = new Intent(this, AuthCodeActivity.class);
            intent.putExtra(AuthCodeActivity.EXTRA_FROM_PAGE, AuthCodeActivity.FROM_PAGE_FORGET_PASSWORD);
            intent.putExtra(ConfigKeys.COUNTRY_CODE, areaCode);
            intent.putExtra(ConfigKeys.PHONE_NUM, phoneNumber);
            intent.putExtra(ConfigKeys.PASS_WORD, password);
            // The request code 1001 must match the check in onActivityResult.
            startActivityForResult(intent, 1001);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as coming back without finishing the reset, leaves this page open
        // for another try.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Touching the clear button keeps the keyboard up, so the field can be cleared and
            // retyped without reopening it.
            if (!KeyboardUtils.isTouchInsideView(clearButton, event)) {
                KeyboardUtils.hideOnTouchOutsideEditText(getCurrentFocus(), event);
            }
            return super.dispatchTouchEvent(event);
        }
        // Events other than ACTION_DOWN go straight to the window and fall back to onTouchEvent
        // when no view consumes them.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
