/*
 * Keeps pages in a map keyed by creation time and launches PushActivity for them. start stores the
 * page first, then starts PushActivity in a new task with the key in the "activityid" extra, so
 * the launched activity can look the page up with get. finish calls onDestroy before dropping the
 * entry.
 */
package com.igexin.push.core.activity2;

import android.content.Intent;

import com.igexin.push.core.PushConstants;
import com.igexin.sdk.PushActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面资源描述缓存
 */

public class ActivityCache {

	/**
	 * Two pages created in the same millisecond share a key, so the later put replaces the earlier
	 * page.
	 */
	private Map<Long, ActivityBase> activities = new HashMap<Long, ActivityBase>();

	private ActivityCache() {

	}

	private static ActivityCache instance;

	public static ActivityCache getInstance() {
		if (instance == null) {
			instance = new ActivityCache();
		}
		return instance;
	}

	private void put(ActivityBase activityBase) {
		if (activityBase != null) {
			activities.put(activityBase.getCreateTime(), activityBase);
		}
	}

	public ActivityBase get(Long createTime) {
		return activities.get(createTime);
	}

	public void start(ActivityBase activityBase) {
		if (activityBase != null) {
			put(activityBase);
			Intent pushActivity = new Intent(PushConstants.context,
					PushActivity.class);
			pushActivity.putExtra("activityid", activityBase.getCreateTime());
			pushActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PushConstants.context.startActivity(pushActivity);
		}
	}

	public void remove(ActivityBase activityBase) {
		if (activityBase != null) {
			activities.remove(activityBase.getCreateTime());
		}
	}

	public void finish(ActivityBase activityBase) {
		if (activityBase != null) {
			activityBase.onDestroy();
			remove(activityBase);
		}
	}

}
