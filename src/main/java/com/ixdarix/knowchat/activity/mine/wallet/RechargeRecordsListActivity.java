/*
 * Lists the member's recharge records for one chosen month together with that month's total,
 * loading them page by page. onCreate sets the year and month to the current ones, then initViews
 * builds the list and calls loadRecords; replies reach handleRecordsResponse through a listener
 * class, and further pages are requested through the adapter's load-more listener. requestMode
 * decides whether loadRecords starts from the first page or continues from the cursor pair
 * nextCursor and cursorPage saved by the last successful reply. Both the date picker's listener
 * and the load-more listener are constructed with this activity.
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
import com.ixdarix.knowchat.entity.AccountChargeBrowse;
import com.ixdarix.knowchat.entity.RedpacketEntry;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.YearMonthPickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值明细页面
 */

public class RechargeRecordsListActivity extends BaseActivity {
    /** 返回按钮*/
    private ImageView backButton;
    /** 选择充值年份月份按钮*/
    private LinearLayout dateLayout;
    TextView yearText;
    TextView monthText;
    /**
     * The month being shown; the header labels and the request's yearMonth are built from these
     * two fields.
     */
    int year;
    int month;

    private LinearLayout statusBar;

    /** 总充值金额TextView*/
    private TextView totalRechargeText;
    /** 加载动画*/
    FrameLayout progressRing;

