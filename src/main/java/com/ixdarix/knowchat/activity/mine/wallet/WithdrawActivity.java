/*
 * Shows the member's total and withdrawable balance, lets them pick or add a payout account, and
 * checks a typed amount before sending a withdrawal verification request. onCreate reads the
 * member id and builds the image picker, then initViews wires the clicks and starts
 * loadWithdrawInfo. onWithdrawInfoResult fills the balances and account fields that onClick later
 * checks against. Account changes come back through onActivityResult under request code 101 and
 * overwrite the same name and number fields. Pending requests are tagged with the activity and
 * cancelled by that tag in onDestroy.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.WithdrawAmountQuery;
import com.ixdarix.knowchat.entity.WithdrawVerifyRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.ImagePicker;
import com.ixdarix.knowchat.utils.KeyboardUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 提现申请
 */
public class WithdrawActivity extends BaseActivity {
    private final int requestCode = 0x101;
    private ImageView backButton; //返回
    private TextView accountTotalText; //账户总额
    private TextView withdrawMoneyText; //可提现金额
    private EditText withdrawAmountInput; //提现金额
    private TextView addAccountButton; //添加提现账户
    private TextView accountText; //提现账户
    private LinearLayout statusBar;
    private TextView applyButton; //申请提现
    FrameLayout progressRing;

    private String userId = ""; //用户Id
    /**
     * Whole-unit balances parsed from the info response. Both stay 0 until an exact success
     * arrives, so any amount of 50 or more entered before then fails the available-amount check.
     */
    private int totalAmount = 0; //我的总收益
    private int availableAmount = 0; //可提现金额

    int inputAmount = 0; //提现金额

