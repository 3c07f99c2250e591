/*
 * Adapts a raw observer to boolean results: each emitted item is cast to Boolean and handed to
 * onResult.
 */
package com.ixdarix.knowchat.common.callback;

import io.reactivex.disposables.Disposable;

public abstract class BooleanSubscriber extends BaseSubscriber {

    @Override
    public void onNext(Object result) {
        // A non-Boolean item throws ClassCastException here, and a null item fails when it is
        // unboxed for onResult's primitive boolean.
        handleResult((Boolean) result);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        super.onSubscribe(disposable);
    }

    public void handleResult(Boolean obj) {
        onResult(obj);
    }

    public abstract void onResult(boolean t);
}
