/*
 * Forwards activity resume events to the host's tracker, and unregisters itself from the
 * application's lifecycle callbacks as soon as any activity is destroyed, so no resume after that
 * first destroy is forwarded.
 */
package app.prefs2;

import android.app.Activity;
import android.app.Application;

/**
 * 将Activity恢复事件转发给宿主的生命周期回调，首个Activity销毁时自行注销。
 */
class ActivityTracker extends ActivityLifecycleBase {

    final TrackerHost host;
    final Application application;

    ActivityTracker(TrackerHost host, Application application) {
        this.host = host;
        this.application = application;
    }

    /** {@inheritDoc} */
    @Override
    public void onActivityDestroyed(Activity activity) {
        // 解除自己的注册
        application.unregisterActivityLifecycleCallbacks(this);
    }

    /** {@inheritDoc} */
    @Override
    public void onActivityResumed(Activity activity) {
        // 通知宿主的跟踪器
        host.tracker.onResumed(activity);
    }
}
