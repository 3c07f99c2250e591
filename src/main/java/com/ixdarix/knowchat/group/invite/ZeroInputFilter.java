/*
 * Input filter that checks only the newly inserted text, never the whole field, and expands a lone
 * "0" into a longer decimal.
 */
package com.ixdarix.knowchat.group.invite;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入单个 0 时替换为 0.0000000
 */
class ZeroInputFilter implements InputFilter {
    final InviteRewardFragment fragment;

    ZeroInputFilter(InviteRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Because only the inserted chunk is compared, typing "0" after "1" also yields
        // "10.0000000", while pasting "00" is left as it is.
        if ("0".equals(source.toString())) {
            return "0.0000000";
        }
        return source;
    }
}