    /**
     * Filled either from the info response or from the account screen's result. Applying needs
     * both to be non-blank.
     */
    String accountName = ""; //提现人姓名
    String accountNumber = ""; //提现账号
    ImagePicker activityResultHelper;
    private RxPermissions permissionRequester;
    String accountNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_wallet_withdraw_activity);

        userId = PrefsCache.getMemberId();
        permissionRequester = new RxPermissions(WithdrawActivity.this);
        activityResultHelper = new ImagePicker(this, resultCallback);
        initViews();
    }

    private void initViews() {
        backButton = findViewById(R.id.ivCommonBack);
        accountTotalText = findViewById(R.id.tvMineWalletWithdrawAccountTotal);
        withdrawMoneyText = findViewById(R.id.tvMineWalletWithdrawMoney);
        withdrawAmountInput = findViewById(R.id.etMineWalletWithdrawMoney);
        addAccountButton = findViewById(R.id.tvMineWalletWithdrawAddAccount);
        accountText = findViewById(R.id.tvMineWalletWithdrawAccount);
        applyButton = findViewById(R.id.tvMineWalletWithdrawApply);
        progressRing = findViewById(R.id.fmProgressRing);
        statusBar = findViewById(R.id.statusbar);
        StatusBarUtil.setStatusBarStyle(this, statusBar, "black");

        backButton.setOnClickListener(this);
        addAccountButton.setOnClickListener(this);
        accountText.setOnClickListener(this);
        applyButton.setOnClickListener(this);

        // The ring is shown before the info request goes out. It is hidden at the end of
        // onWithdrawInfoResult whatever the parse result.
        progressRing.setVisibility(View.VISIBLE);
        loadWithdrawInfo();
    }

    private void loadWithdrawInfo() {

        WithdrawAmountQuery request = new WithdrawAmountQuery(userId);
        // The request is tagged with this activity so onDestroy can cancel it by the same tag.
        SignedStringRequest signedRequest = new SignedStringRequest(1, request.buildRequestUrl(), new WithdrawActivityResponseListener(this), new WithdrawActivityErrorListener(this), new RetryParams(10000, 1, 1.0F));
        signedRequest.setBody(request.toXml());
        RequestManager.getInstance().addRequestWithTag(signedRequest,this);
    }

    /**
     * Takes the raw XML response text. A null parse result shows only the server-busy toast.
     */
    final void onWithdrawInfoResult(String response) {
        final WithdrawAmountQuery result = WithdrawAmountQuery.parseXml(response);
        if (result != null) {
            final String returnFlag = result.returnFlag;
            final String returnText = result.returnText;

            String message;
            try {
                // Keeps the text after the first '$' up to but not including the last character,
                // so "#FAILURE#$Bad_Input$" gives "Bad_Input". With no '$', indexOf returns -1 and
                // only the last character is dropped. A null returnText throws and falls back to
                // the server-busy string.
                message = returnText.substring(returnText.indexOf("$") + 1, returnText.length() - 1);
            } catch (Exception e) {
                message = getString(R.string.kc_response_server_busy);
            }

            // Any flag that begins with #SUCCESS# enables applying. The balances and account are
            // filled only on the exact flag; other success variants just toast the message.
            if (returnFlag.startsWith("#SUCCESS#")) {
                applyButton.setEnabled(true); //允许申请提现
                if ("#SUCCESS#".equals(returnFlag)) {

                    totalAmount = NumberUtils.toInt(result.accountBalanceTotal);
                    availableAmount = NumberUtils.toInt(result.canWithdrawAmount);

                    accountTotalText.setText(result.accountBalanceTotal); //总收益
                    withdrawMoneyText.setText(result.canWithdrawAmount); //可提现

                    // With a saved card, the account line is shown and its name and number are
                    // seeded for the apply checks. Otherwise the add-account button is shown
                    // instead.
                    if (StringUtils.isNotEmpty(result.bankCardNo)) {
                        accountText.setVisibility(View.VISIBLE);
                        accountText.setText(StringUtils.formatContact(result.bankCardName, result.bankCardNo));
                        accountName = result.bankCardName;
                        accountNumber = result.bankCardNo;
                    } else {
                        addAccountButton.setVisibility(View.VISIBLE);
                    }

                } else {
                    ToastUtils.showToastText(this, message);
                }
            } else if ("#FAILURE#$System_Error$".equals(returnFlag)) {
                ToastUtils.showToastText(this, message);
            } else if ("#FAILURE#$Parameter_Error$".equals(returnFlag)) {
                ToastUtils.showToastText(this, message);
            } else {
                ToastUtils.showToastText(this, message);
            }
        } else {
            ToastUtils.showToast(this, R.string.kc_response_server_busy);
        }
        progressRing.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCommonBack:
                onBackPressed();
                break;
            case R.id.tvMineWalletWithdrawAddAccount:
                // The add button passes mode 0 and the account line passes mode 1. Both use
                // request code 101, so onActivityResult treats their results the same way.
                Intent accountIntent = new Intent(this, WithdrawAccountActivity.class);
                accountIntent.putExtra(WithdrawAccountActivity.EXTRA_ACCOUNT_MODE,0);
                startActivityForResult(accountIntent, 101);
                break;
            case R.id.tvMineWalletWithdrawAccount:
                Intent accountIntent2 = new Intent(this, WithdrawAccountActivity.class);
                accountIntent2.putExtra(WithdrawAccountActivity.EXTRA_ACCOUNT_MODE,1);
                startActivityForResult(accountIntent2, 101);
                break;
            case R.id.tvMineWalletWithdrawApply:
                // Checks run in this order: zero amount, missing account, under 50, over the
                // available amount. For example, with 120 available, 30 stops at the minimum, 150
                // stops at the limit, and 50 or 80 is submitted.
                inputAmount = NumberUtils.toInt(withdrawAmountInput.getEditableText().toString());
                if (inputAmount == 0) {
                    ToastUtils.showToastText(this, "请输入提现金额");
                    withdrawAmountInput.setText("");
                    break;
                }
                if (StringUtils.isBlank(accountName) || StringUtils.isBlank(accountNumber)) {
                    ToastUtils.showToastText(this, "请添加提现账户");
                    break;
                }
                if (inputAmount < 50) {
                    ToastUtils.showToastText(this, "提现金额须大于50元");
                    break;
                }
                if (inputAmount>=50&&inputAmount>availableAmount){
                    ToastUtils.showToastText(this, "超出可提现金额");
                    break;
                }
                if (inputAmount>=50&&inputAmount<=availableAmount){
                    submitWithdraw();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the ring and posts the verification request built from the member id. What follows is
     * left to the listeners passed here.
     */
    private void submitWithdraw() {
        progressRing.setVisibility(View.VISIBLE);

        WithdrawVerifyRequest request = new WithdrawVerifyRequest(userId);
        SignedStringRequest signedRequest = new SignedStringRequest(1, request.getUrl(), new WithdrawCertStatusListener(this), new WithdrawLoadErrorListener(this), new RetryParams(10000, 1, 1.0F));
        signedRequest.setBody(request.buildXml());
        RequestManager.getInstance().addRequestWithTag(signedRequest,this);

    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept. The
     * consumer receives the grant outcome.
     */
    @SuppressLint("CheckResult")
    final void requestCameraPermission() {
        permissionRequester.request("android.permission.CAMERA").subscribe(new CameraPermissionConsumer(this));
    }

    /**
     * Created during construction, before onCreate hands it to the ImagePicker, so the picker
     * never gets a null callback.
     */
    private ImagePicker.CallbackAdapter resultCallback = new WithdrawPicPickCallback(this);


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the picker helper first, then to the account and 0x1002 cases, then
        // to the superclass.
        activityResultHelper.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                // A cancelled or data-less result keeps the previously chosen account.
                if (resultCode == RESULT_OK && data != null) {
                    accountName = data.getStringExtra(WithdrawAccountActivity.EXTRA_ACCOUNT_NAME);
                    accountNumber = data.getStringExtra(WithdrawAccountActivity.EXTRA_ACCOUNT_NO);

                    addAccountButton.setVisibility(View.GONE);
                    accountText.setVisibility(View.VISIBLE);
                    accountText.setText(StringUtils.formatContact(accountName, accountNumber));
                }
                break;
            case 0x1002:
                // On an OK result, OK is passed back to this screen's own caller and the screen
                // closes.
                if (resultCode==RESULT_OK){
                    setResult(RESULT_OK);
                    this.finish();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.getInstance().cancelRequests(this);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On ACTION_DOWN, the keyboard helper compares the touch with the focused view before
        // normal dispatch. Other actions go to the window and then to onTouchEvent, as the default
        // dispatch does for them.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            KeyboardUtils.hideOnTouchOutsideEditText(v, event);
            return super.dispatchTouchEvent(event);
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

}
