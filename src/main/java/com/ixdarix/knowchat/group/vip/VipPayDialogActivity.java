/*
 * Shows a VIP or SVIP purchase dialog built from a JSON package description passed in the intent,
 * and submits the order through Alipay or WeChat. onCreate reads the extra and the member id,
 * creates a WeChat API handle, finds the views, binds the package data, attaches the listener
 * objects, then marks Alipay as the default. payVip and paySvip show the progress overlay and pick
 * one of six request builders, three per tier, by payType and the weiXinPaySwitch flag. Each
 * builder queues a POST with an XML body on the shared RequestManager. A separate listener class
 * handles each reply and uses the package-private fields such as progressLayout and context.
 */
package com.ixdarix.knowchat.group.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.VipAliTradePaySendIncreaseRequest;
import com.ixdarix.knowchat.entity.VipWeiXinWapPaySendIncreaseRequest;
import com.ixdarix.knowchat.group.vip.onpack.SVIPAliTradePaySendIncreaseOnPack;
import com.ixdarix.knowchat.group.vip.onpack.SVIPAndroidWeiXinPaySendIncreaseOnPack;
import com.ixdarix.knowchat.group.vip.onpack.SVIPWeiXinWapPaySendIncreaseOnPack;
import com.ixdarix.knowchat.group.vip.topack.VIPPayToPack;
import com.ixdarix.knowchat.network.onpack.VIPAndroidWeiXinPaySendIncreaseOnPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * VIP套餐支付弹窗页面
 */
public class VipPayDialogActivity extends BaseActivity{

    /**
     * Values of payType. switchPayType, payVip and paySvip compare against these two only, so any
     * other value changes no marker and sends no request.
     */
    private static final int VIP_ALI_PAY_TYPE = 1;
    private static final int VIP_WEIXIN_PAY_TYPE = 2;
    /**
     * 当前用户id
     */
    private String userId = "";

    /**
     * Raw package JSON from the "jsonstring" extra; when it is empty, bindVipPackInfo leaves every
     * package field empty and the views in their layout state.
     */
    private String jsonString = "";
    /**
     * Set to this activity in onCreate; it is package-private because response listeners such as
     * AliPayResponseListener use it for toasts and for starting the pay page.
     */
    Context context;
    // 会员等级type
    String vipType = "";
    // 支付月数
    String monthNum = "";
    // 价格
    String totalFee = "";
    // 原价
    private String originalTotalFee = "";
    // VIP微信支付开关
    private String isWeiXinShow = "";
    // VIP微信H5支付开关
    private String weiXinPaySwitch = "";

    /**
     * Set to VIP_ALI_PAY_TYPE in onCreate and read by payVip and paySvip to choose the payment
     * route.
     */
    int payType;

    private TextView weiXinSloganView;
    private TextView aliSloganView;
    private RelativeLayout weiXinPayWayLayout;
    private RelativeLayout aliPayWayLayout;
    private View aliSelectedView;
    private View weiXinSelectedView;
    private TextView monthTipView;
    private ImageView topBgImage;
    private TextView payButton;
    private ImageView closeButton;
    /**
     * Package-private so response listeners can hide it; payVip and paySvip show it only on the
     * paths that actually queue a request.
     */
    FrameLayout progressLayout;

