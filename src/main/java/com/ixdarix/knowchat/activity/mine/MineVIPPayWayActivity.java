/*
 * Lets the user pay for a chosen VIP package with Alipay or WeChat. onCreate takes the package and
 * the access code from the intent, fills the month and amount views, registers the WeChat API and
 * listens for the WeChat pay-finished broadcast. Tapping a pay option posts a signed XML order
 * request, and its response and error listeners receive this activity. For Alipay, payAliPayOrder
 * sends an order string to the server for an RSA signature, handing that string to its response
 * listener. signAndPay then appends a signature to such a string and runs the payment on a worker
 * thread. The WeChat result arrives as a broadcast whose error code decides between showing a
 * toast and finishing with RESULT_OK.
 */
package com.ixdarix.knowchat.activity.mine;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.constant.ContactConfig;
import com.ixdarix.knowchat.entity.RsaSignQuery;
import com.ixdarix.knowchat.entity.VipAliPaySendIncreaseRequest;
import com.ixdarix.knowchat.entity.VipAliTradePaySendIncreaseRequest;
import com.ixdarix.knowchat.entity.VipPayPackage;
import com.ixdarix.knowchat.entity.VipWeiXinWapPaySendIncreaseRequest;
import com.ixdarix.knowchat.network.onpack.VIPAndroidWeiXinPaySendIncreaseOnPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * VIP充值选择支付方式界面
 *
 */
public class MineVIPPayWayActivity extends BaseActivity {

    /**
     * Read from the "payPackage" extra. Without it the activity finishes at once in onCreate.
     */
    VipPayPackage payPackage;

    private LinearLayout statusBar;
    private ImageView backButton;
    private TextView vipNumView;
    private TextView moneyView;
    private TextView wxPayView;
    private RelativeLayout aliPayLayout;
    FrameLayout progressRing;

    IWXAPI wxApi;

    /**
     * Holds the chosen months and amount. It is filled in onCreate after the views are set up.
     */
    private HashMap<String, Object> params = new HashMap<>();

    private String userId = "";

    /**
     * Access code from the "mAccess" extra, sent with order requests and analytics. It is null if
     * the caller left it out.
     */
    String access = "";

    private static final int REQUEST_CODE = 0x1;

