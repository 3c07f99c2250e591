/*
 * Shows the member's wallet: balance figures from a balance query, plus rows that open recharge,
 * withdraw, four record lists and two web pages. onCreate caches the member id and gender, which
 * initViews and loadWalletInfo then use. The balance query runs on every onResume, and again when
 * recharge or withdraw return RESULT_OK. The reply goes to MineWalletInfoListener or
 * MineWalletErrorListener, and both are given this activity. Requests are tagged with the
 * activity, and onDestroy cancels them by that tag.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.BalanceQuery;
import com.ixdarix.knowchat.entity.MemberStatusIdleSetting;
import com.ixdarix.knowchat.group.wallet.recharge.RechargeActivity;
import com.ixdarix.knowchat.upload.LogUploadAllTask;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.StatusBarUtil;

/**
 * 我的钱包
 */
public class MineWalletActivity extends BaseActivity{
	
	/**
	 * The request code used for both recharge and withdraw. onActivityResult reloads only for this
	 * code.
	 */
	public static final int REQUEST_CODE = 1;
	/**
	 * Set to this activity at the start of onCreate.
	 */
	Context context;
	private ImageView backButton;
	TextView accountBalance;
	TextView auditAmount;
	TextView incomeMonth;
	TextView expendMonth;
	TextView rechargeMonth;
	TextView withdrawMonth;
	
	private RelativeLayout rechargeLayout;
	private RelativeLayout withdrawLayout;
	private RelativeLayout incomeRecordsLayout;
	private RelativeLayout expendRecordsLayout;
	private RelativeLayout rechargeRecordsLayout;
	private RelativeLayout withdrawRecordsLayout;
	private RelativeLayout makeMoneyLayout;
	TextView freeDialTime;
	private TextView freeDialTimeRule;
	private LinearLayout freeTimeLayout;
	FrameLayout progressRing;
	private LinearLayout statusBar;
	
