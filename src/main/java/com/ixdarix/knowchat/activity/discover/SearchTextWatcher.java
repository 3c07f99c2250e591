/*
 * Reacts after each edit of the discover search field. It expands the input area whenever the text
 * is non-empty, hides the soft keyboard when the field is cleared, and warns when the text reaches
 * 12 characters.
 */
package com.ixdarix.knowchat.activity.discover;

import android.text.Editable;

import com.ixdarix.knowchat.utils.KeyboardUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class SearchTextWatcher extends com.ixdarix.knowchat.activity.guard.SimpleTextWatcher {
    final DiscoverSearchActivity activity;

    SearchTextWatcher(DiscoverSearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString();
        activity.setInputExpanded(keyword != null && keyword.length() > 0);
        if (keyword == null || keyword.length() <= 0) {
            KeyboardUtils.hideSoftInput(activity.searchInput);
        } else {
            // Fires only at exactly 12 characters, so the toast shows each time the length lands
            // on 12, not while it stays there.
            if (keyword.length() == 12) {
                ToastUtils.showToastText(activity.context, "最多输入12个字符");
            }
        }
    }
}