    @SuppressLint("HandlerLeak")
    Handler handler = new AlipayResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_vip_payway_activity);
        userId = UserManager.getUserId();
        payPackage = (VipPayPackage) this.getIntent().getSerializableExtra("payPackage");
        access = getIntent().getStringExtra("mAccess");
        // The early return skips initViews and registerReceiver, so none of the views or the
        // receiver exist when this path is taken.
        if (payPackage == null) {
            ToastUtils.showToastText(this, "参数错误，请重试！");
            finish();
            return;
        }

        initViews();
        // Example: a package with monthNum 3 is stored as "3个月", and totalFee is stored as a
        // float.
        params.put("vip_SetMeal", payPackage.monthNum + "个月");
        params.put("vip_Amount", NumberUtils.toFloat(payPackage.totalFee));

        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");

        // 注册支付结果广播
        IntentFilter filter = new IntentFilter(BroadcastActions.WEIXIN_PAY_FINISH);
        // Registered here and unregistered in onDestroy, so the receiver lives only while this
        // activity does.
        registerReceiver(payResultReceiver, filter);
    }

    private void initViews() {
        statusBar = (LinearLayout) findViewById(R.id.statusbar);
        StatusBarUtil.setStatusBarStyle(this, statusBar, "black");
        backButton = (ImageView) findViewById(R.id.ivCommonBack);
        vipNumView = (TextView) findViewById(R.id.tvMineVipPayWayNum);
        moneyView = (TextView) findViewById(R.id.tvMineVipPayWayMoney);
        wxPayView = (TextView) findViewById(R.id.tvMineVipPayWayWX);
        aliPayLayout = (RelativeLayout) findViewById(R.id.rlMineVipPayWayAli);

        progressRing = (FrameLayout) findViewById(R.id.fmProgressRing);

        backButton.setOnClickListener(this);
        wxPayView.setOnClickListener(this);
        aliPayLayout.setOnClickListener(this);
        vipNumView.setText(String.format(getString(R.string.kc_mine_vip_num), payPackage.monthNum));
        moneyView.setText(Html.fromHtml(String.format(getString(R.string.kc_recharge_payway_paymoney), payPackage.totalFee)));

        // "0" hides the WeChat option and any other value shows it. A null value leaves the
        // layout's default visibility.
        if (payPackage.isWeiXinShow != null) {
            if (payPackage.isWeiXinShow.equals("0")) {
                wxPayView.setVisibility(View.GONE);
            } else {
                wxPayView.setVisibility(View.VISIBLE);
            }
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int what = v.getId();
        if (what == R.id.ivCommonBack) {            //返回
            onBackPressed();
        } else if (what == R.id.rlMineVipPayWayAli) {   //使用支付宝支付
            progressRing.setVisibility(View.VISIBLE);
            payAliPay();
        } else if (what == R.id.tvMineVipPayWayWX) {    //使用微信支付
            // The ring is shown only when WeChat is installed and a request is actually sent.
            // Otherwise only the toast appears.
            if (wxApi.isWXAppInstalled()) {
                progressRing.setVisibility(View.VISIBLE);
                // A description of "1" uses the order request built from a "J" order number. Any
                // other value uses the dynamic-key request, which has no order number.
                if ("1".equals(payPackage.description)) {
                    payWeChatOrder();
                } else {
                    payWeChatIncrease();
                }
            } else {
                ToastUtils.showToastText(MineVIPPayWayActivity.this, "本地未安装微信");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void payAliPay() {
        // The order number is "H", the user id and the time down to the second. For user "1001" it
        // is "H1001" followed by 14 digits, so two orders placed in the same second share the same
        // number.
        String orderNo = "H" + userId + DateUtils.currentTimeFormatted("yyyyMMddHHmmss");
        VipAliTradePaySendIncreaseRequest request = new VipAliTradePaySendIncreaseRequest(userId,
                orderNo, payPackage.totalFee, payPackage.monthNum, access, "");
        //页面访问埋点
        AnalyticsTracker.trackSubmitVIP(payPackage.monthNum + "个月", NumberUtils.toFloat(payPackage.totalFee),
                "支付宝", access, "VIP_TYPE");
        // The response listener receives the order number, so it can match the reply to this
        // order.
        SignedStringRequest stringRequest = new SignedStringRequest(1,
                request.createRequestUrl(),
                new AliPayWapResponseListener(this, orderNo), new VipPayOrderErrorListener(this), null);
        stringRequest.setBody(request.toXml());
        RequestManager.getInstance().addRequest(stringRequest);
    }

    //使用原来的支付宝即时到帐支付（特殊处理）
    private void payAliPayQuick() {
        // Uses the older instant-payment request, whose success and failure listeners differ from
        // those in payAliPay.
        String orderNo = "H" + userId + DateUtils.currentTimeFormatted("yyyyMMddHHmmss");
        VipAliPaySendIncreaseRequest request = new VipAliPaySendIncreaseRequest(userId,
                orderNo, payPackage.totalFee, payPackage.monthNum);
        //页面访问埋点
        AnalyticsTracker.trackSubmitVIP(payPackage.monthNum + "个月", NumberUtils.toFloat(payPackage.totalFee),
                "支付宝", access, "VIP_TYPE");
        SignedStringRequest stringRequest = new SignedStringRequest(1,
                request.createRequestUrl(),
                new OrderSubmitListener(this, orderNo), new SubmitOrderErrorListener(this), null);
        stringRequest.setBody(request.toXml());
        RequestManager.getInstance().addRequest(stringRequest);
    }


    /**
     * Builds the order as key="value" pairs joined by "&". Example: orderNo "H1001…" gives
     * out_trade_no="H1001…". The partner and seller values come from ContactConfig, and the amount
     * is the package's totalFee as given.
     */
    final String buildAlipayOrderInfo(String orderNo, String notifyUrl) {
        String orderInfo;
        orderInfo = "partner=" + "\"" + ContactConfig.getPartnerId() + "\"";
        orderInfo += "&seller_id=" + "\"" + ContactConfig.getSupportEmail() + "\"";
        orderInfo += "&out_trade_no=" + "\"" + orderNo + "\"";
        orderInfo += "&subject=" + "\"" + "知聊VIP" + "\"";
        orderInfo += "&body=" + "\"" + "知聊VIP" + "\"";
        orderInfo += "&total_fee=" + "\"" + payPackage.totalFee + "\"";
        orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";
        // 接口名称
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        // 支付类型
        orderInfo += "&payment_type=\"1\"";
        // 参数编码
        orderInfo += "&_input_charset=\"utf-8\"";
        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"3d\"";
        // Fixed return address. This string is the unsigned part that signAndPay later extends.
        orderInfo += "&return_url=\"m.alipay.com\"";
        return orderInfo;
    }

    final void payAliPayOrder(String orderInfo) {
        // The order string is sent to the server for signing, and SignResponseListener keeps the
        // same string so it can be paired with the returned signature.
        RsaSignQuery query = new RsaSignQuery(orderInfo);
        SignedStringRequest myReq = new SignedStringRequest(1, query.buildUrl(),
                new SignResponseListener(this, orderInfo),
                new SignErrorListener(this), null);
        myReq.setBody(query.toXml());
        RequestManager.getInstance().addRequest(myReq);
    }

    final void signAndPay(String orderInfo, String sign) {
        try {
            // UTF-8 is always supported by the Java platform, so this catch is not reached in
            // practice. If it were, the unencoded signature would be used.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Example: orderInfo "a=\"1\"" with sign "xyz" gives a="1"&sign="xyz"&sign_type="RSA".
        final String orderTemp = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
        Runnable payRunnable = new AlipayRunnable(this, orderTemp);

        // The payment runs on a new thread so that it does not block the main thread.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void payWeChatOrder() {
        // WeChat order numbers use the prefix "J" with the same user id and timestamp pattern as
        // the Alipay ones.
        String orderNo = "J" + userId + DateUtils.currentTimeFormatted("yyyyMMddHHmmss");
        //页面访问埋点
        AnalyticsTracker.trackSubmitVIP(payPackage.monthNum + "个月", NumberUtils.toFloat(payPackage.totalFee),
                "微信", access, "VIP_TYPE");
        VipWeiXinWapPaySendIncreaseRequest request = new VipWeiXinWapPaySendIncreaseRequest(userId,
                orderNo, payPackage.totalFee, payPackage.monthNum, access, "");
        SignedStringRequest stringRequest = new SignedStringRequest(1,
                request.createRequestUrl(),
                new WechatPayResponseListener(this, orderNo), new SubmitOrderFailListener(this), null);
        stringRequest.setBody(request.toXml());
        RequestManager.getInstance().addRequest(stringRequest);
    }

    private void payWeChatIncrease() {
        // Sends the user, amount, months and access code through a DynamicKeyDataTypeRequest
        // instead of a SignedStringRequest.
        VIPAndroidWeiXinPaySendIncreaseOnPack weiXinPaySendIncreaseOnPack = new VIPAndroidWeiXinPaySendIncreaseOnPack(userId, payPackage.totalFee, payPackage.monthNum, access, "");
        DynamicKeyDataTypeRequest weiXinPaySendIncreaseRequest =
                new DynamicKeyDataTypeRequest(
                        1,
                        weiXinPaySendIncreaseOnPack.getVIPWeiXinPaySendIncreaseUrl(),
                        new WeiXinPayResultListener(this),
                        new VipPayWxErrorListener(this)
                );
        weiXinPaySendIncreaseRequest.setBody(weiXinPaySendIncreaseOnPack.getXml());
        RequestManager.getInstance().addRequest(weiXinPaySendIncreaseRequest);
    }

    //----微信支付回调 广播
    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter only admits this one action.
            if (BroadcastActions.WEIXIN_PAY_FINISH.equals(intent.getAction())) {
                // The ring is hidden for every result, including unknown codes.
                progressRing.setVisibility(View.GONE);
                // A missing errCode reads as 1000, which falls to the default branch and shows
                // nothing.
                switch (intent.getIntExtra("errCode", 1000)) {
                    // These cases follow the WeChat SDK result codes, from -5 (unsupported)
                    // through 0 (success).
                    case -5:
                        //不支持错误
                        ToastUtils.showToastText(MineVIPPayWayActivity.this, "微信不支持");
                        break;
                    case -4:
                        //认证被否决
                        ToastUtils.showToastText(MineVIPPayWayActivity.this, "身份验证失败");
                        break;
                    case -3:
                        //发送失败
                        ToastUtils.showToastText(MineVIPPayWayActivity.this, "支付请求发送失败");
                        break;
                    case -2:
                        //用户取消
                        ToastUtils.showToast(MineVIPPayWayActivity.this, R.string.kc_recharge_cancle);
                        break;
                    case -1:
                        //一般错误
                        ToastUtils.showToast(MineVIPPayWayActivity.this, R.string.kc_recharge_fail);
                        break;
                    case 0:
                        //成功
                        MineVIPPayWayActivity.this.setResult(RESULT_OK);
                        finish();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        try {
            // unregisterReceiver throws when onCreate returned early before registering, and the
            // catch keeps onDestroy going in that case.
            unregisterReceiver(payResultReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cancels requests tagged with this activity before the base class is torn down.
        RequestManager.getInstance().cancelRequests(this);
        super.onDestroy();
    }
}
