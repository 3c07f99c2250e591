// Stand-in for the renamed RxJava Observable of reactive.core (the in-tree RxBinding copy under
// com.example.binding extends it; not served): a real io.reactivex Observable whose subclasses receive
// each subscriber as an Observer2.
package reactive.core;

import io.reactivex.Observer;

public abstract class Observable<T> extends io.reactivex.Observable<T> {
    @Override
    protected final void subscribeActual(Observer<? super T> observer) {
        subscribeActual(new Observer2<T>(observer));
    }

    protected abstract void subscribeActual(Observer2<? super T> observer);
}
