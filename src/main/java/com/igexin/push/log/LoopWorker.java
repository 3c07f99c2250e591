/*
 * Base for tasks whose work runs once when the worker begins: begin runs the superclass setup,
 * then the subclass's doWork. stop only marks the task suspended.
 */
package com.igexin.push.log;

import com.igexin.scheduler.ScheduledTask;

public abstract class LoopWorker extends ScheduledTask {
    public LoopWorker()
    {
        super(20160818);
    }

    @Override
    public void stop() {
        suspended = true;
    }

    @Override
    public void removeIfCancelled() {
        super.removeIfCancelled();
    }

    protected abstract void doWork();

    @Override
    protected void run() {

    }

    @Override
    public int getWorkerId() {
        return 20160818;
    }

    @Override
    public void begin() {
        super.begin();
        doWork();
    }
}
