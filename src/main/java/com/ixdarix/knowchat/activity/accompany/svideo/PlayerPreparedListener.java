/*
 * When the crop screen's player is prepared, starts playback and restarts the seek loop; a
 * selectedSeconds of 15, for example, schedules seekRunnable 15000 ms later, after any pending run
 * is removed.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.aliyun.player.IPlayer;

class PlayerPreparedListener implements IPlayer.OnPreparedListener {

	final SVideoCropActivity host;
	PlayerPreparedListener(SVideoCropActivity context) {
		host = context;
	}

	@Override
	public void onPrepared() {
		host.player.start();
		host.handler.removeCallbacks(host.seekRunnable);
		host.handler.postDelayed(host.seekRunnable,host.selectedSeconds * 1000L);
	}
}
