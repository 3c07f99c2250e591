/*
 * Lets the user enter an account name and account number and submit them either as a new
 * withdrawal account or as a change to the existing one, with the mode taken from an intent extra.
 * The OK button checks both fields and skips the request when nothing differs from the initial
 * values. Otherwise it sends one signed request whose URL and XML body depend on the mode, and its
 * reply and error listeners receive this activity. Focus changes show or hide each field's clear
 * button, and pending requests are cancelled on destroy.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.BankCard;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 绑定或者修改提现账户
 */

public class WithdrawAccountActivity extends BaseActivity implements View.OnFocusChangeListener {

    /**
     * Values read from EXTRA_ACCOUNT_MODE. In submitAccount, any value other than MODE_ADD is
     * treated as a modification.
     */
    public static final int MODE_ADD = 0;
    public static final int MODE_MODIFY = 1;

    public static String EXTRA_ACCOUNT_MODE = "accountMode";
    public static String EXTRA_ACCOUNT_NAME = "accountName";
    public static String EXTRA_ACCOUNT_NO = "accountNo";

    private LinearLayout statusBar;

    private int accountMode;
    /**
     * Baselines for the unchanged check in onClick. They start empty and prefill the inputs in
     * initViews.
     */
    private String initialAccountName = "";
    private String initialAccountNo = "";
    private Button okButton;
    ImageView clearNameButton, clearNoButton;
    private EditText accountNameInput, accountNoInput;
    FrameLayout progressRing;

    // -------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_wallet_withdraw_account_activity);
        Intent intent = getIntent();
        // A missing extra defaults to MODE_ADD.
        accountMode = intent.getIntExtra(EXTRA_ACCOUNT_MODE, MODE_ADD);
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        ImageView backButton = (ImageView) findViewById(R.id.ivCommonBack);
        backButton.setOnClickListener(this);

        accountNameInput = (EditText) findViewById(R.id.etWithdrawAccountName);
        // The name field is filled only when there is an initial name, and the cursor is then
        // moved to its end.
        if (StringUtils.isNotEmpty(initialAccountName)) {
            accountNameInput.setText(initialAccountName);
            accountNameInput.setSelection(initialAccountName.length());
        }
        clearNameButton = (ImageView) findViewById(R.id.ivWithdrawClearName);
        clearNameButton.setOnClickListener(this);

        accountNoInput = (EditText) findViewById(R.id.etWithdrawAccountNo);
        // Set unconditionally, so an empty initial number leaves the field empty.
        accountNoInput.setText(initialAccountNo);
        clearNoButton = (ImageView) findViewById(R.id.ivWithdrawClearNo);
        clearNoButton.setOnClickListener(this);

        okButton = (Button) findViewById(R.id.btnWithdrawOK);
        okButton.setOnClickListener(this);

        progressRing = (FrameLayout) findViewById(R.id.fmProgressRing);
        statusBar = (LinearLayout) findViewById(R.id.statusbar);
        StatusBarUtil.setStatusBarStyle(this, statusBar,"black");
        // Both fields share this activity as their focus listener, and onFocusChange tells them
        // apart by reference.
        accountNameInput.setOnFocusChangeListener(this);
        accountNoInput.setOnFocusChangeListener(this);
        accountNameInput.addTextChangedListener(new AccountNameWatcher(this));
        accountNoInput.addTextChangedListener(new AccountInputWatcher(this));
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ivCommonBack:
            // 返回按钮
            onBackPressed();
            break;
        case R.id.btnWithdrawOK:
            // 确认按钮
            String accountName = accountNameInput.getEditableText().toString();
            String accountNo = accountNoInput.getEditableText().toString();
            // The name is checked before the number, so with both fields empty only the name
            // prompt appears and the name field takes focus.
            if (StringUtils.isBlank(accountName)) {
                ToastUtils.showToastText(this, "请输入支付宝账户姓名");
                accountNameInput.requestFocus();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (StringUtils.isBlank(accountNo)) {
                ToastUtils.showToastText(this, "请输入支付宝账户");
                accountNoInput.requestFocus();
                return;
            }
            // Values identical to the initial ones close the screen like the back button, without
            // sending any request.
            if (accountName.equals(initialAccountName) && accountNo.equals(initialAccountNo)) {
                onBackPressed();
                return;
            }
            submitAccount(accountName, accountNo);
            break;
        case R.id.ivWithdrawClearName:
            // 清除姓名
            accountNameInput.setText("");
            break;

        case R.id.ivWithdrawClearNo:
            // 清除支付宝账户
            accountNoInput.setText("");
            break;
        }
    }

    /**
     * 提交支付宝账户信息
     */
    private void submitAccount(String accountName, String accountNo) {
        // The ring is shown before the request, and no code in this class hides it again.
        progressRing.setVisibility(View.VISIBLE);
        // The member id is read at submit time rather than when the screen is created.
        BankCard bankCard = new BankCard(PrefsCache.getMemberId(), accountName, accountNo);
        String url;
        String body;
        // The mode picks both the URL and the matching XML body, so the two always describe the
        // same operation.
        if (accountMode == MODE_ADD) {
            url = bankCard.getIncreaseUrl();
            body = bankCard.buildIncreaseXml();
        } else {
            url = bankCard.getModifyUrl();
            body = bankCard.buildModifyXml();
        }
        SignedStringRequest signedStringRequest = new SignedStringRequest(1,
                url,
                new WithdrawBindResponseListener(this, accountNo, accountName),
                new WithdrawTimeoutListener(this), null);
        signedStringRequest.setBody(body);
        // Tagged with the activity so that cancelRequests in onDestroy stops it if the screen
        // closes first.
        RequestManager.getInstance().addRequestWithTag(signedStringRequest, this);
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the activity is torn down by super.onDestroy.
        RequestManager.getInstance().cancelRequests(this);
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (view == accountNameInput) {
            // A clear button is visible only while its field is focused and non-empty. Losing
            // focus hides it even if text remains.
            if (hasFocus && accountNameInput.getText().toString().length() > 0) {
                clearNameButton.setVisibility(View.VISIBLE);
            } else {
                clearNameButton.setVisibility(View.GONE);
            }
        } else if (view == accountNoInput) {
            if (hasFocus && accountNoInput.getText().toString().length() > 0) {
                clearNoButton.setVisibility(View.VISIBLE);
            } else {
                clearNoButton.setVisibility(View.GONE);
            }
        }
    }
}
