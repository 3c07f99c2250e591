package com.ixdarix.meeu;

/** Build constants of the app package com.ixdarix.meeu (what the Android build generates). */
public final class BuildConfig {
    public static final boolean DEBUG = false;

    private BuildConfig() {
    }
}
