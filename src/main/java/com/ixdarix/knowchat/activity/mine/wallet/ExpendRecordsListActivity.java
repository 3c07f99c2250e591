/*
 * Shows one month of the member's spending records as a paged list, with that month's total above
 * it. onCreate starts from the current year and month, and initViews wires the views and sends the
 * first request through loadData. handleResponse receives the reply and either replaces the list,
 * when loadMode is "initData", or appends a page. The pageCursor and pageFlag fields carry paging
 * state from one reply into the next request, and loadMode decides whether they are sent. Requests
 * are tagged with this activity, and onDestroy cancels them by that same tag.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.AccountExpendBrowseRequest;
import com.ixdarix.knowchat.entity.MemberInfo;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.YearMonthPickerDialog;

import java.util.ArrayList;
import java.util.List;

public class ExpendRecordsListActivity extends BaseActivity {
	
	private ImageView backButton;
	private LinearLayout dateLayout;
	private TextView totalText;
	private RecyclerView recyclerView;
	FrameLayout progressRing;
	
	ExpendRecordAdapter adapter;
	/**
	 * With "initData", loadData asks for a fresh first page and handleResponse replaces the list.
	 * With any other value, loadData resumes from pageCursor and pageFlag, and handleResponse
	 * appends.
	 */
	String loadMode = "initData";
	/**
	 * Holds the initTime from the last successful reply and is sent back as the next page's
	 * initTime. It stays null until the first success.
	 */
	private String pageCursor;
	/**
	 * Holds the cursorLocation from the last successful reply. A first-page request sends "0" no
	 * matter what this field holds.
	 */
	private String pageFlag = "0";
	
	/**
	 * The shown month. It starts at the current month, and loadData and the picker dialog both
	 * read it.
	 */
	int year;
	int month;
	TextView yearText;
	TextView monthText;
	private LinearLayout statusBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.mine_wallet_expend_list_activity);
		year = YearMonthPickerDialog.currentYear();
		month = YearMonthPickerDialog.currentMonth();
		
		initViews();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.ivMineWalletBack);
		backButton.setOnClickListener(this);
		
		dateLayout = (LinearLayout) findViewById(R.id.llMineWalletExpendDate);
		dateLayout.setOnClickListener(this);
		
		yearText = (TextView) findViewById(R.id.tvMineWalletExpendYear);
		monthText = (TextView) findViewById(R.id.tvMineWalletExpendMonth);
		statusBar  = findViewById(R.id.statusbar);
		StatusBarUtil.setStatusBarStyleWithColor(this,statusBar,"white","#22242b");
		yearText.setText(year+"年");
		// Pads the month to two digits for display, so 7 shows as "07" and 11 as "11".
		if (month < 10) {
			monthText.setText("0" + month);
		} else {
			monthText.setText(""+ month);
		}
		
		totalText = (TextView) findViewById(R.id.tvMineWalletTotalExpend);
		progressRing = (FrameLayout) findViewById(R.id.fmProgressRing);
		recyclerView = (RecyclerView) findViewById(R.id.rvBody);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		
		adapter = new ExpendRecordAdapter();
		adapter.bindToRecyclerView(recyclerView);
		// The adapter calls this listener when the list is scrolled to its end; the listener is
		// given this activity.
		adapter.setOnLoadMoreListener(new ExpendRecordsLoadMoreListener(this), recyclerView);
		
		progressRing.setVisibility(View.VISIBLE);
		loadData();
	}
	
	/**
	 * Builds the query from the member id, the month and the paging state, then queues it. The
	 * reply goes to RecordsResponseListener or ExpendRecordsErrorListener, and both are given this
	 * activity.
	 */
	final void loadData() {
		AccountExpendBrowseRequest request = new AccountExpendBrowseRequest();
		request.memberId = PrefsCache.getMemberId();
		// Joins the year and a two-digit month: month 3 gives the year followed by "03", and month
		// 12 gives the year followed by "12". A four-digit year therefore always gives six
		// characters.
		if (month < 10) {
			request.yearMonth = year + "0" + month;
		} else {
			request.yearMonth = ""+ year + month;
		}
		
		// A first page sends an empty initTime and cursor "0". Later pages send the values saved
		// from the previous reply, so paging only continues after one successful load.
		if ("initData".equals(loadMode)) {
			request.initTime = "";
			request.cursorLocation = "0";
		} else {
			request.initTime = pageCursor;
			request.cursorLocation = pageFlag;
		}
		
		SignedStringRequest stringRequest = new SignedStringRequest(1, request.getUrl(), 
				new RecordsResponseListener(this),
				new ExpendRecordsErrorListener(this), 
				new RetryParams(10 * 1000, 1, 1.0f));
		stringRequest.setBody(request.toXml());
		// The activity is the tag, which is the same object that onDestroy passes to
		// cancelRequests.
		RequestManager.getInstance().addRequestWithTag(stringRequest, this);
	}
	
	/**
	 * Parses the XML reply and updates the total, the list and the load-more state. A null parse
	 * result is handled as a busy server.
	 */
	final void handleResponse(String xml) {
		AccountExpendBrowseRequest response = AccountExpendBrowseRequest.parse(xml);
		if (response != null) {
			String returnFlag = response.returnFlag;
			String errorMessage = StringUtils.extractErrorMessage(response.returnText);
			// Only the exact flag "#SUCCESS#" changes the screen. Other flags that start with
			// "#SUCCESS#" only mark load-more as failed.
			if (returnFlag.startsWith("#SUCCESS#")) {
				if ("#SUCCESS#".equals(returnFlag)) {
					// The paging values are saved first, so the next load-more request continues
					// after this page.
					pageCursor = response.initTime;
					pageFlag = response.cursorLocation;
					// The month's total gets a leading minus sign because it is spending.
					totalText.setText("-" + response.thisMonthExpendAmount);
					
					// The parsed records are copied into a new list before they reach the adapter.
					List<MemberInfo> expends = new ArrayList<MemberInfo>();
					expends.addAll(response.expends);
					if ("initData".equals(loadMode)) {
						adapter.setNewData(expends);
						// If the first page does not fill the screen, load-more is turned off, so
						// a short list does not ask for more.
						adapter.disableLoadMoreIfNotFullPage(recyclerView);
						adapter.loadMoreComplete();
						recyclerView.scrollToPosition(0);
					} else {
						adapter.addData(expends);
						// An empty page ends paging: loadMoreEnd(true) stops further loads, and a
						// toast tells the user there is no more data.
						if (expends.size() > 0) {
							adapter.loadMoreComplete();
						} else {
							adapter.loadMoreEnd(true);
							ToastUtils.showToast(this, R.string.kc_no_more_data);
						}
					}
				} else {
					adapter.loadMoreFail();
				}
			} else {
				// Any failure flag marks the load as failed and toasts the text that StringUtils
				// extracts from returnText.
				adapter.loadMoreFail();
				if ("#FAILURE#$System_Error$".equals(returnFlag)) {
					ToastUtils.showToastText(this, errorMessage);
				} else if ("#FAILURE#$Parameter_Error$".equals(returnFlag)) {
					ToastUtils.showToastText(this, errorMessage);
				} else {
					ToastUtils.showToastText(this, errorMessage);
				}
			}
		} else {
			// A null result also fails the load, but it shows the fixed server-busy string instead
			// of server text.
			adapter.loadMoreFail();
			ToastUtils.showToast(this, R.string.kc_response_server_busy);
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		int viewId = view.getId();
		// The date row opens a picker set to the shown year and month, with a DatePickListener
		// given this activity. The tracking call after the switch runs for every click.
		switch (viewId) {
		case R.id.ivMineWalletBack:
			onBackPressed();
			break;
		case R.id.llMineWalletExpendDate:
			YearMonthPickerDialog dialog = new YearMonthPickerDialog(this, year, month);
			dialog.setListener(new DatePickListener(this));
			dialog.show();
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
	
	@Override
	protected void onDestroy() {
		// Pending tagged requests are cancelled before the base teardown.
		RequestManager.getInstance().cancelRequests(this);
		super.onDestroy();
	}
	
	/**
	 * Binds each MemberInfo to one mine_wallet_expend_list_item row. memberName, iconImage and
	 * nickname fill the remark, time and amount views, and the amount gets a minus sign.
	 */
	class ExpendRecordAdapter extends BaseQuickAdapter<MemberInfo, BaseViewHolder>{
		
		public ExpendRecordAdapter() {
			super(R.layout.mine_wallet_expend_list_item);
		}
		
		protected void fillItem(BaseViewHolder holder, MemberInfo item) {
			holder.setText(R.id.tvTradeRemark, item.memberName);
			holder.setText(R.id.tvTradeTime, item.iconImage);
			holder.setText(R.id.tvTradeMoney, "-" + item.nickname);
		}

		@Override
		protected void convert(BaseViewHolder helper, MemberInfo item) {
			// BaseQuickAdapter calls convert for each row it binds, and convert hands the work to
			// fillItem.
			fillItem(helper, item);
		}
	}
}
