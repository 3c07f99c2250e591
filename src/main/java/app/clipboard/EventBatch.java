package app.clipboard;

/** A batch of collected events, kept in ReferrerStorage until it is sent. */
public class EventBatch {
}
