/*
 * Loads a named SharedPreferences off the calling thread: load wraps a PrefsLoadTask in a
 * FutureTask and hands it to one worker thread. The returned Future yields the loaded prefs, and
 * the callback runs on that worker before the Future completes.
 */
package app.prefs2;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * 异步prefs加载器类。
 */
public class AsyncPrefsLoader {

    private final Executor executor;

    /**
     * 构造函数，创建用于执行加载任务的单线程执行器。
     */
    public AsyncPrefsLoader() {
        // With a single worker, loads run one at a time in submission order, so a slow load delays
        // every later one.
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * 启动加载任务，并返回一个Future对象以获取加载结果。
     * 
     * @param context 上下文。
     * @param prefsName SharedPreferences的名字。
     * @param callback 加载完成后的回调。
     * @return 用于获取加载结果的Future对象。
     */
    public Future load(Context context, String prefsName, PrefsLoadCallback callback) {
        PrefsLoadTask task = new PrefsLoadTask(context, prefsName, callback);
        FutureTask future = new FutureTask(task);
        executor.execute(future);
        return future;
    }
}
