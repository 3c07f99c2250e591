/*
 * Limits the search box to 120 characters and shows a toast when an edit would go over that limit.
 */
package com.ixdarix.knowchat.group.sound.search;

import android.text.InputFilter;
import android.text.Spanned;

class SearchInputFilter implements InputFilter {

    final SearchSongFragment fragment;

    SearchInputFilter(SearchSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.subSequence(start, end).toString();
        // The length after an edit is the inserted text plus the current text minus the replaced
        // range. For example, 118 current characters with 5 typed over a 2-character selection
        // gives 121, so the insertion is rejected.
        String originText = fragment.searchInput.getText().toString();
        // 输入总长度不超过120个字符
        if (sourceText.length() + originText.length() - (dend - dstart) > 120){
            fragment.showToastMessage("已超过限定字段");
            // The empty string drops the whole insertion instead of cutting it to fit.
            return "";
        }
        return source;
    }
}
