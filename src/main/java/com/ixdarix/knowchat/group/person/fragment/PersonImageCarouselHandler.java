/*
 * Main-looper handler driving the rotating reminder text: a message with code 256 animates the
 * current reminder, advances the index with wrap-around and posts the next message 3000 ms later,
 * so one posted message keeps the loop going.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

//每3秒轮换一次提醒文字
class PersonImageCarouselHandler extends Handler {
    final PersonHomeFragment fragment;

    PersonImageCarouselHandler(PersonHomeFragment fragment, Looper mainLooper) {
        super(mainLooper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(@NonNull final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 256: {
                fragment.animateRemind();
                fragment.remindIndex++;
                // With three reminders the index runs 0, 1, 2, then back to 0.
                if (fragment.remindIndex == fragment.reminds.size()) {
                    fragment.remindIndex = 0;
                }
                //发送延迟消息
                Message message = Message.obtain();
                message.what = 256;
                // Posted through fragment.handler rather than this instance.
                fragment.handler.sendMessageDelayed(message, 3000);
            }
            default:
                break;
        }

    }
}