    /**
     * The fade-in is applied right after startActivity, so the dialog opens with it; finish below
     * plays the matching fade-out.
     */
    public static void start(Activity activity, String jsonString){
        Intent starter = new Intent(activity, VipPayDialogActivity.class);
        starter.putExtra("jsonstring", jsonString);
        activity.startActivity(starter);
        activity.overridePendingTransition(R.anim.video_record_func_btn_fade_in, 0);
    }

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.holder_vip_pay_dialog);
        StatusBarUtil.setTranslucentStatus(this);

        // Taps outside the dialog do not close it; it is closed through the close button or
        // through calls to finish.
        setFinishOnTouchOutside(false);

        jsonString = getIntent().getStringExtra("jsonstring");
        userId = PrefsCache.getMemberId();
        context = this;
        // Alipay is preselected; switchPayType at the end of onCreate shows its marker.
        payType = VIP_ALI_PAY_TYPE;
        // The same handle goes to setListeners for the pay-button listener, and payVip and paySvip
        // use it to check that WeChat is installed and to start in-app pay.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // findViews must run before bindVipPackInfo, setListeners and switchPayType, because all
        // three use the views it looks up.
        findViews();
        bindVipPackInfo();
        setListeners(api);
        switchPayType(payType);
    }

    /**
     * Parses jsonString into a VIPPayToPack and copies its fields into this activity; nothing
     * changes when the string is empty, parsing yields null, or the package has no vipType.
     */
    private void bindVipPackInfo() {
        if (StringUtils.isNotEmpty(jsonString)){
            VIPPayToPack pack = VIPPayToPack.parse(jsonString);
            if (pack != null && StringUtils.isNotEmpty(pack.getVipType())) {
                vipType = pack.getVipType();
                monthNum = pack.getMonthNum();
                totalFee = pack.getTotal_Fee();
                originalTotalFee = pack.getOriginalTotal_Fee();
                isWeiXinShow = pack.getIsWeiXinShow();
                weiXinPaySwitch = pack.getWeiXinPaySwitch();
                // Only "VIP" and "SVIP" get their own background, button colours and tip text. Any
                // other vipType keeps the layout defaults but still gets the price button, the
                // slogans and the WeChat row rule below.
                if (vipType.equals("VIP")) {
                    topBgImage.setBackgroundResource(R.drawable.bg_h5_vip_dialog_top);
                    payButton.setBackgroundResource(R.drawable.bg_vip_pay_right_now);
                    payButton.setTextColor(getResources().getColor(R.color.kc_A64313));
                    // The tip is two format strings joined and rendered as HTML: the first is
                    // filled with monthNum and the second with totalFee. For example, monthNum "3"
                    // and totalFee "30" fill those two slots.
                    monthTipView.setText(Html.fromHtml(String.format(getString(R.string.kc_vip_pay_dialog_tip_top), monthNum)
                                    + String.format(getString(R.string.kc_vip_pay_dialog_tip_bottom), totalFee)
                    ));
                } else if (vipType.equals("SVIP")) {
                    topBgImage.setBackgroundResource(R.drawable.bg_h5_svip_dialog_top);
                    payButton.setBackgroundResource(R.drawable.bg_svip_pay_right_now);
                    payButton.setTextColor(getResources().getColor(R.color.kc_B46300));
                    monthTipView.setText(Html.fromHtml(String.format(getString(R.string.kc_svip_pay_dialog_tip_top), monthNum)
                            + String.format(getString(R.string.kc_vip_pay_dialog_tip_bottom), totalFee)
                    ));
                }
                AnalyticsTracker.trackVIPPopup(vipType, monthNum);
                // The pay button label is filled with totalFee for every vipType, not only for VIP
                // and SVIP.
                payButton.setText(Html.fromHtml(String.format(getString(R.string.kc_vip_package_pay_right_now), totalFee)));
                // Each slogan row is shown only when the pack supplies non-empty text, so no blank
                // row appears.
                if (StringUtils.isNotEmpty(pack.getAL_solgan())){
                    aliSloganView.setVisibility(View.VISIBLE);
                    aliSloganView.setText(pack.getAL_solgan());
                }else {
                    aliSloganView.setVisibility(View.GONE);
                }
                if (StringUtils.isNotEmpty(pack.getWX_solgan())){
                    weiXinSloganView.setVisibility(View.VISIBLE);
                    weiXinSloganView.setText(pack.getWX_solgan());
                }else {
                    weiXinSloganView.setVisibility(View.GONE);
                }
                // Any value other than "1", including an empty one, hides the WeChat option.
                if (isWeiXinShow.equals("1")) {
                    weiXinPayWayLayout.setVisibility(View.VISIBLE);
                } else {
                    weiXinPayWayLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Looks up every view the other methods touch, so it must run after setContentView.
     */
    private void findViews() {
        monthTipView = findViewById(R.id.tv_vip_pay_tip_month);
        topBgImage = findViewById(R.id.iv_h5_vip_dialog_top_bg);
        progressLayout = findViewById(R.id.fmProgressRing);
        weiXinPayWayLayout = findViewById(R.id.rlMineWalletPayWayWX);
        aliPayWayLayout = findViewById(R.id.rlMineWalletPayWayAli);
        aliSelectedView = findViewById(R.id.vZfbSelected);
        weiXinSelectedView = findViewById(R.id.vWeiXinSelected);
        aliSloganView = findViewById(R.id.tv_zfb_pay_type_slogan);
        weiXinSloganView = findViewById(R.id.tv_wx_pay_type_slogan);
        payButton = findViewById(R.id.tv_pay);
        closeButton = findViewById(R.id.iv_close);
    }

    /**
     * Each listener is given this activity, and the pay listener also the WeChat handle, so they
     * can work on this activity's package-private fields and methods.
     */
    private void setListeners(IWXAPI api) {
        closeButton.setOnClickListener(new DialogCloseListener(this));
        aliPayWayLayout.setOnClickListener(new VipPayTypeOneClickListener(this));
        weiXinPayWayLayout.setOnClickListener(new VipPayTypeTwoClickListener(this));
        payButton.setOnClickListener(new VipPayDialogPayClickListener(this, api));
    }

    /**
     * 切换支付方式
     * @param slectPayType 1 支付宝支付、 2 微信支付
     */
    final void switchPayType(int slectPayType) {
        // Only the selected markers change here; payType itself is not assigned, so callers must
        // update it as well.
        if (slectPayType == VIP_ALI_PAY_TYPE){
            aliSelectedView.setVisibility(View.VISIBLE);
            weiXinSelectedView.setVisibility(View.GONE);
        } else if (slectPayType == VIP_WEIXIN_PAY_TYPE){
            weiXinSelectedView.setVisibility(View.VISIBLE);
            aliSelectedView.setVisibility(View.GONE);
        }
    }


    /**
     * Alipay needs no local app and starts at once. WeChat first requires the app to be installed;
     * then weiXinPaySwitch "1" picks the H5 order and any other value picks the in-app SDK order.
     */
    final void paySvip(IWXAPI api) {
        if (payType == VIP_ALI_PAY_TYPE) {
            progressLayout.setVisibility(View.VISIBLE);
            startSvipAliPay();
        } else if (payType == VIP_WEIXIN_PAY_TYPE) {
            if (api.isWXAppInstalled()) {
                progressLayout.setVisibility(View.VISIBLE);
                if (weiXinPaySwitch.equals("1")) {
                    startSvipWeiXinWapPay();
                } else {
                    startSvipWeiXinAppPay(api);
                }
            } else {
                // The overlay is not shown on this path, so there is nothing to hide after the
                // toast.
                ToastUtils.showToastText(context, "本地未安装微信");
            }
        }
    }


    /**
     * Same routing as paySvip, but it queues VIP requests; because the switch is tested as
     * "1".equals, a null switch value takes the in-app pay path.
     */
    final void payVip(IWXAPI api) {
        if (payType == VIP_WEIXIN_PAY_TYPE) {
            if (api.isWXAppInstalled()) {
                progressLayout.setVisibility(View.VISIBLE);
                if ("1".equals(weiXinPaySwitch)) {
                    startVipWeiXinPay();
                } else {
                    startVipWeiXinAppPay(api);
                }
            } else {
                ToastUtils.showToastText(context, "本地未安装微信");
            }
        } else if (payType == VIP_ALI_PAY_TYPE ){
            progressLayout.setVisibility(View.VISIBLE);
            startVipAliPay();
        }
    }

    /**
     * 支付宝支付
     */
    private void startVipAliPay() {
        // Order id is "H", then the user id, then a yyyyMMddHHmmss timestamp; for example, user
        // 1001 gives "H1001" followed by 14 digits.
        String orderId = "H" + userId + DateUtils.currentTimeFormatted("yyyyMMddHHmmss");

        VipAliTradePaySendIncreaseRequest request = new VipAliTradePaySendIncreaseRequest(userId ,orderId ,totalFee ,monthNum ,"VIP套餐页面" ,"");

        // The submission is logged before the request is queued, so it counts attempts even when
        // the order later fails.
        AnalyticsTracker.trackSubmitVIP(monthNum+"个月", NumberUtils.toFloat(totalFee), "支付宝", "VIP套餐页面", vipType);

        SignedStringRequest signedStringRequest = new SignedStringRequest(
                Request.Method.POST ,request.createRequestUrl() ,new VipPayDialogAliPayResponseListener(this, orderId) ,new VipPayDialogErrorListener(this) ,null);
        // The XML body must be set before addRequest hands the request to the queue.
        signedStringRequest.setBody(request.toXml());
        RequestManager.getInstance().addRequest(signedStringRequest);
    }

    /**
     * 微信H5支付
     */
    private void startVipWeiXinPay() {
        // H5 orders use the prefix "J" instead of "H"; otherwise the id is built as for Alipay.
        String orderId = "J" + userId + DateUtils.currentTimeFormatted("yyyyMMddHHmmss");

        AnalyticsTracker.trackSubmitVIP(monthNum+"个月", NumberUtils.toFloat(totalFee), "微信", "VIP套餐页面", vipType);

        VipWeiXinWapPaySendIncreaseRequest request = new VipWeiXinWapPaySendIncreaseRequest(userId, orderId, totalFee, monthNum, "VIP套餐页面", "");

        SignedStringRequest signedStringRequest = new SignedStringRequest(Request.Method.POST, request.createRequestUrl(), new VipPayDialogH5PayResponseListener(this, orderId), new VipPayDialogSubmitFailListener(this), null);
        signedStringRequest.setBody(request.toXml());
        RequestManager.getInstance().addRequest(signedStringRequest);
    }

    /**
     * 微信第三方支付
     */
    private void startVipWeiXinAppPay(IWXAPI api) {
        // In-app WeChat orders build no local order id; the pack gets only the user, fee, months
        // and the page label.
        VIPAndroidWeiXinPaySendIncreaseOnPack onPack = new VIPAndroidWeiXinPaySendIncreaseOnPack(userId ,totalFee ,monthNum ,"VIP套餐页面" ,"");
        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(
                Request.Method.POST ,onPack.getVIPWeiXinPaySendIncreaseUrl() ,new VipPayDialogWxPayListener(this, api) ,new VipPayDialogWxFailListener(this));
        request.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }


    /**
     * SVIP微信H5支付
     */
    private void startSvipWeiXinWapPay() {
        // The SVIP H5 order id follows the same "J" plus user id plus timestamp pattern as the VIP
        // H5 order.
        String orderId = "J" + userId + DateUtils.currentTimeFormatted("yyyyMMddHHmmss");

        AnalyticsTracker.trackSubmitVIP(monthNum+"个月", NumberUtils.toFloat(totalFee), "微信", "VIP套餐页面", vipType);

        SVIPWeiXinWapPaySendIncreaseOnPack request = new SVIPWeiXinWapPaySendIncreaseOnPack(
                userId, orderId, totalFee, monthNum, "VIP套餐页面", "");

        DynamicKeyDataTypeRequest stringRequest = new DynamicKeyDataTypeRequest(Request.Method.POST,
                request.getSVIPWeiXinWapPaySendIncreaseUrl(), new VipPayDialogWapPayResponseListener(this, orderId),
                new VipPayDialogSubmitOrderErrorListener(this));
        stringRequest.setBody(request.getXml());
        RequestManager.getInstance().addRequest(stringRequest);
    }

    /**
     * SVIP微信第三方支付
     */
    private void startSvipWeiXinAppPay(IWXAPI api) {
        // Like the VIP in-app path, no order id is built here, and no submission is logged before
        // the request is queued.
        SVIPAndroidWeiXinPaySendIncreaseOnPack onPack = new SVIPAndroidWeiXinPaySendIncreaseOnPack(
                userId ,totalFee ,monthNum ,"VIP套餐页面" ,"");
        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(
                Request.Method.POST ,onPack.getVIPWeiXinPaySendIncreaseUrl() ,new VipPayDialogWxPayResponseListener(this, api) ,new VipPayDialogWxErrorListener(this));
        request.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * SVIP支付宝支付
     */
    private void startSvipAliPay() {
        String orderId = "H" + userId + DateUtils.currentTimeFormatted("yyyyMMddHHmmss");

        SVIPAliTradePaySendIncreaseOnPack request = new SVIPAliTradePaySendIncreaseOnPack(
                userId, orderId, totalFee, monthNum, "VIP套餐页面", "");

        AnalyticsTracker.trackSubmitVIP(monthNum+"个月", NumberUtils.toFloat(totalFee), "支付宝", "VIP套餐页面", vipType);

        // AliPayResponseListener gets this same orderId; on success it opens the wap pay URL for
        // it and finishes the dialog.
        DynamicKeyDataTypeRequest dynamicKeyDataTypeRequest = new DynamicKeyDataTypeRequest(Request.Method.POST,
                request.getSVIPAliTradePaySendIncreaseUrl(), new AliPayResponseListener(this, orderId),
                new VipPayDialogOrderFailListener(this));
        dynamicKeyDataTypeRequest.setBody(request.getXml());
        RequestManager.getInstance().addRequest(dynamicKeyDataTypeRequest);
    }


    /**
     * Every call to finish, from the close listener or from a response listener after success,
     * plays the fade-out that matches the fade-in in start.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.video_record_func_btn_fade_out);
    }

    /**
     * Only records the click for analytics; the actions belong to the listener objects attached in
     * setListeners.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
