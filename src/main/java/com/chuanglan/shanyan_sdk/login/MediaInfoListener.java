/*
 * Ignores every MediaPlayer info event, returning false so it counts as unhandled, while holding
 * its owning VideoCompletionListener.
 */
package com.chuanglan.shanyan_sdk.login;

import android.media.MediaPlayer;

class MediaInfoListener implements MediaPlayer.OnInfoListener {
	MediaInfoListener(VideoCompletionListener owner) {
		this.owner = owner;
	}

	final VideoCompletionListener owner;

	@Override
	public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
		return false;
	}
}
