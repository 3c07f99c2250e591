/*
 * Builds one withdrawal-method page: it inflates an account row, a tips line and an amount field,
 * and shows the WeiXin wording when the mode is ACCOUNT_MODE_WEIXIN and the ZFB wording for any
 * other mode string. The host screen reads the amount as a whole number, sets the shown account
 * and its colour, and gets clicks on the account row through a listener it passes in.
 */
package com.ixdarix.knowchat.activity.invite;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.NumberUtils;

/**
 * 邀请提现方式布局
 */
public class InviteWithDrawModeLayout extends LinearLayout {

    public final static String ACCOUNT_MODE_ZFB = "ZFB";
    public final static String ACCOUNT_MODE_WEIXIN = "WeiXin";
    private String mode;
    private TextView accountNameView;//账号
    private TextView tipsView;//提示信息
    EditText moneyEdit;//提现金额

    public InviteWithDrawModeLayout(Context context, String mode) {
        super(context);
        this.mode = mode;
        // Inflating with attachToRoot true makes this layout the parent, so the findViewById calls
        // below search inside the inflated row.
        LayoutInflater.from(context).inflate(R.layout.invite_withdraw_account_item_layout, this, true);
        accountNameView = findViewById(R.id.tvWithDrawAccount);
        tipsView = findViewById(R.id.tv_invite_withdraw_tips);
        moneyEdit = findViewById(R.id.etWithDrawMoney);
        if (ACCOUNT_MODE_WEIXIN.equals(this.mode)) {
            accountNameView.setText("请绑定微信账号");
            tipsView.setText(R.string.kc_invite_wx_withdraw_tips);
        } else {
            accountNameView.setText("请绑定支付宝账号");
            tipsView.setText(R.string.kc_invite_zfb_withdraw_tips);
        }

        moneyEdit.addTextChangedListener(new AmountTextWatcher(this));
    }

    public void setAccountName(String account, boolean status) {
        // A bound account is drawn in dark text and an unbound one in light grey, so the caller
        // passes true once an account is known.
        accountNameView.setTextColor(Color.parseColor(status ? "#22242A" : "#BBBBBB"));
        accountNameView.setText("" + account);
    }

    public String getWithDrawAccountName() {
        // Returns whatever the row shows, which can be a masked name or the placeholder text
        // rather than the raw account.
        return "" + accountNameView.getText();
    }

    public void setEtWithDrawMoneyHint(String hint) {
        moneyEdit.setHint("" + hint);
    }

    /**
     * The amount is parsed from the field again on every call, so each caller sees the current
     * text.
     */
    public long getWithDrawMoney() {
        return NumberUtils.toLong(moneyEdit.getText().toString());
    }

    public void setOnAccountNameClickLinstener(View.OnClickListener linstener) {
        accountNameView.setOnClickListener(linstener);
    }

}
