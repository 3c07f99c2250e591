/*
 * Lifts the fragment's show area so the bottom bar fits below it in full. It reads measured sizes,
 * so the numbers mean something only once the views are laid out.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.view.ViewGroup;

class BottomMarginAdjuster implements Runnable {

    final SoundRecordFragment fragment;

    BottomMarginAdjuster(SoundRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int bottomGap = fragment.recordRoot.getHeight() - fragment.showArea.getBottom();
        int bottomHeight = fragment.bottomBar.getHeight();
        // Example: root height 1000, show area bottom at 900 and bar height 150 give a gap of 100
        // < 150, so the bottom margin becomes 150. Otherwise the layout is left unchanged.
        if (bottomGap < bottomHeight) {//底部距离不足以显示完整的就向上走进行调整到完整显示
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fragment.showArea.getLayoutParams();
            params.bottomMargin = bottomHeight;
            fragment.showArea.setLayoutParams(params);
        }
    }
}
