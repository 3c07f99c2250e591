/*
 * Handler callback that launches the note at message.what, advances the view's rotating note
 * index, then asks the view to schedule the next message.
 */
package com.ixdarix.knowchat.group.sound.view;

import android.os.Handler;
import android.os.Message;

class FloatPathHandlerCallback implements Handler.Callback {

    final FloatPathView view;

    FloatPathHandlerCallback(FloatPathView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message message) {
        int messageWhat = message.what;
        view.launchNote(messageWhat);
        view.messageWhat++;
        // Wraps to the first note after the last bitmap.
        if (view.messageWhat == view.noteBitmaps.length) {
            view.messageWhat = 0;
        }
        view.scheduleNext();
        // False lets the Handler's own handleMessage run as well.
        return false;
    }

}
