/*
 * Runs when the countdown hits the wait limit: it stops the scheduler, shows the no-body dialog
 * and reports a timeout for callInfo.
 */
package com.ixdarix.knowchat.group.consume;

class ShutdownTask implements Runnable {


    final CountdownTask countdownTask;

    ShutdownTask(CountdownTask countdownTask) {
        this.countdownTask = countdownTask;
    }

    @Override
    public void run() {
        countdownTask.waitActivity.scheduler.shutdown();
        countdownTask.waitActivity.showNoBodyDialog();
        countdownTask.waitActivity.acquirer.timeOutConsume(countdownTask.waitActivity.callInfo, null);
    }

}
