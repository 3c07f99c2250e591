package com.ixdarix.knowchat.group.consume;

/**
 * grabTime counts ticks of this task. UI work goes through runOnUiThread so views change on the
 * main thread.
 */
class CountdownTask implements Runnable {

    final NewConsumeWaitActivity waitActivity;

    CountdownTask(NewConsumeWaitActivity waitActivity) {
        this.waitActivity = waitActivity;
    }

    @Override
    public void run() {
        ++waitActivity.grabTime;
        //倒计时结束的时候关闭计时器
        if (waitActivity.grabTime == waitActivity.callInfo.level) {
            // The equality check fires only on the exact tick that reaches the wait limit.
            waitActivity.runOnUiThread(new ShutdownTask(this));
        }
        waitActivity.runOnUiThread(new ScrollbarUpdateTask(this));
    }


}
