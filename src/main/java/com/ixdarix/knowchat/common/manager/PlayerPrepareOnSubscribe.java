/*
 * When subscribed, prepares the player's MediaPlayer for its url. The player is stopped and reset
 * first so that a new data source can be set. It is then prepared synchronously, true is emitted
 * and the stream completes. Without a network the stream fails instead.
 */
package com.ixdarix.knowchat.common.manager;

import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.utils.NetworkUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class PlayerPrepareOnSubscribe implements ObservableOnSubscribe<Boolean> {
    final VoicePlayer player;

    PlayerPrepareOnSubscribe(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        player.mediaPlayer.stop();
        player.mediaPlayer.reset();
        if (NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            player.mediaPlayer.setDataSource(player.url);
            // prepare() blocks until the player is ready. An exception from it or from
            // setDataSource leaves subscribe and reaches the subscriber as an error.
            player.mediaPlayer.prepare();
            emitter.onNext(true);
            emitter.onComplete();
        } else {
            emitter.onError(new Exception("The network is break"));
        }
    }
}
