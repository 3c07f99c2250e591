/*
 * Scheduler task that carries an integer code and always reports the fixed type 65542.
 */
package com.igexin.push.db;

import com.igexin.scheduler.AbstractTask;

public class CodeMessage extends AbstractTask {

    public int code;

    public CodeMessage(int code) {
        this.code = code;
    }

    @Override
    public final int getType() {
        return 65542;
    }
}
