/*
 * Throttles clicks with one shared timestamp: each check compares the time since the previous
 * check against a 1500, 1000 or 300 ms window, and DebouncedClickListener runs its handler only
 * when the 1500 ms check reports no repeat.
 */
package com.ixdarix.knowchat.utils;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class VideoListener {
	//间隔时间1500毫秒
	private static final int SLOW_CLICK_INTERVAL = 1500;
	//间隔时间1000毫秒
    private static final int NORMAL_CLICK_INTERVAL = 1000;
    //快速点击，间隔时间300毫秒
    private static final int FAST_CLICK_INTERVAL = 300;
    /**
     * Shared by all three checks and every listener instance, so a tap on one view can suppress a
     * tap on another; starting at 0, the first check reports no repeat.
     */
    private static long lastClickTime;
    
    /**
     * 是否连续点击，防止重复点击
     * @return true
     * 		连续点击，false
     * 		非连续点击
     */
    public static boolean isSlowClick() {
        // Synchronized on the class so the read and update of lastClickTime happen as one step
        // across threads.
        synchronized (VideoListener.class) {
        	long currentTime = System.currentTimeMillis();
            long refreshInterFaceTime = currentTime - lastClickTime;
            if (refreshInterFaceTime < SLOW_CLICK_INTERVAL) {
                // The time is updated even when the click is rejected, so taps kept under 1500 ms
                // apart stay rejected until a gap of 1500 ms occurs.
                lastClickTime = currentTime;
                return true;
            } else {
            	lastClickTime = currentTime;
            	return false;
            }
        }
    }
    
    /**
     * 是否连续点击，防止重复点击
     * @return true
     * 		连续点击，false
     * 		非连续点击
     */
    public static boolean isNormalClick() {
        synchronized (VideoListener.class) {
        	long currentTime = System.currentTimeMillis();
            long refreshInterFaceTime = currentTime - lastClickTime;
            if (refreshInterFaceTime < NORMAL_CLICK_INTERVAL) {
                lastClickTime = currentTime;
                return true;
            } else {
            	lastClickTime = currentTime;
            	return false;
            }
        }
    }
    
    /**
     * 是否连续点击，防止重复点击
     * @return true
     * 		连续点击，false
     * 		非连续点击
     */
    public static boolean isFastClick() {
        synchronized (VideoListener.class) {
        	long currentTime = System.currentTimeMillis();
            long refreshInterFaceTime = currentTime - lastClickTime;
            if (refreshInterFaceTime < FAST_CLICK_INTERVAL) {
                lastClickTime = currentTime;
                return true;
            } else {
            	lastClickTime = currentTime;
            	return false;
            }
        }
    }
    
	/**
	 * 防抖动点击监听器
	 *
	 */
	public static abstract class DebouncedClickListener implements View.OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (!isSlowClick()) {
                onDebouncedClick(v);
            }
            // Tracking runs for every click, including ones suppressed as repeats.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public abstract void onDebouncedClick(View v);
    }
}
