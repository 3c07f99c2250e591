/*
 * Input filter that refuses a 0 as the first character of the phone field.
 */
package com.ixdarix.knowchat.group.phone.input;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 数据输入过滤，手机号码开头不能是0的字符串
 */
class LeadingZeroFilter implements InputFilter {

    final InputPhoneFragment fragment;

    LeadingZeroFilter(InputPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String content = source.toString();
        // 用户在开头输入了0，则不允许
        if ("0".equals(content) && dstart == 0) return "";
        return source;
    }
}
