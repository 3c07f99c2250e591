/*
 * Handles the three buttons of the music chooser: cancel dismisses it, reload fetches the online
 * list again, and confirm reports the selected music to the event listener before hiding the
 * chooser. Every click is logged with the analytics helper afterwards, whichever button it was.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.ToastUtils;

class MusicChooseClickListener implements View.OnClickListener {
    final SVideoMusicChooseView musicChooseView;

    MusicChooseClickListener(SVideoMusicChooseView musicChooseView) {
        this.musicChooseView = musicChooseView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == musicChooseView.cancelView) {
            musicChooseView.dismiss(true);
        } else if (v == musicChooseView.confirmView) {
            if (musicChooseView.eventListener != null) {
                if (musicChooseView.selectedItem.music != null) {
                    // A chosen song still downloading cannot be confirmed; the chooser stays open
                    // with a toast asking to retry later.
                    if (musicChooseView.selectedItem.downloading) {
                        ToastUtils.showToastText(musicChooseView.context, "音乐未下载完成，请稍后重试");
                    } else {
                        musicChooseView.eventListener.onMusicSelected(musicChooseView.selectedItem.music);
                        musicChooseView.hide(true);
                    }
                } else {
                    // The no-music row has a null music, which is passed on as is.
                    musicChooseView.eventListener.onMusicSelected(musicChooseView.selectedItem.music);
                    musicChooseView.hide(true);
                }
            } else {
                musicChooseView.hide(true);
            }
        } else if (v == musicChooseView.reloadView) {
            musicChooseView.loadOnlineMusic();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
