/*
 * Loops the crop preview: each run seeks the player to currentSecond × 1000 ms and schedules
 * itself again after selectedSeconds, and the loop ends once the player is null.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

class SeekRunnable implements Runnable {

	final SVideoCropActivity host;
	SeekRunnable(SVideoCropActivity context) {
		host = context;
	}

	@Override
	public void run() {
		if (host.player != null) {
			host.player.seekTo(host.currentSecond * 1000);
			host.handler.removeCallbacks(host.seekRunnable);
			host.handler.postDelayed(host.seekRunnable,host.selectedSeconds * 1000L);
		}
	}
}
