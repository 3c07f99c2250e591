// Stand-in for the renamed RxJava observer type of reactive.core (the in-tree RxBinding copy under
// com.example.binding uses it; not served): passes values, errors and the subscription's Disposable
// on to the real io.reactivex Observer that subscribed.
package reactive.core;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class Observer2<T> {
    private final Observer<? super T> actual;

    Observer2(Observer<? super T> actual) {
        this.actual = actual;
    }

    public void setDisposable(Disposable disposable) {
        actual.onSubscribe(disposable);
    }

    public void onNext(T value) {
        actual.onNext(value);
    }

    public void onError(Throwable error) {
        actual.onError(error);
    }
}
