/*
 * Callback pair notified when something enters a state and when it leaves it.
 */
package com.ixdarix.knowchat.common.callback2;

public interface StateListener {
    //进入状态
    void onEnter();

    //退出状态
    void onExit();
}
