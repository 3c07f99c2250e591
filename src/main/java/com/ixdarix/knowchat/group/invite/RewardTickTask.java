/*
 * One-second tick for the reward fragment's balance count. Timer runs it off the main thread, so
 * each tick posts an AddFeeRunnable, with the active count and starting balance, to the fragment's
 * main-thread handler.
 */
package com.ixdarix.knowchat.group.invite;

import java.math.BigDecimal;
import java.util.TimerTask;

class RewardTickTask extends TimerTask {
    final int activeCount;
    final BigDecimal balance;
    final InviteRewardFragment fragment;

    RewardTickTask(InviteRewardFragment value, final int activeCount, final BigDecimal balance) {
        this.fragment = value;
        this.activeCount = activeCount;
        this.balance = balance;
    }

    @Override
    public void run() {
        fragment.mainHandler.post(new AddFeeRunnable(this));
    }
}
