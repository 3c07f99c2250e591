/*
 * Click listener tied to one MemberAlbum: a tap passes that album to the fragment's
 * requestCameraPermission and then reports the view click to the analytics helper.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.entity.MemberAlbum;

/**
 * 点击后交由页面处理该相册成员
 */

class AlbumClickListener implements View.OnClickListener {

	final BaseProvideFragment presenter;
	final MemberAlbum album;

	AlbumClickListener(BaseProvideFragment presenter, MemberAlbum album) {
		this.presenter = presenter;
		this.album = album;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		presenter.requestCameraPermission( album );
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
}
