/*
 * Process-wide singleton shared by the short video screens. It collects bitmaps, tracks open
 * activities so they can all be finished together, and builds the signed POST request that loads
 * member video lists. The two static pending strings are shared fields with no logic in this
 * class.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.app.Activity;
import android.graphics.Bitmap;

import com.android.volley.Request;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 小视频管理
 */
public class SVideoManager {

	/**
	 * Type codes passed as the type argument of fetchMemberVideos and forwarded to
	 * VideoListLoadListener.
	 */
	public static final int TYPE_ONE   = 1;
	public static final int TYPE_TWO   = 2;
	public static final int TYPE_THREE = 3;
	public static final int TYPE_FOUR  = 4;
	public static final int TYPE_FIVE  = 5;
	public static final int TYPE_SIX   = 6;

	public @interface VideoType{}

	/**
	 * Created lazily in getInstance, which holds the class lock during the check.
	 */
	private static SVideoManager instance;
	/**
	 * Recreated on demand so add and get never work with null; getBitmaps returns this list
	 * itself, so changes callers make to it change the shared list.
	 */
	private ArrayList<Bitmap> bitmaps;
	/**
	 * Entries stay until removeActivity is called; finishAllActivities calls finish on each one
	 * but removes none.
	 */
	private List<Activity> activities = new ArrayList<Activity>();
	public static String pendingText = "";
	public static String pendingTag = "";

	private SVideoManager() {
		bitmaps = new ArrayList<>();
	}

	/**
	 * 获取SVideoManager实例
	 */
	public synchronized static SVideoManager getInstance() {
		if (null == instance) {
			instance = new SVideoManager();
		}
		return instance;
	}

	public void addBitmap(Bitmap bitmap) {
		if(bitmaps == null) {
			bitmaps = new ArrayList<>();
		}
		bitmaps.add(bitmap);
	}

	public ArrayList<Bitmap> getBitmaps() {
		return null == bitmaps ? new ArrayList<Bitmap>() : bitmaps;
	}

	public void addActivity(Activity ac) {
		activities.add(ac);
	}

	public void removeActivity(Activity ac) {
		activities.remove(ac);
	}

	public void finishAllActivities() {
		for (int i = 0; i < activities.size(); i++) {
			activities.get(i).finish();
		}
	}

	public interface LoadCallback {
		void onLoaded(int loadState, String extraInfo, ArrayList<MemberVideo> memberVideos);
	}

	/**
	 * The requestId string is logged and sent as the POST body; the request is only built, so the
	 * caller must add it to a Volley queue. Errors go to NoOpErrorListener, so the callback is
	 * reached only through VideoListLoadListener.
	 */
	public SignedStringRequest fetchMemberVideos(@VideoType int type, String url, String requestId, LoadCallback callback) {
		final SignedStringRequest stringRequest = new SignedStringRequest(Request.Method.POST, url,
				new VideoListLoadListener(this, type, callback), new NoOpErrorListener(this), null);
		Logger.info(requestId);
		stringRequest.setBody(requestId);
		return stringRequest;
	}
}
