/*
 * Reacts to each edit of the exchange amount field by rewriting the activity's exchangedHintView.
 * The hint is cleared when the text is empty or parses to zero. Otherwise the amount, with two
 * zeros appended, is formatted into exchangeTipFormat and that part is coloured.
 */
package com.ixdarix.knowchat.activity.invite;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.ixdarix.knowchat.activity.guard.SimpleTextWatcher;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 兑换金额输入框的文本观察监听事件
 */
class ExchangeAmountWatcher extends SimpleTextWatcher {
    final InviteExchangeActivity activity;

    ExchangeAmountWatcher(InviteExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if(StringUtils.isNotEmpty(text)) {
            long amount = NumberUtils.toLong(text);
            // A zero amount also clears moneyInput, so entering 0 leaves both the field and the
            // hint empty.
            if(amount == 0) {
                activity.exchangedHintView.setText("");
                activity.moneyInput.setText("");
            } else {
                // Appending two zeros scales the digits by 100 as text, e.g. "12" becomes "1200".
                text = text + "00";
                // 兑换成爱币说明
                String hint = String.format(activity.exchangeTipFormat, text);
                SpannableString spannableString = new SpannableString(hint);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#30C8FA"));
                // The colour starts at offset 3 and covers the appended amount; for input "5" the
                // text is "500" and the span covers characters 3 to 6 of the hint.
                spannableString.setSpan(colorSpan, 3, text.length()+3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                activity.exchangedHintView.setText(spannableString);
            }
        } else {
            activity.exchangedHintView.setText("");
        }
    }
}
