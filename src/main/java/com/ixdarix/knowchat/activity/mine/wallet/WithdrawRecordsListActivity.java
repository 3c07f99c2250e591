/*
 * Lists the member's withdrawals for one chosen month, filtered by status, with paging and the
 * month's withdrawn total. onCreate starts at the current year and month. loadRecords builds a
 * signed XML query from the year, month, filterStatus and paging cursor. onRecordsResult either
 * replaces the list or appends a page, depending on requestType. The radio filter, date picker,
 * load-more and item-click listeners are separate classes that receive this activity, and its
 * package-visible fields and methods are open to them. Requests are tagged with the activity and
 * cancelled in onDestroy.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.PaymentStatus;
import com.ixdarix.knowchat.entity.WithdrawBrowse;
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
 * 提现记录
 */
public class WithdrawRecordsListActivity extends BaseActivity {
    private ImageView backButton; //返回
    private LinearLayout dateLayout; //日期选择
    TextView yearText; //年
    int year;
    TextView monthText; //月
    int month;
    private TextView totalWithdrawText; //累计提现金额
    private RadioGroup filterGroup;
    private LinearLayout statusBar;
    private RecyclerView recyclerView;

    FrameLayout progressRing;

    WithdrawRecordAdapter recordAdapter;

    /**
     * Holds the initTime from the last exact success and is sent back as initTime on later pages.
     */
    private String lastRecordId;
    /**
     * "initData" means a fresh first page; any other value asks for the next page from the saved
     * cursor.
     */
    String requestType = "initData";

    /**
     * The cursor as returned by the server, sent as cursorLocation for the next page.
     */
    private String pageNo = "0";//当前页号
    String filterStatus = "All";//筛选显示状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_wallet_withdraw_list_activity);

