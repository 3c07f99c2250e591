package app.sdk.store;

import android.content.Context;
import android.content.SharedPreferences;

/** Referrer values stored per install id, in the SDK's own preferences. */
public class InstallStore {
    private final SharedPreferences prefs;

    private InstallStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("install_store", Context.MODE_PRIVATE);
    }

    public static InstallStore create(Context context) {
        return new InstallStore(context);
    }

    public void save(String installId, String value) {
        prefs.edit().putString(String.valueOf(installId), value).apply();
    }

    public String load(String installId) {
        return prefs.getString(String.valueOf(installId), "");
    }
}
