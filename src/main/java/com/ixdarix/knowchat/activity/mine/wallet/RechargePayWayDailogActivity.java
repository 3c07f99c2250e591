/*
 * Shows a dialog-styled screen where the user picks Alipay or WeChat to pay for a recharge package
 * passed in through start(), then submits the order. onCreate reads the package and the scene and
 * access strings from the Intent, registers the WeChat API and a receiver for its pay-finish
 * broadcast, then fills the views from the package and binds click listeners from separate
 * listener classes. payWayType is the shared selection state, seeded by refreshPayInfo from the
 * channels the package offers and the last stored choice. Order submissions build an order number
 * from the member id and the current time, queue an XML-bodied request through RequestManager and
 * hand the reply to listener classes constructed with this activity; the WeChat result arrives
 * through payResultReceiver, which closes the screen.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.bean.CurPayPackageBean;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.constant.ContactConfig;
import com.ixdarix.knowchat.entity.AliPaySendIncrease;
import com.ixdarix.knowchat.entity.AliTradePaySendIncrease;
import com.ixdarix.knowchat.entity.RsaSignQuery;
import com.ixdarix.knowchat.entity.WeiXinPayWapIncrease;
import com.ixdarix.knowchat.event.PayPackageHolder;
import com.ixdarix.knowchat.network.onpack.AndroidWeiXinPaySendIncreaseOnPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;

/**
 * 充值支付方式页面
 */

public class RechargePayWayDailogActivity extends BaseActivity {
    private static final int PAY_WAY_NONE = 1;
    /**
     * 微信支付类型
     */
    private static final int WX_PAY_WAY_TYPE = 2;
    /**
     * 支付宝支付类型
     */
    private static final int ALI_PAY_WAY_TYPE = 1;

    //=============================================================================
    /**关闭*/
    private View closeButton;
    /**
     * coinText shows chargeKnowCoin, additionalCoinText shows the bonus coins only when they parse
     * above zero, and moneyText shows the fee with at most two decimals.
     */
    private TextView coinText, additionalCoinText, moneyText;
    /**
     * Per-channel slogans cut from the package's PayTypeSlogan; refreshPayInfo decides which of
     * them become visible.
     */
    private TextView wxSloganText, zfbSloganText;
    /** 微信支付 */
    private RelativeLayout wxPayLayout;
    /** 支付宝支付 */
    private RelativeLayout aliPayLayout;
    /**支付*/
    private View payButton;
    Context context;
    /**
     * Member id read in onCreate; every order number built here puts it right after the channel
     * letter.
     */
    private String userId = "";

    //==============================加载动画===========================================
    FrameLayout progressRing;
    CommonDialogBuilder loadingDialog;

    //==============================微信支付=============================================
    IWXAPI wxApi;

    //===========================充值参数=======================================
    CurPayPackageBean payPackage;
    /**
     * 支付方式类型
     */
    int payWayType;
    /**选择支付渠道场景*/
    String rechargeScene = "";
    /**选择支付渠道入口*/
    String rechargeAccess = "";

    // =========================微信支付选中标记==========================
    View wxSelectedView;
    //=========================支付宝支付选中标记===========================
    View aliSelectedView;

    /**
     * Stores the package and the two strings under the keys onCreate reads back; a null package
     * makes onCreate toast an error and finish.
     */
    public static void start(Context context,
                              CurPayPackageBean curPayPackageBean,
                              String rechargeScene,
                              String rechargeAccess) {
        Intent starter = new Intent(context, RechargePayWayDailogActivity.class);
        starter.putExtra("payPackage", curPayPackageBean);
        starter.putExtra("rechargeScene", rechargeScene);
        starter.putExtra("rechargeAccess", rechargeAccess);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_payway_dialog_activity);

        // 控制宽度
        Window window = this.getWindow();
        // Makes the window span the full screen width and only as tall as its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Tapping outside the window does not close it, so the close button is the way out.
        setFinishOnTouchOutside(false);

        context = this;
        userId = PrefsCache.getMemberId();
        payPackage = (CurPayPackageBean)getIntent().getSerializableExtra("payPackage");
        rechargeScene = getIntent().getStringExtra("rechargeScene");
        rechargeAccess = getIntent().getStringExtra("rechargeAccess");
        // Returning here skips registerWxApp, which is why onDestroy wraps its unregister call in
        // a try.
        if (payPackage == null) {
            ToastUtils.showToastText(context, "参数错误，请重试！");
            finish();
            return;
        }

        // Reports the chosen-recharge event with the fee and coin count parsed to float.
        AnalyticsTracker.trackChooseRecharge(rechargeScene, rechargeAccess,
                NumberUtils.toFloat(payPackage.total_Fee),
                NumberUtils.toFloat(payPackage.chargeKnowCoin)
        );

