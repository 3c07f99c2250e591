/*
 * Loads the details of one withdrawal record for the current member, identified by the record id
 * and year-month passed in the intent.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.WithdrawQueryRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.StatusBarUtil;

/**
 * 提现记录详情
 */
public class WithdrawRecordsInfoActivity extends BaseActivity {
    private ImageView backButton; //返回
    TextView timeText; //提现时间
    TextView accountText; //提现账户
    TextView amountText; //提现金额
    TextView stateText; //提现状态
    TextView explainText; //解释说明
    private LinearLayout statusBar;

    FrameLayout progressRing;

    private String userId = ""; //用户Id
    private String withdrawId = ""; //提现记录ID
    private String yearMonth = ""; //查询年月

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_wallet_withdraw_info_activity);

        userId = PrefsCache.getMemberId();
        // Both extras are null when the caller omits them. They are passed into the query
        // unchanged.
        withdrawId = getIntent().getStringExtra("withdrawID"); //提现记录ID
        yearMonth = getIntent().getStringExtra("yearMonth"); //查询年月

        initViews();
    }

    private void initViews() {
        backButton = findViewById(R.id.ivCommonBack);
        backButton.setOnClickListener(this);

        timeText = findViewById(R.id.tvMineWalletWithdrawTime);
        accountText = findViewById(R.id.tvMineWalletWithdrawAccount);
        amountText = findViewById(R.id.tvMineWalletWithdrawAmount);
        stateText = findViewById(R.id.tvMineWalletWithdrawState);
        explainText = findViewById(R.id.tvMineWalletWithdrawExplain);
        progressRing = findViewById(R.id.flProgressRing);

        statusBar = findViewById(R.id.statusbar);
        StatusBarUtil.setStatusBarStyle(this,statusBar,"black");

        loadRecordInfo();
    }

    /**
     * 加载记录详情
     */
    private void loadRecordInfo() {
        // The ring is shown here; hiding it is left to the listeners passed below.
        progressRing.setVisibility(View.VISIBLE);

        WithdrawQueryRequest request = new WithdrawQueryRequest(userId, withdrawId, yearMonth);
        SignedStringRequest signedRequest = new SignedStringRequest(1, request.getUrl(), new RecordsInfoResponseListener(this), new RecordsInfoErrorListener(this), new RetryParams(10000, 1, 1.0F));
        signedRequest.setBody(request.buildXml());

        // Tagged with the activity so onDestroy can cancel it.
        RequestManager.getInstance().addRequestWithTag(signedRequest,this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button has a click listener here, so comparing by reference is enough.
        if (v == backButton) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before super.onDestroy runs.
        RequestManager.getInstance().cancelRequests(this);
        super.onDestroy();
    }
}
