/*
 * A popup-queue task holding an activity. When executed, it starts MaleSayHelloDialogActivity with
 * the recommendations from the parsed response. getCode reports the fixed value 3.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.app.Activity;

import com.ixdarix.knowchat.common.dialog.ActivityHolder;
import com.ixdarix.knowchat.network.newpack.topack.SayHelloRecommendGoddessBrowseToPack;
import com.ixdarix.knowchat.view.dialog.MaleSayHelloDialogActivity;

//显示Dialog的任务
class SayHelloDialogTask extends ActivityHolder {

    final SayHelloResponseListener listener;
    final SayHelloRecommendGoddessBrowseToPack pack;

    SayHelloDialogTask(SayHelloResponseListener listener, Activity activity, SayHelloRecommendGoddessBrowseToPack pack) {
        super(activity);
        this.listener = listener;
        this.pack = pack;
    }

    @Override
    public void execute() {
        // The dialog activity is started from the owner fragment's context, reached through the
        // listener, not from the activity held by the base class.
        MaleSayHelloDialogActivity.start(listener.owner.context,
                pack.getSayHelloRecommends());
    }

    @Override
    public int getCode() {
        return 3;
    }
}
