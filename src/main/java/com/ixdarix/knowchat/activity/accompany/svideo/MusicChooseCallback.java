/*
 * Applies the background music chosen in SVideoMusicChooseView to the editor of
 * SVideoUploadActivity. onMusicSelected stores the choice in publishInfo and clears the editor's
 * mix and MV audio effects. It then either removes the previous music bean when the choice is
 * null, or builds and applies a new EffectBean. Both paths restart playback, and dismissing the
 * chooser only restarts playback.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.aliyun.editor.EffectType;
import com.aliyun.svideo.sdk.external.struct.effect.EffectBean;
import com.duanqu.transcode.NativeParser;
import com.ixdarix.knowchat.activity.accompany.svideo.record.SVideoMusicChooseView;
import com.ixdarix.knowchat.entity.VideoMusic;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.NumberUtils;

class MusicChooseCallback implements SVideoMusicChooseView.MusicChooseListener {

    final SVideoUploadActivity activity;

    MusicChooseCallback(SVideoUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMusicSelected(VideoMusic music) {
        Logger.info("onMusicChoose bgm=" + (music == null ? "null" : music.title));

        this.activity.publishInfo = music;

        //重新设置特效
        this.activity.mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MIX);
        this.activity.mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MV_AUDIO);
        if (this.activity.publishInfo == null) {
            // mEffectBean is kept on the activity so that a later null choice can remove the music
            // applied earlier; if no music was applied yet, nothing is removed.
            if (this.activity.mEffectBean!=null){
                this.activity.mAliyunIEditor.removeMusic(this.activity.mEffectBean);
            }
        } else {
            String bgmPath = this.activity.publishInfo.resolveLocalPath(this.activity.activityContext);
            // 音乐的总时长
            long musicDurationUs = getMusicDurationUs(bgmPath);
            Logger.info("musicDurationUs=" + musicDurationUs);
            // Music is capped at the video's length. For example, an mVideoDurationReal of 15000 caps the
            // value at 15,000,000.
            if (musicDurationUs > this.activity.mVideoDurationReal * 1000L) {
                musicDurationUs = this.activity.mVideoDurationReal * 1000L;
            }

            // Start time and stream start time are both 0, and both durations use the capped
            // length. The music therefore plays from its beginning over the start of the video,
            // mixed at the activity's voiceWeight.
            this.activity.mEffectBean = new EffectBean();
            this.activity.mEffectBean.setPath(bgmPath);
            this.activity.mEffectBean.setStartTime(0);
            this.activity.mEffectBean.setStreamStartTime(0);
            this.activity.mEffectBean.setDuration(musicDurationUs);
            this.activity.mEffectBean.setStreamDuration(musicDurationUs);
            this.activity.mEffectBean.setWeight(this.activity.voiceWeight);
            this.activity.mAliyunIEditor.applyMusic(this.activity.mEffectBean);
            Logger.info("onMusicChoose applyMusic");
        }

        this.activity.playVideo(true);
    }

    /**
     * Opens the file with NativeParser, reads field 18 as a number through NumberUtils.toLong, and
     * releases and disposes the parser before returning. The caller compares the result with
     * mVideoDurationReal * 1000.
     */
    private long getMusicDurationUs(String bgmPath) {
        NativeParser parser = new NativeParser();
        parser.init(bgmPath);
        long durationMills = NumberUtils.toLong(parser.getValue(18));
        parser.release();
        parser.dispose();
        return durationMills;
    }

    @Override
    public void onDismiss() {
        this.activity.playVideo(true);
    }
}
