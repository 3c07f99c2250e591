/*
 * Reacts to player errors only while the fragment is attached and visible to the user. The two
 * listed codes trigger a fresh credential request whose callback receives the original ErrorInfo.
 * Any other code shows a toast ending in its numeric value.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.ixdarix.knowchat.entity.StsCredentials;
import com.ixdarix.knowchat.utils.ToastUtils;

class PlayerErrorListener implements IPlayer.OnErrorListener {
    final SVideoPlayFragment fragment;

    PlayerErrorListener(SVideoPlayFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onError(ErrorInfo errorInfo) {
        if (fragment.isDetached()) {
            return;
        }
        if (fragment.userVisible) {
            // these error codes are handled by requesting new credentials
            if (errorInfo.getCode().getValue() == 4002 || errorInfo.getCode().getValue() == 4017) {
                StsCredentials.getInstance().requestCredentials(fragment.context, fragment.userId, new PlayErrorCallback(this, errorInfo));
            }else{
                ToastUtils.showToastText(fragment.context, "视频播放失败_" + errorInfo.getCode().getValue());
            }
        }
    }
}
