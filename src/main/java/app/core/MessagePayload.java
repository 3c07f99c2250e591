/*
 * Holder carried in Message.obj. It holds a generic payload (a URI, event or boolean), an optional
 * boxed time and an optional callback, which the handler reads back with casts.
 */
package app.core;

public class MessagePayload {
    private Object payload;
    private Long time;
    private Object callback;

    public MessagePayload(Object service, Long time, Object callback) {
        this.payload = service;
        this.time = time;
        this.callback = callback;
    }

    public Object getPayload() {
        return payload;
    }

    public Object getCallback() {
        return callback;
    }

    public Long getTime() {
        return time;
    }
}
