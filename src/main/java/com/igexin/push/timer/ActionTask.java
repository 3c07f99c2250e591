/*
 * One-shot timed task that, once its delay elapses, passes the stored server config and key to the
 * ActionManager handler's dispatch.
 */
package com.igexin.push.timer;

import com.igexin.push.core.command.ActionManager;
import com.igexin.push.core.model.ServerConfig;

public class ActionTask extends TimedTask {
    private ServerConfig target;
    private String key;

    /**
     * The delay goes to TimedTask as a relative delay in milliseconds, so scheduling starts at
     * construction.
     */
    public ActionTask(ServerConfig target, String key, long delay) {
        super(delay);
        inQueue = false;
        this.target = target;
        this.key = key;
    }

    @Override
    protected void execute() {
        ActionManager.getHandler().dispatch(target, key);
    }

    @Override
    public void removeIfCancelled() {
        super.removeIfCancelled();
    }

    @Override
    public int getType() {
        return 0;
    }

}
