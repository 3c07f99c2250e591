/*
 * Grows the reward fragment's displayed amount by 0.0000001 per active count on each run, so an
 * activeCount of 3 adds 0.0000003.
 */
package com.ixdarix.knowchat.group.invite;

import java.math.BigDecimal;

/**
 * 累加金额
 */
class AddFeeRunnable implements Runnable {

    final RewardTickTask task;

    AddFeeRunnable(RewardTickTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        BigDecimal itemBigDecimal=new BigDecimal("0.0000001");
        BigDecimal mutileCount=itemBigDecimal.multiply(new BigDecimal(task.activeCount));
        // On the first run the value is seeded from task.balance before anything is added.
        if (task.fragment.animatedValue == null) {
            task.fragment.animatedValue = task.balance;
        }
        task.fragment.animatedValue = task.fragment.animatedValue.add(mutileCount);

    }
}