    // =======================列表相关=======================
    private RecyclerView recyclerView;
    /**
     * "initData" makes loadRecords start from the first page and handleRecordsResponse replace the
     * list; any other value continues paging and appends.
     */
    String requestMode = "initData";
    /**
     * Paging cursor copied from the last successful reply and sent back as initTime and
     * cursorLocation on the next non-initial request; cursorPage starts at "0".
     */
    private String nextCursor;
    private String cursorPage = "0";
    RechargeRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_wallet_recharge_list_activity);

        year = YearMonthPickerDialog.currentYear();
        month = YearMonthPickerDialog.currentMonth();

        initViews();

    }

    private void initViews() {
        backButton = findViewById(R.id.ivMineWalletBack);
        backButton.setOnClickListener(this);
        dateLayout = findViewById(R.id.llMineWalletRechargeDate);
        dateLayout.setOnClickListener(this);
        yearText = findViewById(R.id.tvMineWalletRechargeYear);
        monthText = findViewById(R.id.tvMineWalletRechargeMonth);

        statusBar = findViewById(R.id.statusbar);
        StatusBarUtil.setStatusBarStyleWithColor(this, statusBar, "white","#22242b");
        yearText.setText(year + "年");
        // A month below 10 gets a leading zero, so 3 shows as "03".
        if (month < 10) {
            monthText.setText("0" + month);
        } else {
            monthText.setText(month + "");
        }

        totalRechargeText = findViewById(R.id.tvMineWalletTotalRecharge);
        progressRing = findViewById(R.id.fmProgressRing);

        // ----------------------- 列表相关-------------------------
        recyclerView = findViewById(R.id.rvBody);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RechargeRecordAdapter();
        // Attaches the adapter to the list, and the load-more listener is called when the user
        // reaches the end of it.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(new RechargeRecordsLoadMoreListener(this), recyclerView);

        progressRing.setVisibility(View.VISIBLE);
        loadRecords();
    }

    /**
     * 加载充值记录
     */
    final void loadRecords() {
        AccountChargeBrowse browse = new AccountChargeBrowse();
        browse.memberId = PrefsCache.getMemberId();
        // yearMonth is the year followed by a two-digit month: month 3 gives the year then "03",
        // month 11 the year then "11". The leading "" in the else branch makes + join strings
        // rather than add the two ints.
        if (month < 10) {
            browse.yearMonth = year + "0" + month;
        } else {
            browse.yearMonth = "" + year + month;
        }
        // An initial load sends an empty initTime and cursor "0"; a continuing load sends the
        // saved cursors.
        if ("initData".equals(requestMode)) {
            browse.initTime = "";
            browse.cursorLocation = "0";
        } else {
            browse.initTime = nextCursor;
            browse.cursorLocation = cursorPage;
        }

        SignedStringRequest request = new SignedStringRequest(1, browse.buildUrl(),
                new RechargeRecordsResponseListener(this),
                new RechargeRecordsErrorListener(this),
                new RetryParams(10 * 1000, 1, 1f));
        request.setBody(browse.toXml());
        // Tagged with this activity so that onDestroy's cancelRequests(this) can drop it.
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * 加载充值记录回调
     *
     * @param responseInfo 响应内容
     */
    final void handleRecordsResponse(String responseInfo) {
        // A null parse result marks load-more as failed and shows the server-busy message.
        AccountChargeBrowse browse = AccountChargeBrowse.parse(responseInfo);
        if (browse != null) {
            String returnFlag = browse.returnFlag;
            String textMessage = browse.returnText;
            String errorMessage = StringUtils.extractErrorMessage(textMessage);
            // Only an exact "#SUCCESS#" updates the list. A flag that starts with it but has a
            // suffix leaves the list unchanged and marks load-more as failed.
            if (returnFlag.startsWith("#SUCCESS#")) {
                if ("#SUCCESS#".equals(returnFlag)) {
                    // Saves the cursors for the next page and shows the month's total.
                    nextCursor = browse.initTime;
                    cursorPage = browse.cursorLocation;
                    totalRechargeText.setText(browse.thisMonthChargeAmount);

                    List<RedpacketEntry> baseRecordEntries = new ArrayList<>();
                    baseRecordEntries.addAll(browse.charges);

                    if ("initData".equals(requestMode)) {
                        // First page: replace the data, turn off load-more when the items don't
                        // fill the list, and scroll back to the top.
                        adapter.setNewData(baseRecordEntries);
                        adapter.disableLoadMoreIfNotFullPage(recyclerView);
                        adapter.loadMoreComplete();
                        recyclerView.scrollToPosition(0);
                    } else {
                        // Later pages are appended; an empty page ends load-more with
                        // loadMoreEnd(true) and tells the user there is no more data.
                        adapter.addData(baseRecordEntries);
                        if (baseRecordEntries.size() > 0) {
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
                // Any failure flag marks load-more as failed and shows the message taken from
                // returnText; each branch below shows it the same way.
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
            adapter.loadMoreFail();
            ToastUtils.showToast(this, R.string.kc_response_server_busy);
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        // Back calls onBackPressed; the date row opens a picker seeded with the shown year and
        // month. Every click is then reported to analytics.
        if (id != R.id.ivMineWalletBack) {
            if (id == R.id.llMineWalletRechargeDate) { // 日期选择按钮
                YearMonthPickerDialog dialog = new YearMonthPickerDialog(this, year, month);
                dialog.setListener(new YearMonthPickListener(this));
                dialog.show();
            }
        } else { //返回按钮
            onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Binds each record into a mine_wallet_recharge_list_item row.
     */
    class RechargeRecordAdapter extends BaseQuickAdapter<RedpacketEntry, BaseViewHolder> {

        public RechargeRecordAdapter() {
            super(R.layout.mine_wallet_recharge_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, RedpacketEntry item) {
            convertItem(helper, item);
        }

        protected void convertItem(BaseViewHolder helper, RedpacketEntry item) {
            // The amount line puts the entry's iconImage between "充值 " and " 聊币", and the time
            // line shows its nickName.
            helper.setText(R.id.tvTradeAmount, "充值 " + item.iconImage + " 聊币");
            helper.setText(R.id.tvTradeTime, item.nickName);
        }
    }

    //======================================================================================

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the record requests tagged with this activity once teardown has run.
        RequestManager.getInstance().cancelRequests(this);
    }
}
