/*
 * Shows the WeChat withdrawal screen. On creation it sends two signed requests, one for the
 * withdrawal amounts and one for the bound WeChat account. Both are tagged with the activity so
 * that onDestroy can cancel them. The apply button then starts WeChat authorization through
 * UMShareAPI, shows a retry dialog, or checks the typed amount and sends a verify request. The
 * listener objects built with this activity receive the replies and call back into the
 * package-visible methods here. Camera permission, image picking and the dialogs serve the
 * self-photo certification branch, and results from the share SDK, the image picker and the Alipay
 * withdrawal screen all arrive through onActivityResult.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.WeChatAccountIncrease;
import com.ixdarix.knowchat.entity.WeChatAccountQuery;
import com.ixdarix.knowchat.entity.WeChatWithdrawVerify;
import com.ixdarix.knowchat.entity.WithdrawAmountQuery;
import com.ixdarix.knowchat.group.wallet.record.WalletRecordActivity;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.ImagePicker;
import com.ixdarix.knowchat.utils.KeyboardUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/**
 * 描述：微信快速提现界面
 */

public class WeiXinWithdrawActivity extends BaseActivity {
    /**
     * Starts the screen with no extras. No new-task flag is added, so the context passed in should
     * be an activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WeiXinWithdrawActivity.class);
        context.startActivity(intent);
    }

    /**
     * Held as a Context but cast to Activity for the UMShare calls, so it must stay set to this
     * activity.
     */
    Context context;
    private RxPermissions permissionRequester;
    /**
     * Built in onCreate with the callback field. That field is set when the object is constructed,
     * so it is already non-null when the picker is created.
     */
    ImagePicker imagePicker;
    private UMShareAPI shareApi;
    /**
     * 请求启动支付宝提现界面的编码
     */
    private final int withdrawRequestCode = 100;
    private final int pendingRequestCode = 102;
    /**
     * 总账户金额
     */
    int totalAmount = -1;
    /**
     * 可提现金额
     */
    int availableAmount = -1;
    /**
     * 输入的提现金额
     */
    int inputAmount = 0;
    /**
     * 微信提现账户名称
     */
    String accountName = "";
    /**
     * 微信提现账户 openId
     */
    String openId = "";
    /**
     * 微信昵称
     */
    String nickName = "";
    /**
     * 认证照片地址
     */
    String certImageUrl = "";

    // -------------------------------------------------------------------------------

    private String memberId = "";
    private ImageView backButton;
    private EditText withdrawMoneyInput;
    private TextView alipayWithdrawButton;
    TextView withdrawMoneyText, accountTotalText, applyButton;
    private TextView withdrawRecordButton;
    FrameLayout progressRing;
    private LinearLayout statusBar;
    /**
     * Checked by showAccountMissingDialog so that a reply arriving late does not open a dialog on
     * a destroyed window.
     */
    private boolean isDestroyed = false;

