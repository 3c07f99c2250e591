/*
 * Editor-action handler for the search input screen. When the keyboard's search action or an Enter
 * key arrives, it hides the soft keyboard from the focused view and then runs the activity's
 * search.
 */
package com.ixdarix.knowchat.activity.discover;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * 键盘事件监听器
 */
class SearchInputKeyListener implements TextView.OnEditorActionListener {

    final DiscoverSearchInputActivity activity;

    SearchInputKeyListener(DiscoverSearchInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The event is null for plain IME actions, so it is checked before its key code is read.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
            View currentView = activity.getCurrentFocus();
            imm.hideSoftInputFromWindow(currentView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            activity.search();
            // Returning true consumes the action; any other action returns false and keeps the
            // editor's default handling.
            return true;
        }
        return false;
    }

}
