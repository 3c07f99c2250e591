/*
 * Shows the stored certificate picture beside the user's new selfie so the user can confirm or
 * retake it before a withdrawal is submitted. onCreate reads the withdrawal data from the intent
 * extras and the member id from PrefsCache, then builds the views and loads both images.
 * Confirming disables the button, shows the progress ring and uploads the selfie through
 * FileUploader. submitWithdraw and submitCertUpload send signed XML withdraw requests, and
 * showErrorDialog shows a result dialog the user must answer. Leaving goes through a confirmation
 * dialog, and onDestroy deletes the local selfie file and cancels this activity's pending
 * requests.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.CallTipsResolver;
import com.ixdarix.knowchat.entity.ClipType;
import com.ixdarix.knowchat.entity.WeChatWithdrawIncrease;
import com.ixdarix.knowchat.entity.WithdrawIncreaseRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.Analytics;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.ImagePicker;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 提现-上传提现认证界面
 */

public class WithdrawUploadPicActivity extends BaseActivity {

    Context context;// 上下文
    String withdrawType = "";// 提现类型

    private String certImageUrl = "";// 认证图片（提醒）

    private LinearLayout statusBar;// 状态栏

    private Button retakeButton;// 再次自拍
    Button confirmButton;// 确认提现
    FrameLayout progressRing;

    private ImageView backButton;
    private TextView warningText;
    private ImageView certImageView;
    ImageView selfTakeImageView;

    /**
     * 自拍图片路径(包含文件名)
     */
    String tackPicPath = "";
    private String bankCardNo = "";// 提现账号
    private String bankCardName = "";// 真实姓名
    // 提现金额
    private String amount = "";
    /**
     * Member id from PrefsCache; it is sent with both withdraw requests and used to name the
     * uploaded clip.
     */
    private String userId = "";

    private ImagePicker picHelper;// 照片选择对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        setContentView(R.layout.mine_wallet_withdraw_uploadpic_activity);

        Intent intent = getIntent();
        // The keys match those put by WithdrawPicPickCallback; a missing extra sets the field to
        // null, replacing its empty default.
        this.withdrawType = intent.getStringExtra("withdrawType");
        this.certImageUrl = intent.getStringExtra("certImageURL");
        this.tackPicPath = intent.getStringExtra("tackPicPath");
        this.bankCardNo = intent.getStringExtra("bankCardNo");
        this.bankCardName = intent.getStringExtra("bankCardName");
        this.amount = intent.getStringExtra("amount");
        userId = PrefsCache.getMemberId();

        // The picker is created before initViews and before any result can arrive, because
        // onActivityResult and the retake button both use it.
        picHelper = new ImagePicker(this, picPickCallback);

        initViews();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
         // 返回按钮
        backButton = (ImageView) findViewById(R.id.ivCommonBack);
        // The activity itself is the click listener, and onClick dispatches on the view id.
        backButton.setOnClickListener(this);

        // 提现警告提示
        warningText = (TextView) findViewById(R.id.tvMineWalletWithdrawWarningMsg);
        warningText.setText(CallTipsResolver.resolveTip(CallTipsResolver.ConfigKey.MINE_WITHDRAW));

        certImageView = (ImageView) findViewById(R.id.ivMineWalletWithdrawCertPic);

        // 自拍显示图像
        selfTakeImageView = (ImageView) findViewById(R.id.ivMineWalletWithdrawSelfTake);

        retakeButton = (Button) findViewById(R.id.btnMineWalletWithdrawTakepAgain);
        retakeButton.setOnClickListener(this);

        confirmButton = (Button) findViewById(R.id.btnMineWalletWithdrawConfirmUpload);
        confirmButton.setOnClickListener(this);
        progressRing = (FrameLayout) findViewById(R.id.progressRing);

        statusBar = (LinearLayout) findViewById(R.id.statusbar);
        StatusBarUtil.setStatusBarStyle(this, statusBar, "black");

        // Both images show the same default drawable while loading or on failure; the selfie is
        // loaded from its local file path.
        mGlideManager.load(this.certImageUrl)
               .placeholder(R.drawable.common_def_300)
               .error(R.drawable.common_def_300)
               .into(certImageView);

