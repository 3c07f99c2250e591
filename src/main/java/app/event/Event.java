/*
 * Value object for one tracked event: a name, a timestamp, a value and a sticky flag. toString
 * renders the non-null parts as comma-separated text.
 */
package app.event;

import android.text.TextUtils;

public class Event {
    private String name;
    private Long timestamp;
    private Long value;
    private boolean sticky = false;

    /**
     * Stamps the event with the current wall-clock time in milliseconds.
     */
    public Event(String name, Long value) {
        this(name, System.currentTimeMillis(), value);
    }

    public Event(String name, Long timestamp, Long value) {
        this.name = name;
        this.timestamp = timestamp;
        this.value = value;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public boolean isSticky() {
        return sticky;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(name)) {
            sb.append(name).append(",");
        }
        if (timestamp != null) {
            sb.append(timestamp).append(",");
        }
        if (value != null) {
            sb.append(value).append(",");
        }
        // Replaces the trailing comma with a semicolon. Example: name pay, time 1000 and value 5
        // give pay,1000,5; a null name gives 1000,5; all three null give an empty string.
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
            sb.append(";");
        }
        return sb.toString();
    }
}
