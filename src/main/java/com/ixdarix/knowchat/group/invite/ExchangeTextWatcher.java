/*
 * Keeps the hint under InviteExchangeFragment's amount field in step with the typed value. A
 * non-zero amount is shown multiplied by 100 in the fragment's tip format, with the number
 * highlighted. Zero or empty input clears the hint.
 */
package com.ixdarix.knowchat.group.invite;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.ixdarix.knowchat.activity.guard.SimpleTextWatcher;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;

class ExchangeTextWatcher extends SimpleTextWatcher {
    private final InviteExchangeFragment fragment;

    ExchangeTextWatcher(InviteExchangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (StringUtils.isNotEmpty(text)) {
            long amount = NumberUtils.toLong(text);
            // A value of zero also clears the input itself. That fires this watcher again with
            // empty text, which then takes the empty branch below.
            if (amount == 0) {
                fragment.tvExchangedHint.setText("");
                fragment.etAmount.setText("");
            } else {
                // Appending "00" multiplies by 100 as text, e.g. 12 becomes 1200. The span then
                // colours characters 3 to 3 + length, which lines up with the number only because
                // the format's prefix before %s is three characters long.
                text = text + "00";
                String tip = String.format(fragment.exchangeTipFormat, text);
                SpannableString sp = new SpannableString(tip);
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#30C8FA")),
                        3, text.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                fragment.tvExchangedHint.setText(sp);
            }
        } else {
            // 置空
            fragment.tvExchangedHint.setText("");
        }
    }
}
