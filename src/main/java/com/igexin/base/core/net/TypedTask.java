/*
 * Task type whose getKind always reports the fixed kind code 2049.
 */
package com.igexin.base.core.net;

import com.igexin.scheduler.AbstractTask;

public class TypedTask extends AbstractTask {
    @Override
    public int getKind() {
        return 2049;
    }
}
