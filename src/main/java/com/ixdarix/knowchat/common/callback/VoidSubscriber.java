/*
 * Observer that ignores each emitted value and calls onSuccess once per item received.
 */
package com.ixdarix.knowchat.common.callback;

public abstract class VoidSubscriber extends BaseSubscriber<Object> {

    @Override
    public void onNext(Object result) {
        onSuccess();
    }

    public abstract void onSuccess();
}
