package app.prefs2;

/** The core handler's cache of values kept across starts. */
public class PersistentCache {
}
