/*
 * Receives the SharedPreferences once a load has finished.
 */
package app.prefs2;

import android.content.SharedPreferences;

/**
 * 加载SharedPrefs完成后的回调。
 */
interface PrefsLoadCallback {
    void onLoaded(SharedPreferences prefs);
}
