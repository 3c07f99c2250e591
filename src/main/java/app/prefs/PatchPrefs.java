package app.prefs;

/** The hot-patch check's debug switch (verbose logs while on). */
public final class PatchPrefs {
    private static volatile boolean debug;

    private PatchPrefs() {
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean value) {
        debug = value;
    }
}
