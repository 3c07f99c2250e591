/*
 * After every change, shows the clear icon while the search box has text and hides it when the box
 * is empty.
 */
package com.ixdarix.knowchat.group.sound.search;

import android.text.Editable;
import android.view.View;

import com.ixdarix.knowchat.activity.guard.SimpleTextWatcher;
import com.ixdarix.knowchat.utils.StringUtils;

class SearchTextWatcher extends SimpleTextWatcher {

    final SearchSongFragment fragment;

    SearchTextWatcher(SearchSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        if (StringUtils.isNotEmpty(content)) {
            fragment.clearButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout, so nearby views do
            // not shift when it hides.
            fragment.clearButton.setVisibility(View.INVISIBLE);
        }
    }
}
