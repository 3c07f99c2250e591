/*
 * Changes the waiting tip when the tick count reaches a scrollbar entry's threshold.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.ixdarix.knowchat.entity.Scrollbar;
import com.ixdarix.knowchat.utils.NumberUtils;

/**
 * 轮询界面的状态更新任务
 */
class UpdateStatusTextTask implements Runnable {

	final PollingTask owner;

	UpdateStatusTextTask(PollingTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.activity.scrollbars != null && owner.activity.scrollbars.size() > 0) {
			for (Scrollbar mainLoadTips : owner.activity.scrollbars) {
				// times is text; an entry with times "10" replaces the tip when grabTime reaches
				// 10. When several entries match the same tick, the last one wins.
				int times = NumberUtils.toInt(mainLoadTips.times);
				if (mainLoadTips != null && owner.activity.grabTime == times) {
					owner.activity.tipText.setText(mainLoadTips.content);
				}
			}
		}
	}
}
