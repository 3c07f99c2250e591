/*
 * Uploads the fragment's recording through the presenter when a dynamic animation ends. It reads
 * every value through the click listener's fragment, so the recorded file and the current song
 * must be set before the animation finishes. The canceled flag is not checked, so a canceled
 * animation also uploads.
 */
package com.ixdarix.knowchat.group.sound.record;

import androidx.dynamicanimation.animation.DynamicAnimation;

import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.network.onpack.SoundIncreaseOnPack;

class AnimEndUploadListener implements DynamicAnimation.OnAnimationEndListener {


    final CompleteClickListener clickListener;

    AnimEndUploadListener(CompleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        // Both the recorded file and the chosen song are required; if either is null, nothing
        // happens.
        if (clickListener.fragment.recordFile != null && clickListener.fragment.currentSong != null) {
            //上传音频
            SoundIncreaseOnPack onPack = new SoundIncreaseOnPack();
            onPack.setResourceID(clickListener.fragment.currentSong.getResourceID());
            onPack.setMemberID(PrefsCache.getMemberId());
            ((SoundRecordPresenter) clickListener.fragment.presenter).uploadRecordFile(onPack, clickListener.fragment.recordFile);
        }
    }
}
