/*
 * Shows the clear icon of a CommonEditView while its text is non-empty and hides it once the text
 * becomes empty. Only the on-change callback acts.
 */
package com.ixdarix.knowchat.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** TextWatcher for controlling visibility of clear button. */
class ClearVisibilityWatcher implements TextWatcher {
    final CommonEditView editView;

    ClearVisibilityWatcher(CommonEditView editView) {
        this.editView = editView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().isEmpty()) {
            // INVISIBLE rather than GONE keeps the icon's layout space, so the field does not
            // reflow when the last character is deleted.
            editView.ivClose.setVisibility(View.INVISIBLE);
        } else {
            editView.ivClose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
