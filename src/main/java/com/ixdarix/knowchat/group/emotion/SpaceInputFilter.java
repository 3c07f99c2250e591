package com.ixdarix.knowchat.group.emotion;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * This filter rejects a leading space while the field is empty.
 */
class SpaceInputFilter implements InputFilter{
    final SelectEmotionFragment fragment;

    SpaceInputFilter(SelectEmotionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 输入框内容为空时过滤掉输入的空格
     *
     * @param source 新输入的字符序列
     * @param start  新输入内容的开始下标
     * @param end    新输入内容的结束下标
     * @param dest   被修改的目标CharSequence
     * @param dstart 要被替换的目标CharSequence开始下标
     * @param dend   要被替换的目标CharSequence的结束下标
     */

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // The filter reads the field's current text, not dest, to decide whether the field is
        // empty.
        final String input = fragment.storyInput.getText().toString(); //获取当前字符串信息
        final int length = input.length();
        final String sourceStrings = source.toString(); //将新输入的信息转化为字符串

        /*若首字符为空格则过滤掉该字符*/
        if (length == 0 && sourceStrings.equals(" ")) {
            // Returning "" drops the typed space. Pasted text that starts with a space, or any
            // space after the first char, is kept.
            return "";
        } else {
            return source;
        }
    }
}
