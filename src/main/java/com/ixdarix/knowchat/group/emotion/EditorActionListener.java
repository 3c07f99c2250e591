/*
 * Keyboard action handler for the story input. The Done action adds the typed story through the
 * fragment and is consumed. Every other action returns false, so its default handling still
 * applies.
 */
package com.ixdarix.knowchat.group.emotion;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener{
    final SelectEmotionFragment fragment;

    EditorActionListener(SelectEmotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.addStoryFromInput();
            return true;
        } else return false;
    }
}
