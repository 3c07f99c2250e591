/*
 * Abstract base for a page whose lifecycle, key and menu callbacks are forwarded to it by a host
 * Activity. It holds the host set through setActivity, an optional tag, and a creation timestamp
 * taken when the object is built, which serves as its key. Subclasses must implement every
 * callback.
 */
package com.igexin.push.core.activity2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.Menu;

/**
 * 结构封装UI页面启动时的属性封装类
 */
public abstract class ActivityBase {

	protected String tag;

	/**
	 * 创建时间，作为每个页面的唯一标识
	 */
	protected Long createTime = System.currentTimeMillis();

	/**
	 * 页面显示窗口基类
	 */
	protected Activity activity;

	public Long getCreateTime() {
		return createTime;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public abstract void onNewIntent(Intent intent);

	public abstract void onConfigurationChanged(Configuration newConfig);

	public abstract void onCreate();

	public abstract void onResume();

	public abstract void onDestroy();

	/**
	 * The cache keys pages by this value, so change it before the page is stored; changing it
	 * afterwards leaves the old entry under the old key.
	 */
	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public abstract boolean onKeyDown(int keyCode, KeyEvent event);

	public abstract boolean onCreateOptionsMenu(Menu menu);

	public abstract void onStart();

	public String getTag() {
		return tag;
	}

	public abstract void onStop();

	public abstract void onPause();

	public abstract void onRestart();
}
