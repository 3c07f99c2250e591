/*
 * Screen where the user enters an account number and a real name for ZFB withdrawals, either
 * binding a new account or modifying one, according to the mode passed in the start intent. On
 * submit, onClick checks the input in a fixed order: number present, then number shaped like an
 * email or phone number, then name present. submitAccount then posts a signed XML request built
 * from the member id and the two values. Input equal to the prefilled values closes the screen
 * without a request. Requests are tagged with the activity so onDestroy can cancel them.
 */
package com.ixdarix.knowchat.activity.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.BankCard;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 邀请提现 绑定账号 页面
 */
public class InviteWithdrawAccountActivity extends BaseActivity {
    public final static int MODE_BIND = 0;//绑定
    public final static int MODE_MODIFY = 1;//修改
    public final static String EXTRA_ACCOUNT_NAME = "accountName";
    public final static String EXTRA_ACCOUNT_NO = "accountNo";
    /**
     * Key for the mode extra; start writes it and onCreate reads it back.
     */
    public static String EXTRA_ACCOUNT_MODE = "accountMode";
    /**
     * Compared with the submitted values so that resubmitting the prefilled account sends nothing;
     * both start as empty strings.
     */
    private String initialAccountName = "";
    private String initialAccountNo = "";
    private int mode = MODE_BIND;
    private EditText accountNoEdit;
    private EditText accountNameEdit;
    private Button submitButton;

    /**
     * Started for result, so the caller gets the outcome in onActivityResult under the same
     * requestCode.
     */
    public static void start(Activity activity, int requestCode, int mode) {
        Intent intent = new Intent(activity, InviteWithdrawAccountActivity.class);
        intent.putExtra(EXTRA_ACCOUNT_MODE, mode);
        activity.startActivityForResult(intent, requestCode);
    }

    FrameLayout progressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_withdraw_account);
        // A missing extra falls back to MODE_BIND, so an intent without a mode creates an account
        // instead of modifying one.
        mode = getIntent().getIntExtra(EXTRA_ACCOUNT_MODE, MODE_BIND);
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        findViewById(R.id.ivBack).setOnClickListener(this);
        accountNameEdit = findViewById(R.id.etWithdrawAccountName);
        if (StringUtils.isNotEmpty(initialAccountName)) {
            accountNameEdit.setText(initialAccountName);
            // Puts the caret after the prefilled name so typing continues at its end.
            accountNameEdit.setSelection(initialAccountName.length());
        }

        accountNoEdit = findViewById(R.id.etWithdrawAccountNo);
        accountNoEdit.setText(initialAccountNo);
        submitButton = findViewById(R.id.btnWithdrawOK);
        submitButton.setOnClickListener(this);
        // Overlay that submitAccount shows while the request is in flight.
        progressLayout = findViewById(R.id.flProgress);
        StatusBarUtil.setStatusBarStyle(this, findViewById(R.id.statusbar), "black");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnWithdrawOK:
                String accountName = accountNameEdit.getEditableText().toString();
                String accountNo = accountNoEdit.getEditableText().toString();
                if (StringUtils.isBlank(accountNo)) {
                    ToastUtils.showToastText(this, "请输入支付宝账号");
                    accountNoEdit.requestFocus();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Accepts either an email address or a phone number; any other format is refused
                // before the name is checked.
                if (!StringUtils.isEmail(accountNo) && !StringUtils.isPhoneNumber(accountNo)) {
                    ToastUtils.showToastText(this, "支付宝账户格式不对");
                    return;
                }
                if (StringUtils.isBlank(accountName)) {
                    ToastUtils.showToastText(this, "请输入真实姓名");
                    accountNameEdit.requestFocus();
                    return;
                }
                // When both fields still match the prefilled values, the screen closes instead of
                // sending an identical request.
                if (accountName.equals(this.initialAccountName) && accountNo.equals(this.initialAccountNo)) {
                    onBackPressed();
                    return;
                }
                submitAccount(accountName, accountNo);
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 提交提现账户信息
     */
    private void submitAccount(String accountName, String accountNo) {
        this.progressLayout.setVisibility(View.VISIBLE);
        BankCard bankCard = new BankCard(PrefsCache.getMemberId(), accountName, accountNo);
        String url, body;
        // MODE_BIND takes the increase URL and XML; every other mode value, MODE_MODIFY included,
        // takes the modify pair.
        if (this.mode == MODE_BIND) {
            url = bankCard.getIncreaseUrl();
            body = bankCard.buildIncreaseXml();
        } else {
            url = bankCard.getModifyUrl();
            body = bankCard.buildModifyXml();
        }
        // The success listener gets this activity plus the submitted name and number, and the
        // error listener gets only the activity; no retry parameters are passed.
        SignedStringRequest request = new SignedStringRequest(1, url
                , new WithdrawAccountListener(this, accountName, accountNo)
                , new WithdrawAccountErrorListener(this)
                , null);
        request.setBody(body);
        // Tagging with this activity is what lets onDestroy find and cancel the request.
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the requests tagged in submitAccount before the activity is torn down.
        RequestManager.getInstance().cancelRequests(this);
        super.onDestroy();
    }

}
