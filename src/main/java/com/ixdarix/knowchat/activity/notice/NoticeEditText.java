/*
 * Edit field that turns pasted clipboard text into emoji-rendered text before inserting it; every
 * other context-menu action, and any paste with no usable text, gets the default handling.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixdarix.knowchat.entity.notice.Emoji;

public class NoticeEditText extends AppCompatEditText {
    public NoticeEditText(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    @Override
    public boolean onTextContextMenuItem(int menuButtonID) {
        boolean consumed = false;
        if (menuButtonID == android.R.id.paste) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = clipboard.getPrimaryClip();
            if (clipData != null) {
                // Only the first clip item is used. Its text is converted at the field's current
                // text size and replaces the current selection.
                ClipData.Item clipItem = clipData.getItemAt(0);
                if (clipItem != null) {
                    if (clipItem.getText() != null) {
                        SpannableString spannableEmoji = Emoji.buildEmojiText(getContext(), clipItem.getText().toString(), this.getTextSize());
                        Editable originalText = getText();
                        int selectionStart = getSelectionStart();
                        int selectionEnd = getSelectionEnd();
                        // Start and end are ordered with min and max because a selection made
                        // backwards has its start after its end. With no selection both equal the
                        // cursor, so the pasted text is inserted there.
                        originalText.replace(Math.min(selectionStart, selectionEnd), Math.max(selectionStart, selectionEnd), spannableEmoji);
                        consumed = true;
                    }
                }
            }
        }
        // Reached for every other menu item and whenever the clip has no item or no text, so those
        // keep the platform behaviour; the return value tells the caller whether the action was
        // handled.
        if (!consumed) consumed = super.onTextContextMenuItem(menuButtonID);
        return consumed;
    }
}
