/*
 * Decides whether SVideoPlayFragment starts playback once its player has prepared, and does
 * nothing if the fragment is detached. With a non-empty videoType, playback starts only when the
 * fragment, its parent and its grandparent are all showing and the fragment is not paused. Even
 * then it does not start on the first such preparation, which only clears the
 * isFirstInVideoFragment flag. Without a videoType, userVisible together with not being paused is
 * enough.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.aliyun.player.IPlayer;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.utils.StringUtils;

class PreparedListener implements IPlayer.OnPreparedListener {
    final SVideoPlayFragment owner;

    PreparedListener(SVideoPlayFragment svideoPlayFragment) {
        this.owner = svideoPlayFragment;
    }

    @Override
    public void onPrepared() {
        if (owner.isDetached()) {
            return;
        }

        // 视频准备成功
        if(StringUtils.isNotEmpty(owner.videoType)) {

            boolean visible = owner.getUserVisibleHint();
            // 自身可见，未被暂停，父容器可见，且父容器的父容器未隐藏
            if (visible && !owner.isPaused() && owner.getParentFragment() != null
                    && owner.getParentFragment().getUserVisibleHint()
                    && !owner.getParentFragment().getParentFragment().isHidden()) {

                // Once the stored flag has been cleared, every later preparation that reaches this
                // branch starts playback.
                boolean isFirst = PreferenceHelper.EncryptedPrefs.getBoolean("isFirstInVideoFragment");

                if(isFirst) {
                    // 首次进入时只清除标记，不自动播放
                    PreferenceHelper.EncryptedPrefs.putBoolean("isFirstInVideoFragment", false);
                } else {
                    // 已经触发过小视频播放后，用户再进入小视频时，直接开始播放
                    owner.startPlayback();
                }
            }
        }
        else {

            // 可以直接播放
            if(owner.userVisible && !owner.isPaused()) {
                owner.startPlayback();
            }
        }
    }
}
