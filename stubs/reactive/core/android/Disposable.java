// Stand-in for the renamed RxAndroid MainThreadDisposable of reactive.core (not served): disposes once,
// running the subclass's onDispose on the main thread (posted there when disposed elsewhere).
package reactive.core.android;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Disposable implements io.reactivex.disposables.Disposable {
    private final AtomicBoolean disposed = new AtomicBoolean();

    @Override
    public final boolean isDisposed() {
        return disposed.get();
    }

    @Override
    public final void dispose() {
        if (disposed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDispose();
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onDispose();
                    }
                });
            }
        }
    }

    protected abstract void onDispose();
}
