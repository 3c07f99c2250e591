/*
 * Runnable posted to the lyrics TextView so it runs after the new text is laid out. It compares
 * the last visible line with the last laid-out line and, when the text is cut off at the max line
 * count, sets the bottom margin from the visible line's baseline and font descent.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.graphics.Rect;
import android.view.ViewGroup;

import com.ixdarix.knowchat.utils.DisplayUtil;

/** 按最后一条可见行调整歌词底部间距*/
class LyricsMarginAdjuster implements Runnable {
    final SoundRecordFragment fragment;

    LyricsMarginAdjuster(SoundRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Rect firstRect = new Rect();
        Rect lastRect = new Rect();
        // Line count capped by getMaxLines, so 12 lines with a cap of 8 gives index 7.
        int lastLineIndex = Math.min(fragment.wordsText.getLineCount(), fragment.wordsText.getMaxLines()) - 1;
        int lineNumber = fragment.wordsText.getLineCount();
        int lastLineBaseline = fragment.wordsText.getLineBounds(lastLineIndex, firstRect);
        fragment.wordsText.getLineBounds(lineNumber - 1, lastRect);
        int viewHeight = fragment.wordsText.getHeight();
        int textHeight = fragment.wordsText.getLayout().getHeight();
        int bottomGap = lastRect.bottom - firstRect.bottom;
        // Counts as cut off when the view height equals the full layout height minus the gap
        // between the bottoms of the last visible line and the last real line.
        boolean overflowed = viewHeight == textHeight - bottomGap;
        if (lastLineIndex >= 0 && overflowed) {
            // 文字被截断时, 按最后可见行的基线和下降高度修正底部间距
            int desc = fragment.wordsText.getPaint().getFontMetricsInt().descent;
            // Space between the visible line's bounds bottom and its glyph bottom; it is
            // subtracted from a 20dp base, so a base of 60px and an adjustValue of 6 give a margin
            // of 54px.
            int adjustValue = firstRect.bottom - (lastLineBaseline + desc);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fragment.wordsText.getLayoutParams();
            params.bottomMargin = DisplayUtil.dipToPx(fragment.getActivity(), 20f) - adjustValue;
            fragment.wordsText.setLayoutParams(params);
        }
    }
}
