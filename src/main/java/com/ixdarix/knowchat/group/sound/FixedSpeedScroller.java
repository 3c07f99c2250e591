/*
 * Scroller whose scrolls last the configured duration, 1200 ms unless changed, whatever duration
 * the caller passes; replaceViewPagerScroller installs it into a ViewPager by reflection so page
 * changes move at that fixed speed.
 */
package com.ixdarix.knowchat.group.sound;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class FixedSpeedScroller extends Scroller {

	public static final int DEFAULT_DURATION = 1200;

	/**
	 * Read on each startScroll, so setDuration affects only scrolls started afterwards.
	 */
	private int duration = DEFAULT_DURATION;

	public FixedSpeedScroller(Context context) {
		super(context);

	}

	public FixedSpeedScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public FixedSpeedScroller(Context context, Interpolator interpolator, boolean flywheel) {
		super(context, interpolator, flywheel);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// Ignore received duration, use fixed one instead
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		// Ignore received duration, use fixed one instead
		super.startScroll(startX, startY, dx, dy, duration);
	}

	/**
	 * 设置滚动持续时间
	 * @描述
	 * @参数 [duration]
	 * @返回值 void
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}


	/**
	 * 替换ViewPager的滚动器
	 * @描述
	 * @参数 [viewPager]
	 * @返回值 void
	 */
	public void replaceViewPagerScroller(ViewPager viewPager) {
		try {
			// Writes the ViewPager's private mScroller field; if the field is absent or
			// inaccessible, the stack trace is printed and the pager keeps its own scroller.
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(viewPager, this);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
}
