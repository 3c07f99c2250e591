/*
 * Shows one recharge package's coin count and price, lets the user pick Alipay or WeChat, and
 * submits a recharge order for it. onCreate reads the package from the launching intent, builds
 * the views, registers the WeChat API and a receiver for WEIXIN_PAY_FINISH broadcasts, and logs an
 * analytics event. onClick sends Alipay taps to payByAlipay, and sends WeChat taps to the server
 * route or the SDK route depending on weiXinPaySwitch. Each request's response goes to a listener
 * object built with this activity. onDestroy unregisters the receiver and cancels pending
 * requests.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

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

import com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.bean.CurPayPackageBean;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.constant.ContactConfig;
import com.ixdarix.knowchat.entity.AliPaySendIncrease;
import com.ixdarix.knowchat.entity.AliTradePaySendIncrease;
import com.ixdarix.knowchat.entity.RsaSignQuery;
import com.ixdarix.knowchat.entity.WeiXinPayWapIncrease;
import com.ixdarix.knowchat.network.onpack.AndroidWeiXinPaySendIncreaseOnPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.Analytics;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的钱包，支付方式界面（目前只有支付宝和微信）
 * */
public class RechargePayWayActivity extends BaseActivity {
	private static final int PAY_FLAG = 1;

	/**
	 * Required input: onCreate finishes at once without it, and every price, coin count and order
	 * amount below is read from it.
	 */
	CurPayPackageBean payPackage;
	
	IWXAPI wxApi;

	private ImageView backButton;// 返回按钮
	private TextView coinText;// 金币数量
	private TextView moneyText;// RMB
	private TextView wxPayView;
	private RelativeLayout aliPayLayout;
	FrameLayout progressLayout;
	/**
	 * Starts empty and is replaced in onCreate by the cached member id, which is then embedded in
	 * every trade number.
	 */
	private String userId = ""; // 用户id

	@SuppressLint("HandlerLeak")
	Handler handler = new PayResultHandler(this);

    private LinearLayout statusBar;
	// 微信充值支付结果
	BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (BroadcastActions.WEIXIN_PAY_FINISH.equals(intent.getAction())) {
				progressLayout.setVisibility(View.GONE);
				// A broadcast without errCode yields 1000, which matches no case and falls to the
				// default branch, so only the overlay is hidden.
				switch (intent.getIntExtra("errCode", 1000)) {
				case ErrCode.ERR_OK:
					RechargePayWayActivity.this.setResult(RESULT_OK);
					finish();
					break;
				case ErrCode.ERR_USER_CANCEL:
					ToastUtils.showToast(RechargePayWayActivity.this,
							R.string.kc_recharge_cancle);
					break;
				case ErrCode.ERR_SENT_FAILED:
					ToastUtils.showToastText(RechargePayWayActivity.this,
							"支付请求发送失败");
					break;
				case ErrCode.ERR_AUTH_DENIED:
					ToastUtils.showToastText(RechargePayWayActivity.this,
							"身份验证失败");
					break;
				case ErrCode.ERR_UNSUPPORT:
					ToastUtils.showToastText(RechargePayWayActivity.this,
							"微信不支持");
					break;
				case ErrCode.ERR_COMM:
					ToastUtils.showToast(RechargePayWayActivity.this,
							R.string.kc_recharge_fail);

					break;
				default:
					break;
				}

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_wallet_recharge_payway_activity);

		userId = PrefsCache.getMemberId();

		payPackage = (CurPayPackageBean) getIntent().getSerializableExtra(
				"payPackage");
		// Checked before initViews, which dereferences payPackage. The return also skips
		// registering the receiver, which onDestroy has to tolerate.
		if (payPackage == null) {

			ToastUtils.showToastText(this, "参数错误，请重试！");
			finish();
			return;
		}
		this.initViews();
		// Created after initViews, but before any click can reach onClick, which calls
		// isWXAppInstalled on it.
		wxApi = WXAPIFactory.createWXAPI(this, null);
		wxApi.registerApp("YOUR_WX_APP_ID");

		IntentFilter filter = new IntentFilter(BroadcastActions.WEIXIN_PAY_FINISH);
		registerReceiver(payResultReceiver, filter);
		
