package com.ixdarix.knowchat.common.manager;

import com.ixdarix.knowchat.common.callback.BaseSubscriber;

import io.reactivex.disposables.Disposable;

class PlayerObserver extends BaseSubscriber {
    final VoicePlayer player;

    PlayerObserver(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public void onNext(Object value) {
        handlePrepared((Boolean) value);
    }

    /**
     * STATE_PREPARING is set on subscribe, before preparing starts. listener must be non-null from
     * this point on.
     */
    @Override
    public void onSubscribe(Disposable cancelable) {
        super.onSubscribe(cancelable);
        player.listener.onPrepared();
        player.setState(VoicePlayer.STATE_PREPARING);
    }

    /**
     * The Boolean is ignored; STATE_PLAYING is set only when listener.onPlayerError accepts (starts)
     * the player. onCompletion runs either way.
     */
    public void handlePrepared(Boolean aBoolean) {
        if (player.listener.onPlayerError(player.mediaPlayer)) {
            player.setState(VoicePlayer.STATE_PLAYING);
        }
        player.listener.onCompletion();
    }

    @Override
    public void onError(Throwable throwable) {
        // Here onCompletion runs before the state becomes STATE_ERROR, the reverse of the success
        // order.
        super.onError(throwable);
        player.listener.onCompletion();
        player.setState(VoicePlayer.STATE_ERROR);
    }
}
