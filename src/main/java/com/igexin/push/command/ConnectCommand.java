/*
 * Task type that identifies itself to its AbstractTask base by the fixed command id 65545.
 */
package com.igexin.push.command;

import com.igexin.scheduler.AbstractTask;

public class ConnectCommand extends AbstractTask {
    /**
     * @return the commandId
     */
    @Override
    public final int getCommandId() {
        // The method is final, so subclasses always report this id.
        return 65545;
    }
}
