/*
 * Ring timer tick that reposts itself through the activity's uiHandler. After the answer click it
 * animates a connecting label and ends the call once a set count is reached. Otherwise it counts
 * ring seconds and asks for the screen to close at 59.
 */
package com.zalravan.provide;

import android.os.Message;

import com.ixdarix.meeu.R;

class DialingTickRunnable implements Runnable {
    final NimIncomingReceivedActivity activity;

    DialingTickRunnable(NimIncomingReceivedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.ringSeconds += 1;
        if (activity.answerClicked) {
            activity.tipsView.setTextColor(activity.getResources().getColor(R.color.kc_white));
            // The remainder cycles the dots: tick 1 shows three, tick 2 one, tick 3 two, then the
            // cycle repeats.
            if (activity.ringSeconds % 3 == 1) {
                activity.tipsView.setText("正在接通中...");
            } else if (activity.ringSeconds % 3 == 2) {
                activity.tipsView.setText("正在接通中.");
            } else if (activity.ringSeconds % 3 == 0) {
                activity.tipsView.setText("正在接通中..");
            }
            // Call mode "5" waits until tick 40 and reports a cancel; other modes give up at tick
            // 20 with a timeout reason.
            if (!"5".equals(activity.callMode)) {
                if (activity.ringSeconds == 20) {
                    activity.endCallWithReason("超时");
                }
            } else if (activity.ringSeconds == 40) {
                activity.endCallWithReason("对方已取消通话");
            }

            activity.uiHandler.postDelayed(activity.ringTimeoutRunnable, 800);
        } else {
            activity.uiHandler.postDelayed(activity.ringTimeoutRunnable, 1000);

            // Posting the next tick before sending 4097 works out because CallHandler removes
            // ringTimeoutRunnable when it handles that message.
            Message msg = activity.uiHandler.obtainMessage();
            if (activity.ringSeconds == 59) {
                msg.what = 4097;
                activity.uiHandler.sendMessage(msg);
            }
        }
    }
}
