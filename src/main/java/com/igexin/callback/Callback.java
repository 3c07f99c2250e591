/*
 * Base callback contract that hands a NetworkEventHandler to handleEvent.
 */
package com.igexin.callback;

import com.igexin.base.core.net.NetworkEventHandler;

public interface Callback
{
    void handleEvent(NetworkEventHandler param);
}
