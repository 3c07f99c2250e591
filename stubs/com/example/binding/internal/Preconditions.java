// Stand-in for an internal of the in-tree RxBinding copy (com.example.binding, not served): view
// observables may only be subscribed on the main thread; elsewhere the subscriber gets an error.
package com.example.binding.internal;

import android.os.Looper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

public final class Preconditions {
    private Preconditions() {
    }

    public static boolean checkMainThread(Observer<?> observer) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onSubscribe(Disposables.empty());
            observer.onError(new IllegalStateException(
                    "Expected to be called on the main thread but was " + Thread.currentThread().getName()));
            return false;
        }
        return true;
    }
}
