/*
 * Wraps one MediaPlayer to play voice clips and reports each state change to a PlayerCallback.
 * togglePlayback drives it: paused resumes, playing pauses, and any other state calls
 * fetchAudioUrl. fetchAudioUrl runs PlayerPrepareOnSubscribe on an RxJava io thread and delivers
 * its results to PlayerObserver on the main thread. The error listener sets STATE_ERROR, and
 * release frees the player and sets the field to null.
 */
package com.ixdarix.knowchat.common.manager;

import android.media.MediaPlayer;

public class VoicePlayer {
    MediaPlayer mediaPlayer;
    String url;
    PlayerCallback listener;
    /**
     * Furthest playback position reached, in milliseconds; setUrl resets it to 0.
     */
    long playedMillis = 0;

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_ERROR = 4; // 错误状态
    /**
     * Private and assigned only in setState, so every change in this class reaches the listener.
     */
    private int state = STATE_IDLE;

    public interface PlayerCallback {
        /**
         * 播放完毕
         **/
        void onCompletion();

        /**
         * 播放出错
         *
         * @return true 已处理
         **/
        boolean onPlayerError(MediaPlayer mediaPlayer);

        /**
         * 音频播放准备完毕，回调到listener
         **/
        void onPrepared();

        /**
         * 播放状态更新
         **/
        void onStateChanged(int state);
    }

    public VoicePlayer(@androidx.annotation.NonNull PlayerCallback listener) {
        this.listener = listener;

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnErrorListener(new VoicePlayerErrorListener(this));
        mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
    }

    /**
     * Only stores the URL and resets progress; nothing is prepared until fetchAudioUrl runs.
     */
    public void setUrl(String url) {
        playedMillis = 0;
        this.url = url;
    }

    public long getPlayedMillis() {
        long currentPosition = mediaPlayer.getCurrentPosition();
        long duration = mediaPlayer.getDuration();
        // Counts only a position inside a clip shorter than 100000 ms and before its end. For
        // example, position 3000 of 8000 records 3000, and the furthest position reached is kept.
        if (currentPosition > 0 && duration > 0 && duration < 100000L && currentPosition < duration) {
            playedMillis = Math.max(playedMillis, currentPosition);
        }
        return playedMillis;
    }

    /**
     * VoicePlayerErrorListener calls this; the callback runs on the calling thread.
     */
    final void setState(int newState) {
        state = newState;
        listener.onStateChanged(newState);
    }

    public void togglePlayback() {
        if (state == STATE_PAUSED) {
            play();
        } else if (state == STATE_PLAYING) {
            pause();
        } else {
            // IDLE, PREPARING and ERROR all start a new fetch, so toggling while a clip is still
            // preparing starts another fetch.
            fetchAudioUrl();
        }
    }

    public void fetchAudioUrl() {
        io.reactivex.Observable.create(new PlayerPrepareOnSubscribe(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PlayerObserver(this));
    }

    public void play() {
        // Only resumes from STATE_PAUSED; this method does not start a freshly prepared clip.
        if (!mediaPlayer.isPlaying() && state == STATE_PAUSED) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    /**
     * After the first call the field is null, so repeated calls do nothing.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
