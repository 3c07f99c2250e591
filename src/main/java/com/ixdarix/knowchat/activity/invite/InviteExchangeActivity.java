/*
 * Lets the user exchange an invitation balance. onCreate reads the member id from PrefsCache,
 * wires the views and sends a balance query at once. updateExchangeDisplay renders the balance
 * with two decimals and shows its whole part times 100 as the exchangeable amount. The apply
 * button checks the typed whole number against that balance and then, through exchange, shows the
 * progress overlay and sends a conversion request for the amount times 100. Responses are handled
 * by listener objects that receive this activity.
 */
package com.ixdarix.knowchat.activity.invite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.InvitationBalanceQuery;
import com.ixdarix.knowchat.entity.InvitationConvertIncrease;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.KeyboardUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.text.DecimalFormat;

/**
 * 邀请兑换
 */
public class InviteExchangeActivity extends BaseActivity {

    Context context;

    EditText moneyInput;
    private TextView totalFeeView;
    private TextView exchangeTipView;

    /**用户账号*/
    private String userId;

    private TextView exchangedMoneyView;

    String exchangeTipFormat = "可兑换%s聊币，兑换的聊币不可提现";
    private String exchangedFormat = "可兑换%s";

    /**
     * Only its whole part counts toward what can be exchanged, both in the display and in the
     * check on apply.
     */
    float balance;

    public static void start(Context context) {
        Intent starter = new Intent(context, InviteExchangeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_invite_exchange);
        StatusBarUtil.setStatusBarStyle(this, findView(R.id.statusbar), "black");
        userId = PrefsCache.getMemberId();
        initViews();
    }

    View progressView;
    TextView exchangedHintView;

    private void initViews() {
        findView(R.id.ivBack).setOnClickListener(this);
        progressView = findView(R.id.flProgress);
        totalFeeView = (TextView) findView(R.id.tvTotalFee);
        exchangedHintView = (TextView) findView(R.id.tvExchangedHint);
        exchangedMoneyView = (TextView) findView(R.id.tvExchangedMoney);
        moneyInput = (EditText) findView(R.id.etInputExchangeMoney);
        findView(R.id.tvExchangedApply).setOnClickListener(this);
        moneyInput.addTextChangedListener(new ExchangeAmountWatcher(this));
        requestBalance();
    }

    final void updateExchangeDisplay() {
        // The 0.00 pattern always shows two decimals; for example, a balance of 12.5 displays as
        // 12.50.
        totalFeeView.setText(new DecimalFormat("0.00").format(balance));
        // The cast truncates before multiplying, so a balance of 12.5 becomes 12 and the text
        // reads 可兑换1200.
        String exchange = String.format(exchangedFormat, ((int) balance)*100);
        SpannableString ss = new SpannableString(exchange);
        // The span start of 3 is the length of the prefix in exchangedFormat, so editing that
        // format means changing the start too.
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#30C8FA"));
        // 高亮"可兑换"之后的数额部分
        ss.setSpan(span, 3, exchange.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        exchangedMoneyView.setText(ss);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvExchangedApply:
                // A parsed result of 0 is treated as no amount entered.
                final int inputMoney = NumberUtils.toInt(moneyInput.getText().toString());
                if(0 == inputMoney){
                    ToastUtils.showToastText(context, "请输入兑换的金额");
                    // Each early return makes its own tracking call, since returning skips the one
                    // after the switch.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Compares against the floored balance to match the display: with a balance of
                // 12.5, 12 passes and 13 is rejected.
                if(inputMoney > Math.floor(balance)){
                    ToastUtils.showToastText(context, "已超出可兑换的金额");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                exchange(inputMoney);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        // Cancels by this activity's tag, which requestBalance attaches; exchange adds its request
        // without a tag.
        RequestManager.getInstance().cancelRequests(this);
        super.onDestroy();
    }

    /**
     * 查考兑换金额
     */
    private void requestBalance() {
        InvitationBalanceQuery queryEntity = new InvitationBalanceQuery(userId);
        SignedStringRequest request = new SignedStringRequest(1, queryEntity.buildUrl(),
                new ExchangeResponseListener(this), new ExchangeErrorListener(this), null);
        request.setBody(queryEntity.toXml());
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * 兑换余额
     */
    private void exchange(final int exchangeFee){
        // Shown before the request is sent; nothing in this method hides it again.
        progressView.setVisibility(View.VISIBLE);
        // The amount is sent times 100 as a string, so entering 12 sends 1200, the same scale as
        // the displayed figure.
        InvitationConvertIncrease registerPayUse = new InvitationConvertIncrease(userId, "" + exchangeFee*100);
        SignedStringRequest convertIncreaseRequest = new SignedStringRequest(1, registerPayUse.buildUrl(),
                new ExchangeResultListener(this, exchangeFee), new ExchangeResultErrorListener(this), null);
        convertIncreaseRequest.setBody(registerPayUse.toXml());
        RequestManager.getInstance().addRequest(convertIncreaseRequest);
    }


    /**
     * 触摸是否隐藏输入法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press the keyboard may be hidden before normal dispatch, which also runs Activity's
        // onUserInteraction.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideOnTouchOutsideEditText(getCurrentFocus(), ev);
            return super.dispatchTouchEvent(ev);
        }
        // Other events bypass Activity.dispatchTouchEvent and repeat its remaining steps: the
        // window gets the event first, then onTouchEvent.
        Window window = getWindow();
        if (window.superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
