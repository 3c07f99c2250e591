// Stand-in for the renamed RxJava CompositeDisposable of reactive.core (not served): a disposable that
// can be disposed once and tells whether it was.
package reactive.core.disposables;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class DisposableHolder implements Disposable {
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
