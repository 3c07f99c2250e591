/*
 * Shows or hides the over-limit hint after each edit of the complaint text.
 */
package com.ixdarix.knowchat.group.complain.detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

// 投诉内容字数监听
class ComplainTextWatcher implements TextWatcher {

    final ComplainDetailFragment fragment;

    ComplainTextWatcher(ComplainDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int count = s.toString().length();
        // For example, 125 characters show 已超过5个字, while 120 or fewer hide the hint. INVISIBLE
        // keeps its layout space, and the count here includes spaces that the submit check trims.
        if(count > ComplainDetailFragment.MAX_TEXT_LENGTH) {
            fragment.hintText.setText(String.format("已超过%d个字", count - ComplainDetailFragment.MAX_TEXT_LENGTH));
            fragment.hintText.setVisibility(View.VISIBLE);
        } else {
            fragment.hintText.setVisibility(View.INVISIBLE);
        }
    }
}
