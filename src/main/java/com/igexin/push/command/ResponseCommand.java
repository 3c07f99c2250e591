/*
 * Task type whose only behavior is reporting the fixed command id 65552, which subclasses cannot
 * override.
 */
package com.igexin.push.command;

import com.igexin.scheduler.AbstractTask;

public class ResponseCommand extends AbstractTask {
    @Override
    public final int getCommandId() {
        return 65552;
    }
}