        year = YearMonthPickerDialog.currentYear();
        month = YearMonthPickerDialog.currentMonth();
        initViews();
    }

    private void initViews() {
        backButton = findViewById(R.id.ivMineWalletBack);
        backButton.setOnClickListener(this);

        dateLayout = findViewById(R.id.llMineWalletWithdrawDate);
        dateLayout.setOnClickListener(this);

        yearText = findViewById(R.id.tvMineWalletWithdrawYear);
        monthText = findViewById(R.id.tvMineWalletWithdrawMonth);
        statusBar = findViewById(R.id.statusbar);
        StatusBarUtil.setStatusBarStyleWithColor(this,statusBar,"white","#22242b");

        yearText.setText(year + "年");

        // Months below 10 get a leading zero, so 3 shows as "03".
        if (month < 10) {
            monthText.setText("0" + month);
        } else {
            monthText.setText("" + month);
        }

        totalWithdrawText = findViewById(R.id.tvMineWalletTotalWithdraw);
        filterGroup = findViewById(R.id.rgMineWalletWithdraw);
        filterGroup.setOnCheckedChangeListener(checkedListener);

        progressRing = findViewById(R.id.fmProgressRing);

        recyclerView = findViewById(R.id.rvBody);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new WithdrawRecordAdapter();
        recordAdapter.bindToRecyclerView(recyclerView);

        recordAdapter.setOnLoadMoreListener(new RecordsLoadMoreListener(this), recyclerView);
        recordAdapter.setOnItemClickListener(new RecordsItemClickListener(this));

        loadRecords();
    }

    /**
     * Built during construction, before initViews registers it on the radio group.
     */
    RadioGroup.OnCheckedChangeListener checkedListener = new WithdrawRecordsCheckedListener(this);

    final void loadRecords() {
        WithdrawBrowse request = new WithdrawBrowse();
        request.memberId = PrefsCache.getMemberId();
        request.stepFlag = filterStatus;
        // yearMonth is the year followed by a two-digit month: month 3 appends "03", and month 11
        // appends "11".
        if (month < 10) {
            request.yearMonth = year + "0" + month;
        } else {
            request.yearMonth = "" + year + month;
        }
        // A fresh load sends an empty initTime and cursor "0". A next-page load sends back the
        // initTime and cursor saved from the last exact success.
        if ("initData".equals(requestType)) {
            request.initTime = "";
            request.cursorLocation = "0";
        } else {
            request.initTime = lastRecordId;
            request.cursorLocation = pageNo;
        }
        SignedStringRequest signedRequest = new SignedStringRequest(1, request.getUrl(), new WithdrawRecordsLoadListener(this), new WithdrawRecordsErrorListener(this), new RetryParams(10000, 1, 1.0F));
        signedRequest.setBody(request.toXml());
        RequestManager.getInstance().addRequestWithTag(signedRequest,this);
    }

    final void onRecordsResult(String response) {
        // A null parse result marks load-more as failed and shows the server-busy toast.
        final WithdrawBrowse result = WithdrawBrowse.parseResponse(response);
        if (result != null) {
            final String resultFlag = result.returnFlag;
            // Derived once and shown by every failure branch.
            final String resultText = StringUtils.extractErrorMessage(result.returnText);
            if (resultFlag.startsWith("#SUCCESS#")) {
                if ("#SUCCESS#".equals(resultFlag)) {
                    // The cursor and total update only on the exact "#SUCCESS#" flag; other
                    // success variants only mark load-more as failed.
                    lastRecordId = result.initTime;
                    pageNo = result.cursorLocation;
                    totalWithdrawText.setText(result.thisMonthWithdrawAmount); //累计提现金额

                    // Copies the parsed withdraws into a new list before handing it to the
                    // adapter.
                    List<PaymentStatus> newRecords = new ArrayList<>();
                    newRecords.addAll(result.withdraws);
                    if ("initData".equals(requestType)) {
                        // A fresh load replaces the data, turns load-more off when the first page
                        // does not fill the list, and scrolls to the top.
                        recordAdapter.setNewData(newRecords);
                        recordAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                        recordAdapter.loadMoreComplete();
                        recyclerView.scrollToPosition(0);
                    } else {
                        // On a next-page load the page is appended. An empty page ends load-more
                        // and shows the no-more-data toast, while a non-empty page lets load-more
                        // fire again.
                        recordAdapter.addData(newRecords);
                        if (newRecords.size() > 0) {
                            recordAdapter.loadMoreComplete();
                        } else {
                            recordAdapter.loadMoreEnd(true);
                            ToastUtils.showToast(this, R.string.kc_no_more_data);
                        }
                    }
                } else {
                    recordAdapter.loadMoreFail();
                }
            } else {
                // Any failure flag first puts the load-more footer into its failed state.
                recordAdapter.loadMoreFail();
                if ("#FAILURE#$System_Error$".equals(resultFlag)) {
                    ToastUtils.showToastText(this, resultText);
                } else if ("#FAILURE#$Parameter_Error$".equals(resultFlag)) {
                    ToastUtils.showToastText(this, resultText);
                } else {
                    ToastUtils.showToastText(this, resultText);
                }
            }
        } else {
            recordAdapter.loadMoreFail();
            ToastUtils.showToast(this, R.string.kc_response_server_busy);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivMineWalletBack:
                onBackPressed();
                break;
            case R.id.llMineWalletWithdrawDate:
                // The picker opens on the currently selected year and month; the chosen values are
                // handled by the listener.
                YearMonthPickerDialog dialog = new YearMonthPickerDialog(this, year, month);
                dialog.setListener(new WithdrawRecordsDatePickerListener(this));
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Binds one PaymentStatus per row: note as the amount, title as the time and description as
     * the status.
     */
    class WithdrawRecordAdapter extends BaseQuickAdapter<PaymentStatus, BaseViewHolder> {

        public WithdrawRecordAdapter() {
            super(R.layout.mine_wallet_withdraw_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, PaymentStatus item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, PaymentStatus entity) {
            holder.setText(R.id.tvWithdrawMoney, "提现 " + entity.note + " 元");
            // Titles longer than five characters lose their first five, so a 16-character title
            // shows its last 11. Shorter or empty titles are shown as they are.
            if (StringUtils.isNotEmpty(entity.title) && entity.title.length() > 5) {
                holder.setText(R.id.tvWithdrawTime, entity.title.substring(5, entity.title.length()));
            } else {
                holder.setText(R.id.tvWithdrawTime, entity.title);
            }
            TextView stateText = holder.getView(R.id.tvWithdrawStatus);
            // Only Applying, PaymentSuccess and PaymentFailure set the status text and color. Any
            // other description leaves the status view as it was.
            if ("Applying".equals(entity.description)) {
                stateText.setText("提现中");
                stateText.setTextColor(Color.parseColor("#ff7123"));
            } else if ("PaymentSuccess".equals(entity.description)) {
                stateText.setText("成功");
                stateText.setTextColor(Color.parseColor("#4d4d4d"));
            } else if ("PaymentFailure".equals(entity.description)) {
                stateText.setText("失败");
                stateText.setTextColor(Color.parseColor("#f62d2d"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, including a page still loading.
        RequestManager.getInstance().cancelRequests(this);
    }
}
