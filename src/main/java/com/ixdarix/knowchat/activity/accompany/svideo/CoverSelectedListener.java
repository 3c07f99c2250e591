/*
 * When the cover picker delivers a frame, saves the bitmap with ImageUtils and returns the
 * resulting path to the caller in the "CoverPath" extra with RESULT_OK, then finishes the host
 * activity.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.ixdarix.knowchat.utils.ImageUtils;

class CoverSelectedListener implements SVideoCoverChoiceActivity.OnFrameReadyListener {

	final SVideoCoverChoiceActivity host;
	CoverSelectedListener(SVideoCoverChoiceActivity context) {
		host = context;
	}

	@Override
	public void onFrameReady(Bitmap bitmap) {
		String s = ImageUtils.saveBitmap(null,bitmap);
		Intent intent = new Intent();
		intent.putExtra("CoverPath",s);
		host.setResult(Activity.RESULT_OK,intent);
		host.finish();
	}
}
