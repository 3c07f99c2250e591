/*
 * Shows the signed-in member's withdrawal records for one year-month in a pull-to-refresh list.
 * onCreate reads the member id and starts year and month at the current date, then initViews wires
 * the views and listeners and fires loadWithdrawDetails. The request is answered by separate
 * listener classes that receive this activity and work on its package-private fields
 * (progressView, adapter, refreshLayout, emptyView). Picking another month goes through
 * YearMonthPickerDialog and WithdrawModeSelectListener. Every request is tagged with the activity
 * so that onDestroy can cancel it.
 */
package com.ixdarix.knowchat.activity.invite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.InvitationWithdrawBrowse;
import com.ixdarix.knowchat.entity.PaymentStatus;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.DateTextUtils;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.view.YearMonthPickerDialog;

/**
 * Function: 提现明细
 */
public class InviteWithdrawDetailsActivity extends BaseActivity {

    /**
     * Set to this in onCreate; listeners such as WithdrawDetailErrorListener use it to show
     * toasts.
     */
    Context context;

    private FrameLayout titleView;

    private String userId = "";// 用户ID

    /**
     * year and month feed the yearMonth value built in loadWithdrawDetails, and day is passed to
     * InvitationWithdrawBrowse as it stands.
     */
    int year, month, day;// 提现日期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout must be set before initViews, because every findView call there looks up
        // views in it.
        setContentView(R.layout.activity_invite_withdraw_details);
        userId = PrefsCache.getMemberId();
        year = YearMonthPickerDialog.currentYear();
        month = YearMonthPickerDialog.currentMonth();
        initViews();
    }

    private LinearLayout containerLayout;

    private void initViews() {
        StatusBarUtil.setStatusBarStyle(this, findView(R.id.statusbar), "black");

        titleView = (FrameLayout) findViewById(R.id.fl_title_view);
        applyStatusBarPadding();
        findView(R.id.ivBack).setOnClickListener(this);
        findView(R.id.ivWithdrawCalendar).setOnClickListener(this);

        progressView = findView(R.id.flProgress);
        withdrawTimeView = (TextView) findView(R.id.tvWithdrawTime);
        withdrawMoneyView = (TextView) findView(R.id.tvWithdrawMoney);
        containerLayout = (LinearLayout) findView(R.id.ll_withdraw_detail_container);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.srlInviteWithDrawDetails);
        recyclerView = (RecyclerView) findView(R.id.rvInviteWithDrawDetails);
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_page_layout, null, false);
        // Months below 10 get a leading zero, so month 3 shows as the year followed by "-03".
        withdrawTimeView.setText(year + "-" + (month < 10 ? "0" + month : month));

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new WithdrawDetailAdapter();
        recyclerView.setAdapter(adapter);
        // containerLayout is assigned by now, so this call is the one that sets the top margin;
        // the earlier call finds containerLayout still null and changes nothing.
        applyStatusBarPadding();
        // 刷新监听
        refreshLayout.setOnRefreshListener(new WithdrawDetailsRefreshListener(this));
        // Item的点击
        adapter.setOnItemClickListener(new WithdrawItemClickListener(this));
        // 加载更多
        adapter.setOnLoadMoreListener(new WithdrawDetailsLoadMoreListener(this), recyclerView);
        // 触碰监听
        recyclerView.setOnTouchListener(new WithdrawTouchListener(this));

        // The spinner is shown before the request; the response and error listeners are what hide
        // it again.
        progressView.setVisibility(View.VISIBLE);
        loadWithdrawDetails();
    }

    /**
     * 给内容区添加状态栏高度的上边距
     */
    private void applyStatusBarPadding() {
        // The margin is added only when AndroidVersion.isAtLeastL() is true; otherwise the content
        // keeps its layout margins.
        if (AndroidVersion.isAtLeastL()) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeightPx(context);

            /** 初始内容区域的Margin值，已适应status的位置偏移 **/
            if (containerLayout != null) {
                // The cast requires the parent to give containerLayout MarginLayoutParams.
                // setMargins edits that existing params object and moves the content down by the
                // status bar height in pixels.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) containerLayout.getLayoutParams();
                marginLayoutParams.setMargins(0, statusBarHeight, 0, 0);
            }
        }
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivWithdrawCalendar:
                showYearMonthPicker();
                break;
            default:
                break;
        }
        // Runs after the switch for every click, including ids that no case handles.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        // Cancels every request tagged with this activity, so their listeners do not touch views
        // after the screen is gone.
        RequestManager.getInstance().cancelRequests(this);
        super.onDestroy();
    }

    private void showYearMonthPicker() {
        // The picker opens on the year and month currently shown. Its listener gets this activity
        // so a new choice can update year and month.
        YearMonthPickerDialog selectWithdrawModeDialog = new YearMonthPickerDialog(context, year, month);
        selectWithdrawModeDialog.populateYears(2015);
        selectWithdrawModeDialog.setListener(new WithdrawModeSelectListener(this));
        selectWithdrawModeDialog.show();
    }

    /**
     * 明细适配器
     */
    class WithdrawDetailAdapter extends BaseQuickAdapter<PaymentStatus, BaseViewHolder> {

        public WithdrawDetailAdapter() {
            super(R.layout.invite_withdraw_details_item_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, PaymentStatus item) {
            bindItem(helper, item);
        }

        /**
         * note is shown as the amount, title as the time, and description selects the status text.
         * For example, "Applying" with count 0 reads "人工审核", and with any other count it reads
         * "准备打款". Any description not matched by a branch leaves the text empty and shows it in
         * red.
         */
        protected void bindItem(BaseViewHolder helper, PaymentStatus item) {
            helper.setText(R.id.tvWithdrawMoney, "提现" + getString(R.string.kc_rmb) + item.note);
            helper.setText(R.id.tvWithdrawTime, DateTextUtils.formatDisplayTime(item.title, System.currentTimeMillis()));
            TextView view = helper.getView(R.id.tvWithdrawStatus);
            // The dark colour is reset first because recycled holders may still carry the red from
            // an earlier failed item.
            view.setTextColor(Color.parseColor("#22242A"));
            String descText = "";// 原始值
            if ("Applying".equals(item.description)) {
                descText = item.count == 0 ? "人工审核" : "准备打款";
            } else if ("AuditSuccess".equals(item.description)) {// 人工审核成功
                descText = "准备打款";
            } else if ("PaymentSuccess".equals(item.description)) {// 打款成功
                descText = "提现成功";
            } else {// 其余状态以红色显示
                if ("AuditFailure".equals(item.description) || "PaymentFailure".equals(item.description)) {
                    descText = "提现失败";
                }
                view.setTextColor(Color.parseColor("#FD5F5F"));
            }
            view.setText(descText);
        }

    }

    public static void start(Context context) {
        Intent starter = new Intent(context, InviteWithdrawDetailsActivity.class);
        context.startActivity(starter);
    }

    // ========================
    View progressView;
    TextView withdrawTimeView;
    TextView withdrawMoneyView;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    InviteWithdrawDetailsActivity.WithdrawDetailAdapter adapter;
    View emptyView;
    String keyword = "";

    /**
     * 加载明细
     */
    void loadWithdrawDetails() {
        // Unlike the title there is no separator here: month 3 becomes the year followed directly
        // by "03".
        String yearMonth = year + "" + (month < 10 ? "0" + month : month + "");
        InvitationWithdrawBrowse browse = new InvitationWithdrawBrowse(userId, yearMonth, keyword, day);
        // The XML body goes to the URL built by browse, and the retry arguments match those used
        // by WithdrawOrderDetailActivity.
        SignedStringRequest stringRequest = new SignedStringRequest(Request.Method.POST, browse.buildUrl(),
                new WithdrawDetailsResponseListener(this), new WithdrawDetailErrorListener(this),
                new RetryParams(10 * 1000, 1, 1.0f));
        stringRequest.setBody(browse.toXml());
        Logger.info(browse.toXml());
        // Tagging with this is what lets onDestroy cancel the request.
        RequestManager.getInstance().addRequestWithTag(stringRequest, this);
    }

}
