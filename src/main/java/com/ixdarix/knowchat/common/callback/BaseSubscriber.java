/*
 * Base RxJava observer whose subscribe and completion callbacks do nothing and whose error
 * callback only prints the stack trace, leaving onNext to subclasses.
 */
package com.ixdarix.knowchat.common.callback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