    // -------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_wallet_weixin_withdraw_activity);
        context = this;
        // Read once here. Every request built afterwards carries this same member id.
        memberId = PrefsCache.getMemberId();
        // 初始化权限请求类
        permissionRequester = new RxPermissions(this);
        // 初始化图片选取类型实例
        imagePicker = new ImagePicker(this, callback);
        // 初始化各个控件
        initViews();
    }

    /**
     * 初始化各个控件
     */
    private void initViews() {
        // Part 1: 标题栏
        backButton = (ImageView) findViewById(R.id.ivCommonBack);
        withdrawRecordButton = (TextView) findViewById(R.id.tvWithdrawRecord);

        // Part 2: 金额内容
        accountTotalText = (TextView) findViewById(R.id.tvWeiXinWithdrawAccountTotal);
        withdrawMoneyText = (TextView) findViewById(R.id.tvWeiXinWithdrawMoney);
        withdrawMoneyInput = (EditText) findViewById(R.id.etWeiXinWithdrawMoney);

        // Part 3: 底部按钮
        applyButton = (TextView) findViewById(R.id.tvWeiXinWithdrawApply);
        alipayWithdrawButton = (TextView) findViewById(R.id.tvZfbWithdraw);

        // Part 4: 进度等待动画
        progressRing = (FrameLayout) findViewById(R.id.fmProgressRing);

        statusBar = (LinearLayout) findViewById(R.id.statusbar);
        backButton.setOnClickListener(this);
        withdrawRecordButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        alipayWithdrawButton.setOnClickListener(this);
        StatusBarUtil.setStatusBarStyle(this, statusBar,"black");
        // 加载提现相关金额信息
        loadWithdrawInfo();
        //加载提现账号
        queryWeChatAccount();
    }

    /**
     * 加载提现相关金额信息
     */
    private void loadWithdrawInfo() {
        WithdrawAmountQuery request = new WithdrawAmountQuery(memberId);
        SignedStringRequest signedRequest = new SignedStringRequest(1,
                request.buildRequestUrl(),
                new WithdrawInfoListener(this, request),
                new WithdrawInfoErrorListener(this, request),
                new RetryParams(20000, 0, 1f));
        signedRequest.setBody(request.toXml());
        // Tagging with the activity is what lets onDestroy cancel this request through
        // cancelRequests(this).
        RequestManager.getInstance().addRequestWithTag(signedRequest, this);
    }

    /**
     * 加载微信提现账户
     */
    final void queryWeChatAccount() {
        // The progress ring is shown before sending, and nothing in this class hides it again, so
        // that is left to the reply listeners.
        progressRing.setVisibility(View.VISIBLE);
        WeChatAccountQuery request = new WeChatAccountQuery(memberId);
        SignedStringRequest signedRequest = new SignedStringRequest(1,
                request.getUrl(),
                new WithdrawStatusListener(this),
                new WithdrawErrorHandler(this), null);
        signedRequest.setBody(request.toXml());
        RequestManager.getInstance().addRequestWithTag(signedRequest, this);
    }

    /**
     * 显示微信提现的账户名称
     */
    final void showAccountName(String accountName) {
        // The full name is stored before it is shortened, so the blank check in onClick sees the
        // real value.
        this.accountName = accountName;
        String outputName = accountName;
        // Names longer than eight characters are cut: a 10-character name shows its first 8
        // characters plus "…". A null name is passed to String.format unchanged and is printed as
        // the text null.
        if (accountName != null && accountName.length() > 8) {
            outputName = accountName.substring(0, 8) + "…";
        }
        applyButton.setText(String.format(getString(R.string.kc_withdrawal_to_weixin), outputName));
    }

    /**
     * 未获取到微信提现账户时，显示一个Dialog进行提示
     */
    final void showAccountMissingDialog() {
        // Returns early once onDestroy has begun, because a network reply can still arrive after
        // the screen closes.
        if (isDestroyed) return;
        // Clears the name part of the button text so it no longer shows an earlier account.
        applyButton.setText(String.format(getString(R.string.kc_withdrawal_to_weixin), ""));
        CommonDialogBuilder builder = new CommonDialogBuilder(context).create();
        builder.setTitleText("未获取到您的微信提现账号，请重试");
        builder.setNegativeButton(null, null);
        builder.setPositiveButton("重新获取", new WithdrawClickListener(this));
        builder.show();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            // 返回
            finish();
        } else if (v == withdrawRecordButton) {
            // 提现记录
            WalletRecordActivity.startWithIndex(this, 4);
        } else if (v == applyButton) {
            // 微信快速提现
            if (StringUtils.isBlank(accountName) || StringUtils.isBlank(openId)) {
                // 申请提现按钮为“微信快速提现”时，重新验证授权
                if ("微信快速提现".equals(applyButton.getText().toString())) {
                    // Reached only while the button shows exactly this default label. Once
                    // showAccountName or showAccountMissingDialog has formatted the text, the else
                    // branch and its dialog are taken instead.
                    authorize();
                } else {
                    showAccountMissingDialog();
                }
            } else {
                // Both the account name and the openId are non-blank here, so the amount can be
                // submitted.
                submitWithdraw();
            }
        } else if (v == alipayWithdrawButton) {
            // 启动支付宝提现界面
            Intent intent = new Intent(this, WithdrawActivity.class);
            // A result for withdrawRequestCode also finishes this screen, in onActivityResult.
            startActivityForResult(intent, withdrawRequestCode);
        }
        // Runs after every branch, so each click is reported to the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 向腾讯请求授权登录
     */
    private void authorize() {
        // shareApi is created only here. unbindWeChat therefore depends on authorize having run
        // first, and onActivityResult and onDestroy guard it against null.
        shareApi = UMShareAPI.get(this);

        shareApi.getPlatformInfo((Activity) context, SHARE_MEDIA.WEIXIN, new WeiXinAuthListener(this));
    }

    /**
     * 解除微信授权
     */
    final void unbindWeChat() {
        // Requires authorize to have run earlier in this activity; otherwise shareApi is still
        // null.
        shareApi.deleteOauth((Activity) context, SHARE_MEDIA.WEIXIN, new UnbindListener(this));
    }

    /**
     * 请求绑定微信提现账户
     */
    final void increaseWeChatAccount(String openId, String unionId, String nickName) {
        progressRing.setVisibility(View.VISIBLE);
        // The same unionId and nickName are also handed to the response listener together with the
        // request object.
        WeChatAccountIncrease increase = new WeChatAccountIncrease(memberId, openId, unionId, nickName);
        SignedStringRequest signedRequest = new SignedStringRequest(1,
                increase.getUrl(),
                new WeiXinBindResponseListener(this, unionId, nickName, increase),
                new WeiXinWithdrawErrorListener(this, increase), null);
        signedRequest.setBody(increase.toXml());
        RequestManager.getInstance().addRequestWithTag(signedRequest, this);
    }

    /**
     * 提交微信提现申请
     */
    private void submitWithdraw() {
        // The checks run in order: zero first, then the 50 minimum, then the available balance.
        // For example, 30 gets the minimum message.
        inputAmount = NumberUtils.toInt(withdrawMoneyInput.getText().toString());
        if (inputAmount == 0) {
            ToastUtils.showToastText(this, "请输入提现金额");
            // Clears whatever text produced a zero amount before the user is asked again.
            withdrawMoneyInput.setText("");
            return;
        }
        if (inputAmount < 50) {
            ToastUtils.showToastText(this, "满50元才可提现");
            return;
        }
        // availableAmount stays -1 until the amount query succeeds, so this check is skipped until
        // then. With 80 available, an amount of 100 is refused and 60 goes on to the request.
        if (availableAmount >= 0 && availableAmount < inputAmount) {
            ToastUtils.showToastText(this, "超出了可提现的金额");
            return;
        }
        // 调用请求
        progressRing.setVisibility(View.VISIBLE);
        // The amount is sent as a whole-number string, so 60 becomes "60", together with the
        // stored openId.
        WeChatWithdrawVerify request = new WeChatWithdrawVerify(memberId, inputAmount + "", openId);
        SignedStringRequest signedRequest = new SignedStringRequest(1,
                request.buildRequestUrl(),
                new WithdrawCertListener(this, request),
                new WithdrawErrorListener(this, request),
                new RetryParams(20000, 0, 1f)
        );
        signedRequest.setBody(request.toXml());
        RequestManager.getInstance().addRequestWithTag(signedRequest, this);
    }

    /**
     * 显示提示用户未自拍认证的Dialog
     */
    final void showCertRequiredDialog(String count) {
        CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(context).create();
        dialogBuilder.setTitleText("您还没有完成自拍认证无法提现");
        dialogBuilder.setNegativeButton(null, null);
        // The count string is passed only to the positive button's listener.
        dialogBuilder.setPositiveButton("去认证", new CertificationClickListener(this, count));
        dialogBuilder.show();
    }

    /**
     * 显示一个简单的说明Dialog
     */
    final void showErrorDialog(String useDesc) {
        CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(context).create();
        dialogBuilder.setTitleText(useDesc);
        // A single button with no listener, which leaves the dialog purely informative.
        dialogBuilder.setSingleButton(null, null);
        dialogBuilder.show();
    }

    /**
     * 请求拍照权限
     */
    @SuppressLint("CheckResult")
    final void requestCameraPermission() {
        // The returned subscription is not kept, which is why the CheckResult lint warning is
        // suppressed.
        permissionRequester.request(android.Manifest.permission.CAMERA)
                .subscribe(new CameraPermissionCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // UMShareAPI needs activity results forwarded so that its authorization callback can
        // complete.
        if (shareApi != null)
            shareApi.onActivityResult(requestCode, resultCode, intent);
        // Every result is passed to the image picker, whatever its request code.
        imagePicker.onActivityResult(requestCode, resultCode, intent);
        // Request code 4098 finishes the screen only on RESULT_OK and passes that result back to
        // the caller. A cancel keeps the user here.
        if (requestCode == 4098) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else if (requestCode == withdrawRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
            }
            // Returning from the Alipay screen always closes this one too, relaying RESULT_OK only
            // when that screen reported it.
            finish();
        }
    }

    /**
     * 图片选取回调
     */
    private ImagePicker.CallbackAdapter callback = new WithdrawUploadListener(this);

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so that checks made during teardown already see the activity
        // as gone.
        isDestroyed = true;
        super.onDestroy();
        // Cancels every request tagged with this activity, whichever of the amount, account, bind
        // or verify requests is still pending.
        RequestManager.getInstance().cancelRequests(this);
        if (shareApi != null) {
            shareApi.release();
        }
    }

    /**
     * 控制(可能出现的)键盘隐藏效果的方法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch-down the keyboard is hidden if the touch falls outside the focused field, and
        // the event then takes the normal dispatch path.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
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
