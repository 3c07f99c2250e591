/*
 * Checklist screen for the second honor application type. It queries the member's audit entries,
 * listed through AuditItemAdapter, and posts the application when the submit button is tapped.
 * Both requests are tagged with the activity so onDestroy can cancel them, and each one shows the
 * progress overlay as it starts. showSubmitSuccess opens a dialog that only its single button can
 * close.
 */
package com.ixdarix.knowchat.activity.provide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.HonorMrEntry;
import com.ixdarix.knowchat.entity.HonorMsApply;
import com.ixdarix.knowchat.entity.HonorMsQuery;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.ViewCacheUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交审核活动类</br>
 *
 */
public class HonorMsSubmitAuditActivity extends BaseActivity {
    private LinearLayout statusBar;
    ListView listView;
    Button submitButton;
    /**
     * Set visible whenever a query or a submit begins.
     */
    FrameLayout progressRing;

    /**
     * Taken from PrefsCache in onCreate; it seeds both the HonorMsQuery and the HonorMsApply.
     */
    private String memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.provide_honor_ms_submitaudit_activity);

        memberId = PrefsCache.getMemberId();

        initViews();
    }

    private void initViews() {
        statusBar = findViewById(R.id.statusbar);
        StatusBarUtil.setStatusBarStyle(this, statusBar, "black");
        ((ImageView) findViewById(R.id.ivCommonBack)).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.lvHonorSubmitAudit);

        submitButton = (Button) findViewById(R.id.btnHonorSubmitAudit);
        submitButton.setOnClickListener(this);

        progressRing = (FrameLayout)findViewById(R.id.fmProgressRing);

        // The initial query is sent here, and onResume, which follows onCreate, sends a second
        // one.
        queryHonorMs();
    }

    /**
     * 查询审核项数据
     */
    private void queryHonorMs()
    {
        progressRing.setVisibility(View.VISIBLE);
        HonorMsQuery honorMsQuery = new HonorMsQuery(memberId);
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, honorMsQuery.buildUrl(),
                new HonorMsSubmitAuditResponseListener(this), new HonorMsSubmitAuditErrorListener(this), new RetryParams(10000, 1, 1.0F));
        request.setBody(honorMsQuery.toXml());
        // The activity is the tag that cancelRequests matches in onDestroy.
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCommonBack: {
                // The toolbar back icon goes through the same path as the system back key.
                onBackPressed();
                break;
            }
            case R.id.btnHonorSubmitAudit: {
                submitApply();
                break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 提交数据
     */
    private void submitApply() {
        progressRing.setVisibility(View.VISIBLE);
        // Every tap creates a new HonorMsApply from memberId and sends its XML as the body.
        HonorMsApply apply = new HonorMsApply(memberId);

        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, apply.buildRequestUrl(),
                new HonorMsAuditResponseListener(this), new HonorMsErrorListener(this), null);
        request.setBody(apply.toXml());
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    final void showSubmitSuccess(String message){
        // Cancel by back key and by outside touch are disabled below, leaving
        // HonorMsFinishClickListener on the button as the only exit.
        CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(this).create();
        dialogBuilder.setTitleText("审核资料已提交");
        dialogBuilder.setMessage(message);
        dialogBuilder.setSingleButton(getString(R.string.kc_i_know), new HonorMsFinishClickListener(this));
        dialogBuilder.setCancelable(false);
        dialogBuilder.setCanceledOnTouchOutside(false);
        dialogBuilder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the query again each time the screen returns to the foreground, so the rows are
        // reloaded.
        queryHonorMs();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests carrying this activity's tag before teardown.
        RequestManager.getInstance().cancelRequests(this);
        super.onDestroy();
    }

    /**
     * Adapter over the audit entries; it keeps the given list and counts a null list as empty.
     */
    class AuditItemAdapter extends BaseAdapter {
        final HonorMsSubmitAuditActivity activity = HonorMsSubmitAuditActivity.this;
        private List<HonorMrEntry> items = new ArrayList<HonorMrEntry>();

        public AuditItemAdapter(List<HonorMrEntry> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // With a null list the count is zero, so getItem and getView are never reached for it.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply its position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New rows are inflated only when no recycled view is passed in; every field is
            // rewritten below, so reused rows carry nothing over.
            if (convertView == null) {
                convertView = LayoutInflater.from(HonorMsSubmitAuditActivity.this).inflate(R.layout.provide_honor_submit_audit_item, parent, false);
            }

            ImageView iconImage = (ImageView) ViewCacheUtils.findViewCached(convertView, R.id.ivHonorSubmitAuditIcon);
            TextView tvDescription = (TextView) ViewCacheUtils.findViewCached(convertView, R.id.tvHonorSubmitAuditDescription);
            TextView tvRemark = (TextView) ViewCacheUtils.findViewCached(convertView, R.id.tvHonorSubmitAuditRemark);
            TextView tvItemState = (TextView) ViewCacheUtils.findViewCached(convertView, R.id.tvHonorSubmitAuditItemState);

            HonorMrEntry item = items.get(position);
            // Glide loads the icon, with one default square as both placeholder and error image.
            mGlideManager.load(item.icon).placeholder(R.drawable.common_def_square_70).error(R.drawable.common_def_square_70).into(iconImage);
            tvDescription.setText(item.description);
            // A remark appears only for code "10001"; otherwise it is cleared so a recycled row
            // does not keep an old remark.
            if ("10001".equals(item.code)) {
                tvRemark.setText(item.remark);
            } else {
                tvRemark.setText("");
            }

            tvItemState.setText(item.itemState);
            // State "Done" maps to the complete label, and every other value, null included, to
            // the go-complete label, overwriting the raw text just set.
            if ("Done".equals(item.itemState)) {
                tvItemState.setText(getString(R.string.kc_complete));
            } else {
                tvItemState.setText(getString(R.string.kc_go_complete));
            }

            // Each bind attaches a fresh TypeRouteClickListener for this row's entry.
            convertView.setOnClickListener(new TypeRouteClickListener(this, item));

            return convertView;
        }

    }
}