        registerWxApp(); // 注册微信支付
        // Order matters: refreshPayInfo and bindClickListeners both use the views that initViews
        // looks up.
        initViews();
        refreshPayInfo();
        bindClickListeners();

    }

    private void registerWxApp() {
        // Creates the WeChat API handle and registers the app id, then listens for the pay-finish
        // broadcast; RECEIVER_NOT_EXPORTED lets only broadcasts from inside this app reach
        // payResultReceiver.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
        IntentFilter filter = new IntentFilter(BroadcastActions.WEIXIN_PAY_FINISH);
        registerReceiver(payResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    private void initViews() {
        closeButton = findViewById(R.id.vClose);
        payButton = findViewById(R.id.vPay);
        coinText = findViewById(R.id.tvMineWalletPayWayCoin);
        additionalCoinText = findViewById(R.id.tv_additional_know_coin);
        moneyText = findViewById(R.id.tvMineWalletPayWayMoney);
        zfbSloganText = findViewById(R.id.tv_zfb_pay_type_slogan);
        wxSloganText = findViewById(R.id.tv_wx_pay_type_slogan);
        wxPayLayout = findViewById(R.id.rlMineWalletPayWayWX);
        aliPayLayout = findViewById(R.id.rlMineWalletPayWayAli);
        progressRing = findViewById(R.id.fmProgressRing);
        aliSelectedView = findViewById(R.id.vZfbSelected);
        wxSelectedView = findViewById(R.id.vWeiXinSelected);
    }

    /**
     * 刷新支付信息
     */
    private void refreshPayInfo() {
        String PayTypeSlogan;

        if (StringUtils.isNotEmpty(payPackage.chargeType)) {
            String chargeType = payPackage.chargeType;
            boolean contains_aliPay = chargeType.contains("1001"); // 1001：支付宝支付
            boolean contains_wxPay = chargeType.contains("1002"); // 1002: 微信支付
            if (contains_aliPay && contains_wxPay) {
                aliPayLayout.setVisibility(View.VISIBLE);
                wxPayLayout.setVisibility(View.VISIBLE);

                //取出上一次使用的支付类型，有则默认选中它，值无效时默认选中1：支付宝
                String payWayType;
                payWayType = PreferenceHelper.getString(ConfigKeys.RECHARGE_PAY_WAY);
                // Example: stored "2" shows the WeChat marker with payWayType 2; stored "7" shows
                // the Alipay marker and resets payWayType to 1; with no stored value no marker is
                // shown and payWayType keeps its current value.
                if (payWayType != null) {
                    this.payWayType = NumberUtils.toInt(payWayType);
                    if (this.payWayType == ALI_PAY_WAY_TYPE) {
                        aliSelectedView.setVisibility(View.VISIBLE);
                    } else if (this.payWayType == WX_PAY_WAY_TYPE) {
                        wxSelectedView.setVisibility(View.VISIBLE);
                    } else {
                        aliSelectedView.setVisibility(View.VISIBLE);
                        this.payWayType = 1;
                    }
                }



            } else {
                // Only one code can be present in this branch, so only that row and its marker
                // show; if chargeType has neither code, or is empty, both rows keep their layout
                // visibility and payWayType is not set here.
                if (contains_aliPay) {
                    aliPayLayout.setVisibility(View.VISIBLE);
                    aliSelectedView.setVisibility(View.VISIBLE);
                    payWayType = ALI_PAY_WAY_TYPE;
                }

                if (contains_wxPay) {
                    wxPayLayout.setVisibility(View.VISIBLE);
                    wxSelectedView.setVisibility(View.VISIBLE);
                    payWayType = WX_PAY_WAY_TYPE;
                }
            }
        }

        PayTypeSlogan = payPackage.PayTypeSlogan;

        String wxSlogan = "";
        String zfbSlogan = "";
        if (StringUtils.isEmpty(PayTypeSlogan)) {
            zfbSloganText.setVisibility(View.GONE);
            wxSloganText.setVisibility(View.GONE);
        } else {
            // Examples: "A##B" gives Alipay "A" and WeChat "B"; "##B" gives an empty Alipay slogan
            // and WeChat "B"; "A##" splits to a single element because trailing empty parts are
            // dropped, so the length check leaves the WeChat slogan empty.
            if (PayTypeSlogan.contains("##")) {
                String[] sloganArr = PayTypeSlogan.split("##");
                zfbSlogan = sloganArr[0];
                if (sloganArr.length > 1) {
                    wxSlogan = sloganArr[1];
                }
            } else {
                zfbSlogan = PayTypeSlogan;
            }

            // An empty slogan leaves its view's visibility as the layout set it; only an empty
            // PayTypeSlogan hides both.
            if (StringUtils.isNotEmpty(zfbSlogan)) {
                zfbSloganText.setVisibility(View.VISIBLE);
                zfbSloganText.setText(zfbSlogan);
            }

            if (StringUtils.isNotEmpty(wxSlogan)) {
                wxSloganText.setVisibility(View.VISIBLE);
                wxSloganText.setText(wxSlogan);
            }
        }

        coinText.setText(String.format(getString(R.string.kc_recharge_coin), payPackage.chargeKnowCoin));
        if (NumberUtils.toFloat(payPackage.additionalKnowCoin) > 0) {
            additionalCoinText.setVisibility(View.VISIBLE);
            additionalCoinText.setText(String.format(getString(R.string.kc_additional_know_coin), payPackage.additionalKnowCoin));
        } else {
            additionalCoinText.setVisibility(View.GONE);
        }
        // "0.##" drops trailing zeros, so a fee of "12.50" shows as 12.5 and "30.00" as 30.
        DecimalFormat df = new DecimalFormat("0.##");
        moneyText.setText(df.format(NumberUtils.toDouble(payPackage.total_Fee)));
    }

    /**
     *设置控件点击监听
     */
    private void bindClickListeners() {
        closeButton.setOnClickListener(new PayAbandonClickListener(this));
        aliPayLayout.setOnClickListener(new AliPayWayClickListener(this));
        wxPayLayout.setOnClickListener(new WxPayWayClickListener(this));
        payButton.setOnClickListener(new PayWayClickListener(this));
    }

    /**
     * 支付宝支付：提交充值订单
     */
    final void payAlipay () {
        //构造订单号
        String orderNo = "A" + userId + DateUtils.currentTimeFormatted("yyyyMMddHHmmss");
        // The order number is "A" plus the member id plus a 14-digit timestamp to the second, so
        // member "123" gives "A123" followed by 14 digits; the same number is handed to
        // AlipayResponseListener, and scene and access travel with the order.
        AliTradePaySendIncrease paySendIncrease = new AliTradePaySendIncrease(userId,
                orderNo,
                payPackage.total_Fee,
                rechargeAccess,
                rechargeScene);
        SignedStringRequest orderRequest = new SignedStringRequest(1,
                paySendIncrease.getUrl(),
                new AlipayResponseListener(this, orderNo),
                new RechargeDialogSubmitErrorListener(this), null);

        // The XML body is attached before the request is queued.
        orderRequest.setBody(paySendIncrease.toXml());
        RequestManager.getInstance().addRequest(orderRequest);
    }

    /**
     * 请求<支付宝充值订单>
     */
    private void requestAlipayOrder() {
        //构建订单号
        String out_trade_no = "A" + userId + DateUtils.currentTimeFormatted("yyyyMMddHHmmss");
        // Builds an Alipay order from only the member id, number and fee, without scene or access,
        // and routes the reply to AlipayOrderListener.
        AliPaySendIncrease aliPaySendIncrease = new AliPaySendIncrease(userId, out_trade_no, payPackage.total_Fee);

        SignedStringRequest orderRequest = new SignedStringRequest(1,
                aliPaySendIncrease.buildUrl(), new AlipayOrderListener(this, out_trade_no), new RechargePayErrorListener(this), null);
        orderRequest.setBody(aliPaySendIncrease.buildXml());
        RequestManager.getInstance().addRequest(orderRequest);
    }

    /**
     * 构建支付宝支付所需的参数串
     *
     * @param orderNo   订单号
     * @param notifyUrl 通知地址
     * @return 参数串
     */
     final String buildAlipayOrderInfo(String orderNo, String notifyUrl) {
        // Each field is written as key="value" and joined by &; subject and body are fixed to the
        // coin name, and total_fee is the package fee string as given.
        String orderInfo = "partner=" + "\"" + ContactConfig.getPartnerId() + "\"";
        orderInfo += "&seller_id=" + "\"" + ContactConfig.getSupportEmail() + "\"";
        orderInfo += "&out_trade_no=" + "\"" + orderNo + "\"";
        orderInfo += "&subject=" + "\"" + "聊币" + "\"";
        orderInfo += "&body=" + "\"" + "聊币" + "\"";
        orderInfo += "&total_fee=" + "\"" + payPackage.total_Fee + "\"";
        orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";
        orderInfo += "&service=" + "\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=" + "\"1\"";
        orderInfo += "&_input_charset=" + "\"utf-8\"";
        orderInfo += "&it_b_pay=" + "\"3d\"";
        orderInfo += "&return_url=" + "\"m.alipay.com\"";
        return orderInfo;
    }

    /**
     * 请求订单的RSA签名
     *
     * @param orderNo 订单号
     */
     final void queryOrder(String orderNo) {
        // Asks the server for the RSA signature of this order; SignatureResponseListener receives
        // the reply together with the same order number.
        RsaSignQuery rsaSignQuery = new RsaSignQuery(orderNo);
        SignedStringRequest rsaQueryRequest = new SignedStringRequest(1, rsaSignQuery.buildUrl(), new SignatureResponseListener(this, orderNo), new SignErrorListener(this), null);
        rsaQueryRequest.setBody(rsaSignQuery.toXml());
        RequestManager.getInstance().addRequest(rsaQueryRequest);
    }

    /**
     * 发起支付宝支付
     *
     * @param orderInfo 参数串
     * @param sign      签名
     */
     final void startAlipayPay(String orderInfo, String sign) {
        // If encoding throws, the unencoded sign is used as is.
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Appends sign and sign_type="RSA" to the order string in the same quoted key="value"
        // form.
        final String payInfo = orderInfo + "&sign=" + "\"" + sign + "\"" + "&" + "sign_type=" + "\"RSA\"";
        // PayRunnable runs on a new thread, so the payment call stays off the main thread.
        PayRunnable aliPayTask = new PayRunnable(this, payInfo);

        Thread aliPayThread = new Thread(aliPayTask);
        aliPayThread.start();
    }

    /**
     *发起微信支付：提交充值订单
     */
    final void payWeChat() {
        //构造订单号
        String orderNo = "C" + userId + DateUtils.currentTimeFormatted("yyyyMMddHHmmss");
        // WeChat order numbers use the prefix "C" with the same member-id-plus-timestamp layout,
        // and include scene and access.
        WeiXinPayWapIncrease sendIncrease = new WeiXinPayWapIncrease(userId,
                orderNo,
                payPackage.total_Fee,
                rechargeAccess,
                rechargeScene);
        SignedStringRequest orderRequest = new SignedStringRequest(1,
                sendIncrease.buildRequestUrl(),
                new RechargeWeiXinListener(this, orderNo),
                new RechargeDialogErrorListener(this), null);
        // The XML is built twice, once for the log and once for the body.
        Logger.info(sendIncrease.toXml());
        orderRequest.setBody(sendIncrease.toXml());
        RequestManager.getInstance().addRequest(orderRequest);

    }

    /**
     * 请求<微信预支付返回>
     */
     final void requestWeChatPrepay() {
        // The prepay request sends fee, coin count, scene and access through a
        // DynamicKeyDataTypeRequest, unlike the other requests here, and replies go to
        // WeChatPayResponseListener.
        AndroidWeiXinPaySendIncreaseOnPack onPack = new AndroidWeiXinPaySendIncreaseOnPack(userId, payPackage.total_Fee, payPackage.chargeKnowCoin,
                rechargeAccess, rechargeScene);
        DynamicKeyDataTypeRequest weChatPayRequest = new DynamicKeyDataTypeRequest(1, onPack.getWeiXinPaySendIncreaseUrl(), new WeChatPayResponseListener(this), new WechatPayErrorListener(this));
        weChatPayRequest.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(weChatPayRequest);
    }

    //==================================微信支付回调======================================================

    /**
     * 微信支付回调
     */
     BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            if (BroadcastActions.WEIXIN_PAY_FINISH.equals(intent.getAction())) {
                // The ring is hidden first, whatever the result code.
                progressRing.setVisibility(View.GONE);
                // A missing errCode falls back to 1000, which matches no case, so the screen just
                // closes.
                int errCode = intent.getIntExtra("errCode", 1000);
                switch (errCode) {
                    case 0:// 支付成功
                        // Success posts the package on EventBus for its subscribers; this screen
                        // shows no message of its own.
                        EventBus.getDefault().post(new PayPackageHolder(payPackage));
                        break;

                    case -1://付款失败
                        ToastUtils.showToast(context, R.string.kc_recharge_fail);
                        break;
                    case -2://用户取消
                        ToastUtils.showToast(context, R.string.kc_recharge_cancle);
                        break;
                    case -3:// 发送失败
                        ToastUtils.showToastText(context, "支付请求发送失败");
                        break;
                    case -4://身份验证失败
                        ToastUtils.showToastText(context, "身份验证失败");
                        break;
                    case -5://不支持
                        ToastUtils.showToastText(context, "微信不支持");
                        break;
                    default:
                        break;
                }
                // Every result code, success or failure, closes the screen.
                finish();
            }
        }
    };


    @SuppressLint("HandlerLeak")
     Handler handler = new PayResultHandler2(RechargePayWayDailogActivity.this);

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws when the receiver was never registered, which happens after
        // onCreate exits early on a null package; the catch lets onDestroy carry on.
        try {
            unregisterReceiver(payResultReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Cancels pending requests for this activity so their replies don't act on a destroyed
        // screen.
        RequestManager.getInstance().cancelRequests(this);
        super.onDestroy();
    }

    //===========================点击事件====================================================

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only reports the click to analytics; the clickable views get their own listeners in
        // bindClickListeners.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
