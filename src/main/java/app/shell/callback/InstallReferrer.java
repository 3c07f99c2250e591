package app.shell.callback;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The install referrer: its value (the install id it carries) and the Android id, parsed from the
 * referrer string (JSON with "value" and "androidId", or the plain value).
 */
public class InstallReferrer {
    private String value = "";
    private String androidId = "";

    public static InstallReferrer parse(String referrer) {
        InstallReferrer result = new InstallReferrer();
        if (TextUtils.isEmpty(referrer)) {
            return result;
        }
        try {
            JSONObject json = new JSONObject(referrer);
            result.value = json.optString("value");
            result.androidId = json.optString("androidId");
        } catch (Exception notJson) {
            result.value = referrer;
        }
        return result;
    }

    public String getValue() {
        return value;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void update(InstallReferrer other) {
        if (other != null) {
            value = other.value;
            androidId = other.androidId;
        }
    }

    /** Clears the Android id; the value stays for buildParams. */
    public void reset() {
        androidId = "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InstallReferrer)) {
            return false;
        }
        InstallReferrer other = (InstallReferrer) o;
        return TextUtils.equals(value, other.value) && TextUtils.equals(androidId, other.androidId);
    }

    @Override
    public int hashCode() {
        return (value == null ? 0 : value.hashCode()) * 31 + (androidId == null ? 0 : androidId.hashCode());
    }
}