		Map<String, Object> map = new HashMap<>();
		map.put("recharge_Scene", "主动充值");
		map.put("recharge_Access", "我的钱包页面");
		// The string amounts are converted with NumberUtils.toFloat before being attached to the
		// ChooseRecharge event.
		map.put("recharge_Amount", NumberUtils.toFloat(payPackage.total_Fee));
		map.put("recharge_SetMeal", NumberUtils.toFloat(payPackage.chargeKnowCoin));
		Analytics.trackWithProperties("ChooseRecharge", map);
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.ivCommonBack);
		coinText = (TextView) findViewById(R.id.tvMineWalletPayWayCoin);
		moneyText = (TextView) findViewById(R.id.tvMineWalletPayWayMoney);
		wxPayView = (TextView) findViewById(R.id.tvMineWalletPayWayWX);
		aliPayLayout = (RelativeLayout) findViewById(R.id.rlMineWalletPayWayAli);

		progressLayout = (FrameLayout) findViewById(R.id.fmProgressRing);
		String chargeType = payPackage.chargeType;
		// Substring test, so "1001,1002" shows both methods and a null or empty value shows
		// neither. The code only ever makes views visible and never hides them.
		if (StringUtils.isNotEmpty(chargeType)) {

			if (chargeType.contains("1001")) {
				aliPayLayout.setVisibility(View.VISIBLE);
			}
			if (chargeType.contains("1002")) {
				wxPayView.setVisibility(View.VISIBLE);
			}
		}

		// Listeners are attached even to views left hidden, so onClick must handle all three ids.
		backButton.setOnClickListener(this);
		wxPayView.setOnClickListener(this);
		aliPayLayout.setOnClickListener(this);

		coinText.setText(String.format(
				getString(R.string.kc_recharge_payway_coin),
				payPackage.chargeKnowCoin));
		// Html.fromHtml is used so that the format resource may carry markup around the amount.
		moneyText.setText(Html.fromHtml(String.format(
				getString(R.string.kc_recharge_payway_paymoney),
				payPackage.total_Fee)));
		statusBar = (LinearLayout) findViewById(R.id.statusbar);
		StatusBarUtil.setStatusBarStyle(this, statusBar,"black");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivCommonBack:
			finish();
			break;
		case R.id.rlMineWalletPayWayAli:
			// Shows the overlay before the request is sent. For WeChat, the payResultReceiver
			// hides it again.
			progressLayout.setVisibility(View.VISIBLE);
			payByAlipay();
			break;

		case R.id.tvMineWalletPayWayWX:
			boolean isWXAppInstalled = wxApi.isWXAppInstalled();
			if (isWXAppInstalled) {// 检测本地是否已安装微信
				progressLayout.setVisibility(View.VISIBLE);
				// Only the exact string "2" selects the server route. Null or any other value goes
				// to the SDK route, and comparing on the literal avoids a null dereference.
				if ("2".equals(payPackage.weiXinPaySwitch)) {
					payByWeChatServer();
				} else {
					payByWeChatSdk();
				}
			} else {
				ToastUtils.showToastText(this, "本地未安装微信");
			}
			break;
		}
	}

	/***************** 微信支付 ************************/

	/**
	 * 提交微信充值订单，交易号以 C 开头
	 */
	private void payByWeChatSdk() {
		// Trade number is "C", then the user id, then a 14-digit yyyyMMddHHmmss time. For user
		// "57" that is "C57" followed by 14 digits, so two submits in the same second produce the
		// same number.
		final String out_trade_no = "C" + userId
				+ DateUtils.currentTimeFormatted("yyyyMMddHHmmss");
		WeiXinPayWapIncrease wxQuery = new WeiXinPayWapIncrease(userId,
				out_trade_no, payPackage.total_Fee, "我的钱包页面", "主动充值");
		SignedStringRequest request = new SignedStringRequest(1, wxQuery.buildRequestUrl(),
				new RechargeH5PayListener(this, out_trade_no), new RechargeSubmitErrorListener(this), null);
		// The XML is built twice, once for the log and once for the body.
		Logger.info(wxQuery.toXml());
		request.setBody(wxQuery.toXml());
		RequestManager.getInstance().addRequest(request);
	}

	/**
	 * 调用微信服务器接口
	 */
	private void payByWeChatServer() {
		// Unlike the SDK route, this request also carries the coin count and has no client-made
		// trade number.
		AndroidWeiXinPaySendIncreaseOnPack onPack = new AndroidWeiXinPaySendIncreaseOnPack(
				userId, payPackage.total_Fee, payPackage.chargeKnowCoin,"我的钱包页面","主动充值");
		DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(
				1, onPack.getWeiXinPaySendIncreaseUrl(),
				new WeiXinPayResponseListener(this),
				new RechargeWxErrorListener(this));
		request.setBody(onPack.getXml());
		RequestManager.getInstance().addRequest(request);
	}

	/******************** 微信支付 end *******************/

	@Override
	protected void onDestroy() {
		// Guarded because onCreate may have returned before registering, and unregistering an
		// unknown receiver throws IllegalArgumentException.
		try {
			unregisterReceiver(payResultReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Cancels this activity's pending requests, so that no response listener runs after the
		// screen is gone.
		RequestManager.getInstance().cancelRequests(this);
		super.onDestroy();
	}


	/******************** 支付宝支付 *******************/
	/**
	 * 提交支付宝充值订单，交易号以 A 开头
	 */
	private void payByAlipay() {
		// Same number layout as the WeChat route, but with the prefix "A".
		final String out_trade_no = "A" + userId
				+ DateUtils.currentTimeFormatted("yyyyMMddHHmmss");
		AliTradePaySendIncrease alipayQuery = new AliTradePaySendIncrease(userId, out_trade_no,payPackage.total_Fee,"我的钱包页面","主动充值");
		SignedStringRequest request = new SignedStringRequest(1, alipayQuery.getUrl(),
				new RechargeOrderListener(this, out_trade_no), new PayWayErrorListener(this), null);
		request.setBody(alipayQuery.toXml());
		RequestManager.getInstance().addRequest(request);
	}

	/**
	 *  提交支付宝充值订单（不带页面和场景信息）
	 */
	private void payByAlipayFallback(){
		// Builds its own trade number and sends only user id, number and fee, without page or
		// scene values.
		final String out_trade_no = "A" + userId
				+ DateUtils.currentTimeFormatted("yyyyMMddHHmmss");
		AliPaySendIncrease alipayQuery = new AliPaySendIncrease(userId, out_trade_no,payPackage.total_Fee);
		SignedStringRequest request = new SignedStringRequest(1, alipayQuery.buildUrl(),
				new RechargeResultListener(this, out_trade_no), new RechargeErrorListener(this), null);
		request.setBody(alipayQuery.buildXml());
		RequestManager.getInstance().addRequest(request);
	}

	/**
	 * 构造支付宝请求参数列表
	 *
	 * @param out_trade_no
	 *            商户网站唯一订单号
	 * @param notify_url
	 *            支付结果通知地址
	 * @return 拼接后的订单参数字符串
	 */
	final String buildAlipayParams(String out_trade_no, String notify_url) {
		// Each field is written as key="value" and joined with &, in this fixed order, so the
		// caller can append the sign pair.
		String orderInfo = "partner=" + "\"" + ContactConfig.getPartnerId()
				+ "\"";

		orderInfo += "&seller_id=" + "\"" + ContactConfig.getSupportEmail()
				+ "\"";

		orderInfo += "&out_trade_no=" + "\"" + out_trade_no + "\"";

		orderInfo += "&subject=" + "\"" + "聊币" + "\"";

		orderInfo += "&body=" + "\"" + "聊币" + "\"";

		orderInfo += "&total_fee=" + "\"" + payPackage.total_Fee + "\"";

		orderInfo += "&notify_url=" + "\"" + notify_url + "\"";

		orderInfo += "&service=\"mobile.securitypay.pay\"";

		orderInfo += "&payment_type=\"1\"";

		orderInfo += "&_input_charset=\"utf-8\"";

		orderInfo += "&it_b_pay=\"3d\"";

		orderInfo += "&return_url=\"m.alipay.com\"";

		return orderInfo;
	}

	/**
	 * Posts the trade number to be signed. SignResultListener handles the reply and error listener
	 * handles failures.
	 */
	final void requestPayOrder(String out_trade_no) {
		RsaSignQuery signQuery = new RsaSignQuery(out_trade_no);
		SignedStringRequest request = new SignedStringRequest(1,
				signQuery.buildUrl(), new SignResultListener(this, out_trade_no),
				new SignResultErrorListener(this), null);
		request.setBody(signQuery.toXml());
		RequestManager.getInstance().addRequest(request);
	}

	/**
	 * 最终开始支付宝交易
	 *
	 * @param orderParams
	 *            请求订单的参数
	 * @param rsa_sign
	 *            加密后的参数
	 */
	final void startAlipayPayment(String orderParams, String rsa_sign) {
		try {
			// 仅对sign 做URL编码
			rsa_sign = URLEncoder.encode(rsa_sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Appends sign="…" and sign_type="RSA" to the quoted parameter string from
		// buildAlipayParams.
		final String payInfo = orderParams + "&sign=" + "\"" + rsa_sign
				+ "\"&" + "sign_type=\"RSA\"";
		AlipayRunnable payTask = new AlipayRunnable(this, payInfo);
		// 在子线程中发起支付
		Thread payThread = new Thread(payTask);
		payThread.start();
	}

	/******************** 支付宝支付 end*******************/
}
