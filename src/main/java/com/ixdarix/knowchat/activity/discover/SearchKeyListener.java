/*
 * Starts the discover search when the search field reports the IME search action or an Enter key.
 * Unlike the input-screen listener, it leaves the soft keyboard as it is.
 */
package com.ixdarix.knowchat.activity.discover;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 键盘事件监听器
 */
class SearchKeyListener implements TextView.OnEditorActionListener {

    final DiscoverSearchActivity activity;

    SearchKeyListener(DiscoverSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            activity.search();
            // Marks the action as handled.
            return true;
        }
        return false;
    }

}