        mGlideManager.load(this.tackPicPath)
               .placeholder(R.drawable.common_def_300)
               .error(R.drawable.common_def_300)
               .into(selfTakeImageView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are forwarded to the picker so that it can deliver a retaken photo to
        // picPickCallback.
        picHelper.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * 选择照片结果回调接口
     */
    private ImagePicker.CallbackAdapter picPickCallback = new WithdrawPicUploadCallback(this);

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ivCommonBack:
                onBackPressed();
                break;

            case R.id.btnMineWalletWithdrawTakepAgain:
                // 打开相机
                picHelper.takePhoto();
                break;
            case R.id.btnMineWalletWithdrawConfirmUpload:     // 确认提交认证图片
                // Clicks are disabled before the upload starts so that repeated taps do not send
                // the selfie twice.
                confirmButton.setClickable(false);
                this.progressRing.setVisibility(View.VISIBLE);

                Map<String, Object> skipProperties = new HashMap<String, Object>();
                skipProperties.put("Authentication_Access", "提现自拍");
                Analytics.trackWithProperties("Authentication", skipProperties);

                // 文件名
                String fileName = new ClipType(tackPicPath,userId,"WithdrawCertificationClip").clipName;
                FileUploader.uploadMaterialFile(fileName, 7, new WithdrawPicUploadResponseListener(this));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back presses, including the header back button,
        // only open this dialog; the positive button is handled by WithdrawPicCloseClickListener.
        CommonDialogBuilder dialog = new CommonDialogBuilder(this).create();
        dialog.setTitleText(getString(R.string.kc_withdraw_giveup));
        dialog.setNegativeButton(null, null);
        dialog.setPositiveButton(null, new WithdrawPicCloseClickListener(this));
        dialog.show();
    }

    /**
     * 提交提现申请
     */
    final void submitWithdraw(String memo) {

        // Builds the request from the intent data plus the memo, then posts its XML as the body of
        // a signed POST tagged with this activity, so onDestroy can cancel it.
        WeChatWithdrawIncrease increase = new WeChatWithdrawIncrease(this.userId, bankCardNo, bankCardName, amount, memo);
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, increase.buildRequestUrl(),
                new WithdrawWechatResponseListener(this), new WithdrawWechatErrorListener(this), null);
        Logger.info(increase.toXml());
        request.setBody(increase.toXml());
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * 提交带提现图片的提现申请
     *
     * @param withdrawPic 提现图片
     */
    final void submitCertUpload(String withdrawPic) {
        // Uses the same account data as submitWithdraw, but carries the uploaded picture reference
        // instead of a memo and uses the Alipay response and error listeners.
        WithdrawIncreaseRequest increaseRequest = new WithdrawIncreaseRequest();
        increaseRequest.memberId = this.userId;
        increaseRequest.bankCardNo = bankCardNo;
        increaseRequest.bankCardName = bankCardName;
        increaseRequest.amount = amount;
        increaseRequest.withdrawPic = withdrawPic;

        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, increaseRequest.getUrl(),
                new WithdrawAlipayResponseListener(this),
                new WithdrawAlipayErrorListener(this), null);

        request.setBody(increaseRequest.buildXml());
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * 弹出提现结果提示对话框
     */
    final void showErrorDialog(String errorTips) {
        CommonDialogBuilder dialog = new CommonDialogBuilder(this).create();
        dialog.setTitleText(errorTips);
        dialog.setSingleButton(null, new WithdrawSuccessClickListener(this));
        // Neither the back key nor an outside tap dismisses this dialog, so the user must use its
        // button, which is handled by WithdrawSuccessClickListener.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        try {
            // The selfie file is removed when the screen goes away; any exception is ignored,
            // including the one new File throws for a null path from a missing extra.
            File temp = new File(tackPicPath);// 找到文件
            if (temp.exists()) {
                temp.delete();
            }
        } catch (Exception e) {
        }
        // Pending requests tagged with this activity are cancelled so that their listeners do not
        // run against a destroyed screen.
        RequestManager.getInstance().cancelRequests(this);
        super.onDestroy();
    }
}
