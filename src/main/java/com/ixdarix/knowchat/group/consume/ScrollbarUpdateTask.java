/*
 * Per-tick UI update posted by CountdownTask: it shows the elapsed grabTime as a formatted
 * duration, and when a scrollbar's time equals grabTime it replaces the waiting tip with that
 * scrollbar's content.
 */
package com.ixdarix.knowchat.group.consume;

import com.ixdarix.knowchat.group.consume.entity.Scrollbar;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.NumberUtils;

class ScrollbarUpdateTask implements Runnable {

    final CountdownTask parent;

    ScrollbarUpdateTask(CountdownTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.waitActivity.consumeCount.setText(DateUtils.formatDurationMs(parent.waitActivity.grabTime));

        if (parent.waitActivity.scrollbars != null && parent.waitActivity.scrollbars.size() > 0) {
            // Each matching entry writes the tip in list order, so when times are duplicated the
            // last one wins.
            for (Scrollbar scrollbar : parent.waitActivity.scrollbars) {
                int times = NumberUtils.toInt(scrollbar.getScrollbarTimes());
                if (scrollbar != null && parent.waitActivity.grabTime == times) {
                    parent.waitActivity.waitingTip.setText(scrollbar.getScrollbarContent());
                }
            }
        }
    }

}