	/**
	 * Member id read in onCreate. It is used for the balance query and the status call.
	 */
	private String userId = "";
	/**
	 * Gender read from EncryptedPrefs in onCreate. It decides whether the free-time panel is made
	 * visible.
	 */
	private String gender = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		
		setContentView(R.layout.mine_wallet_activity);
		// Both values are read before initViews, which needs gender for the panel and userId for
		// the status call.
		userId = PrefsCache.getMemberId();
		gender = EncryptedPrefs.getString(ConfigKeys.GENDER);
		initViews();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.ivMineWalletBack);
		accountBalance = (TextView) findViewById(R.id.tvAccountBalanceTotal);
		auditAmount = (TextView) findViewById(R.id.tvAuditAmount);
		freeDialTime  = (TextView) findViewById(R.id.tvMineWalletFreeDialTime);
		freeDialTimeRule  = (TextView) findViewById(R.id.tvMineWalletFreeDialTimeRule);
		// Html.fromHtml turns the markup in kc_free_dialtime_rule into styled text.
		freeDialTimeRule.setText(Html.fromHtml(getString(R.string.kc_free_dialtime_rule)));
		rechargeLayout = (RelativeLayout) findViewById(R.id.rlMineWalletRecharge);
		withdrawLayout = (RelativeLayout) findViewById(R.id.rlMineWalletWithdraw);
		incomeRecordsLayout = (RelativeLayout) findViewById(R.id.rlMineWalletIncomeRecords);
		incomeMonth = (TextView) findViewById(R.id.tvMineWalletIncomeMonth);
		expendRecordsLayout = (RelativeLayout) findViewById(R.id.rlMineWalletExpendRecords);
		expendMonth = (TextView) findViewById(R.id.tvMineWalletExpendMonth);
		rechargeRecordsLayout = (RelativeLayout) findViewById(R.id.rlMineWalletRechargeRecords);
		rechargeMonth = (TextView) findViewById(R.id.tvMineWalletRechargeMonth);
		withdrawRecordsLayout = (RelativeLayout) findViewById(R.id.rlMineWalletWithdrawRecords);
		withdrawMonth = (TextView) findViewById(R.id.tvMineWalletWithdrawMonth);
		makeMoneyLayout = (RelativeLayout) findViewById(R.id.rlMineWalletMakeMoney);
		progressRing = (FrameLayout) findViewById(R.id.fmProgressRing);
		freeTimeLayout = (LinearLayout) findView(R.id.llFreeTime);

		// Only the exact value "Female" makes the panel visible. Any other value, including null,
		// leaves the layout's own visibility in place.
		if("Female".equals(gender)){
			freeTimeLayout.setVisibility(View.VISIBLE);
		}
		statusBar  = findViewById(R.id.statusbar);
		StatusBarUtil.setStatusBarStyleWithColor(this,statusBar,"white","#22242b");
		setClickListeners();

		// Starts a log upload labelled "TOUCH" each time the views are built, before the status
		// call below.
		LogUploadAllTask.startUpload(this, "TOUCH", "");
		//设置个人状态接口
		new MemberStatusIdleSetting(userId,"1003").send();
	}
	
	/**
	 * Every one of these views routes to onClick, which tells them apart by object identity.
	 */
	private void setClickListeners() {
		backButton.setOnClickListener(this);
		freeDialTimeRule.setOnClickListener(this);
		rechargeLayout.setOnClickListener(this);
		withdrawLayout.setOnClickListener(this);
		incomeRecordsLayout.setOnClickListener(this);
		expendRecordsLayout.setOnClickListener(this);
		rechargeRecordsLayout.setOnClickListener(this);
		withdrawRecordsLayout.setOnClickListener(this);
		makeMoneyLayout.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here refreshes the balance each time the wallet comes back to the front,
		// including after the record lists, which are opened without a result.
		loadWalletInfo();
	}
	
	/**
	 * Shows the progress ring and sends one balance query for userId. The second RetryParams
	 * argument is 0 here, where the record lists pass 1.
	 */
	private void loadWalletInfo() {
		progressRing.setVisibility(View.VISIBLE);
		BalanceQuery request = new BalanceQuery(userId);
		String url = request.buildRequestUrl();

		SignedStringRequest stringRequest = new SignedStringRequest(1, url,
				new MineWalletInfoListener(this),
				new MineWalletErrorListener(this),
				new RetryParams(10 * 1000, 0, 1.0f));

		stringRequest.setBody(request.toXml());
		// The activity is the tag, which is the same object that onDestroy passes to
		// cancelRequests.
		RequestManager.getInstance().addRequestWithTag(stringRequest, this);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		// Branches compare the clicked view with the stored fields. A view that is not listed
		// reaches only the tracking call.
		if (view == backButton) {
			onBackPressed();
		} else if (view == freeDialTimeRule) {
			BaseBrowserH5Activity.start(this, ServerConfig.FREE_DIAL_TIME_RULE_URL);
		} else if (view == rechargeLayout) {
			// Recharge and withdraw are started for a result, so a RESULT_OK return can reload the
			// balance. The record lists are started with plain startActivity.
			Intent intent = new Intent(this, RechargeActivity.class);
			startActivityForResult(intent, REQUEST_CODE);
		} else if (view == withdrawLayout) {
			Intent intent = new Intent(this, WeiXinWithdrawActivity.class);
			startActivityForResult(intent, REQUEST_CODE);
		} else if (view == incomeRecordsLayout) {
			Intent intent = new Intent(this, IncomeRecordsListActivity.class);
			startActivity(intent);
		} else if (view == expendRecordsLayout) {
			Intent intent = new Intent(this, ExpendRecordsListActivity.class);
			startActivity(intent);
		} else if (view == rechargeRecordsLayout) {
			Intent intent = new Intent(this, RechargeRecordsListActivity.class);
			startActivity(intent);
		} else if (view == withdrawRecordsLayout) {
			Intent intent = new Intent(this, WithdrawRecordsListActivity.class);
			startActivity(intent);
		} else if (view == makeMoneyLayout) {
			BaseBrowserH5Activity.start(this, ServerConfig.MAKE_MONEY_URL);
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Android calls onActivityResult before onResume, so a successful recharge or withdraw
		// sends the balance query here and again from onResume. Other codes and results only reach
		// the base call.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			loadWalletInfo();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any balance query still pending for this activity.
		RequestManager.getInstance().cancelRequests(this);
	}
}
