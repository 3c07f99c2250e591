/*
 * Fragment that lets the user convert the invitation reward balance into chat coins. On view
 * creation it posts a signed balance query, and the reply, handled by
 * InviteRewardResponseListener, stores the balance and calls updateViews. The apply button's
 * ExchangeApplyClickListener validates the typed amount and calls exchange, while
 * ExchangeTextWatcher previews the coin count. The package-private fields are read and written
 * directly by these listener classes in the same package.
 */
package com.ixdarix.knowchat.group.invite;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.InvitationBalanceQuery;
import com.ixdarix.knowchat.entity.InvitationConvertIncrease;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;

import java.text.DecimalFormat;

public class InviteExchangeFragment extends BaseFragment {
    /**
     * Set in onAttach. Listeners use it for toasts, so they rely on the fragment having been
     * attached.
     */
    Context context;
    private String userId;
    private TextView tvTotalFee;
    private TextView tvExchangedMoney;
    TextView tvExchangedHint;
    private TextView btnExchangeApply;
    FrameLayout progressLayout;
    EditText etAmount;
    /**
     * Reward balance in yuan as last reported by the server. It stays 0 until the first balance
     * reply arrives, so before then the apply check rejects every positive amount.
     */
    float balance;
    /**
     * The three characters before %s matter, because ExchangeTextWatcher starts its colour span at
     * index 3.
     */
    String exchangeTipFormat = "可兑换%s聊币，兑换的聊币不可提现";
    private String exchangeableFormat = "可兑换%s";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The member id is read once per attach and used by both the balance query and the
        // exchange request.
        userId = PrefsCache.getMemberId();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invite_exchange, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTotalFee = view.findViewById(R.id.tv_total_fee);
        tvExchangedMoney = view.findViewById(R.id.tv_exchanged_money);
        tvExchangedHint = view.findViewById(R.id.tv_exchanged_hint);
        btnExchangeApply = view.findViewById(R.id.tv_exchanged_apply);
        etAmount = view.findViewById(R.id.et_input_exchange_money);
        progressLayout = view.findViewById(R.id.fl_progress);
        // The balance query is sent only after all views are looked up, because its reply writes
        // to them through updateViews.
        requestExchangeInfo();
        bindListeners();
    }

    public static InviteExchangeFragment newInstance() {
        return new InviteExchangeFragment();
    }

    /**
     * Re-runs the balance query used at view creation. The views must already exist, since the
     * reply updates them.
     */
    public void reload() {
        requestExchangeInfo();
    }

    private void bindListeners() {
        btnExchangeApply.setOnClickListener(new ExchangeApplyClickListener(this));
        etAmount.addTextChangedListener(new ExchangeTextWatcher(this));
    }

    private void requestExchangeInfo() {
        // 获取邀请奖励数据
        InvitationBalanceQuery query = new InvitationBalanceQuery(userId);
        String url = query.buildUrl();
        SignedStringRequest request = new SignedStringRequest(
                Request.Method.POST, url,
                new InviteRewardResponseListener(this),
                new InviteTimeoutErrorListener(this), null);
        request.setBody(query.toXml());
        // The balance request is added with this fragment as its tag, while the exchange request
        // below is added without a tag.
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    final void exchange(int amount) {
        // The progress overlay is shown before the exchange request is sent.
        progressLayout.setVisibility(View.VISIBLE);
        // 将邀请费用加到聊币上
        InvitationConvertIncrease query = new InvitationConvertIncrease(userId, "" + (amount * 100));
        String url = query.buildUrl();
        SignedStringRequest request = new SignedStringRequest(
                Request.Method.POST, url,
                new ExchangeResponseListener(this, amount),
                new ErrorToastListener(this), null);
        request.setBody(query.toXml());
        RequestManager.getInstance().addRequest(request);
    }

    final void updateViews() {
        // The balance is shown with two decimals, e.g. 12.7 as 12.70.
        tvTotalFee.setText(new DecimalFormat("0.00").format(balance));
        // The cast binds before the multiplication, so the balance is truncated first: 12.7
        // becomes 12, giving 1200. The span below colours everything after the three-character
        // prefix.
        String text = String.format(exchangeableFormat, (int) balance * 100);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#30C8FA")),
                3, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvExchangedMoney.setText(spannableString);
    }
}
