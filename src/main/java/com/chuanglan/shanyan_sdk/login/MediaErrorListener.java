/*
 * Returns true on every MediaPlayer error, marking it handled so OnCompletionListener is not
 * called.
 */
package com.chuanglan.shanyan_sdk.login;

import android.media.MediaPlayer;

final class MediaErrorListener implements MediaPlayer.OnErrorListener {

	MediaErrorListener() {
	}

	@Override
	public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
		return true;
	}
}
