/*
 * Observes AVChat control events for NimAcquireVideoActivity and forwards each one to
 * onAudioControlEvent. Only a control command equal to 2 has an effect: it shows the
 * kc_close_audio toast through the activity's appContext.
 */
package com.zalravan.cacall;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.ixdarix.knowchat.utils.ToastUtil;
import com.ixdarix.meeu.R;

class AcquireAudioControlObserver implements Observer<AVChatControlEvent>
{
    final NimAcquireVideoActivity activity;

    AcquireAudioControlObserver(NimAcquireVideoActivity activity)
    {
        this.activity = activity;
    }

    public void onEvent(AVChatControlEvent event)
    {
        this.onAudioControlEvent(event);
    }

    public void onAudioControlEvent(AVChatControlEvent event)
    {
        if (event.getControlCommand() == 2)
        {
            ToastUtil.showToast(this.activity.appContext, R.string.kc_close_audio);
        }
    }
}
