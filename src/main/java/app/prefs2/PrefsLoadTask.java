/*
 * Opens a private SharedPreferences by name, hands it to an optional callback, then returns it.
 * call runs this on whatever thread executes the task, while loadPrefs can also be called directly
 * on the caller's thread.
 */
package app.prefs2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;

/**
 * 加载SharedPreferences并在加载完成后通知调用方。
 */
class PrefsLoadTask implements Callable {

    private final Context context;
    private final String name;
    private final PrefsLoadCallback callback;

    public PrefsLoadTask(Context context, String name, PrefsLoadCallback cb) {
        this.context = context;
        this.name = name;
        this.callback = cb;
    }

    @Override
    public Object call() {
        return loadPrefs();
    }

    public SharedPreferences loadPrefs() {
        SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // A null callback is skipped, and the prefs are still returned.
        if (callback != null) {
            callback.onLoaded(prefs);
        }
        return prefs;
    }
}
