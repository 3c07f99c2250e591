package app.util;

/** The clock the core handler reads (wall-clock time). */
public class TimeSource {
}
