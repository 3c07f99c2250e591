/*
 * Shows one withdrawal order: its amount, time, status and a vertical step view of its progress.
 * start puts the withdrawal id and year-month into the Intent, and onCreate reads them back before
 * initViews sends the query. WithdrawOrderResponseListener and WithdrawOrderErrorListener fill or
 * reset the package-private views. Requests are tagged with the activity and cancelled in
 * onDestroy.
 */
package com.ixdarix.knowchat.activity.invite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.InvitationWithdrawQuery;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.view.stepview.VerticalStepView;

/**
 * Function: 提现订单详情
 */
public class WithdrawOrderDetailActivity extends BaseActivity {

    Context context;

    private String userId;// 用户ID

    private String withdrawId = ""; // 提现id

    private String yearMonth = "";// 年月

    /**
     * The extra keys "WithdrawID" and "YearMonth" must match the ones read in onCreate.
     */
    public static void start(Context context, String withdrawId, String yearMonth) {
        Intent starter = new Intent(context, WithdrawOrderDetailActivity.class);
        starter.putExtra("WithdrawID", withdrawId);
        starter.putExtra("YearMonth", yearMonth);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        userId = PrefsCache.getMemberId();
        setContentView(R.layout.activity_withdraw_order_detail);
        // If the Intent lacks these extras, getStringExtra returns null, which replaces the
        // empty-string defaults.
        withdrawId = getIntent().getStringExtra("WithdrawID");
        yearMonth = getIntent().getStringExtra("YearMonth");
        initViews();
    }

    VerticalStepView stepView;
    View progressView;
    /**
     * Package-private because WithdrawOrderResponseListener writes the query result into these
     * views.
     */
    TextView timeView, amountView, statusView, errorView, explainView;

    private void initViews() {
        StatusBarUtil.setStatusBarStyle(this, findView(R.id.statusbar), "black");
        findView(R.id.ivBack).setOnClickListener(this);
        progressView = findView(R.id.flProgress);
        // The white background makes the loading overlay cover the empty detail views until the
        // reply arrives.
        progressView.setBackgroundColor(Color.WHITE);
        amountView = (TextView) findView(R.id.tvWithdrawMoney);
        timeView = (TextView) findView(R.id.tvWithdrawTime);
        statusView = (TextView) findView(R.id.tvWithdrawStatus);
        errorView = (TextView) findView(R.id.tvWithdrawError);
        explainView = (TextView) findView(R.id.tvWithdrawExplain);
        stepView = (VerticalStepView) findView(R.id.stepView);
        progressView.setVisibility(View.VISIBLE);
        requestWithdrawOrder();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the tagged query keeps its listeners from updating views after the activity
        // is destroyed.
        RequestManager.getInstance().cancelRequests(this);
        super.onDestroy();
    }

    /**
     * 查询提现订单
     */
    private void requestWithdrawOrder() {
        InvitationWithdrawQuery query = new InvitationWithdrawQuery(userId, yearMonth, withdrawId);
        // The query's XML body is sent by POST, and the listeners receive this activity so they
        // can fill or reset its views.
        SignedStringRequest stringRequest = new SignedStringRequest(Request.Method.POST, query.buildRequestUrl(),
                new WithdrawOrderResponseListener(this), new WithdrawOrderErrorListener(this), new RetryParams(10 * 1000, 1, 1.0f));
        stringRequest.setBody(query.toXml());
        Logger.info(query.toXml());
        RequestManager.getInstance().addRequestWithTag(stringRequest, this);
    }
}
