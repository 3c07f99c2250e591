// Stand-in for the missing base of the in-tree RxBinding copy (com.example.binding; RxBinding's
// InitialValueObservable, not served): on subscribe, installs the subclass's listener and emits the
// view's current value first.
package com.example.binding;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class BaseObservable<T> extends Observable<T> {
    @Override
    protected final void subscribeActual(Observer<? super T> observer) {
        subscribeListener(observer);
        observer.onNext(getInitialValue());
    }

    protected abstract void subscribeListener(Observer<? super T> observer);

    protected abstract T getInitialValue();
}
