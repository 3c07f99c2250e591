// Stand-in for the OpenInstall SDK (install/wake-up attribution, not served): the attribution data (channel and custom data).
package com.fm.openinstall.if_;

public class do__2 {
    private final String channel;
    private final String data;

    public do__2() {
        this("", "");
    }

    public do__2(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    /** The custom data, a JSON text or "". */
    public String if__4() {
        return this.data;
    }

    /** True when neither channel nor data is present. */
    public boolean for__4() {
        return (this.channel == null || this.channel.isEmpty()) && (this.data == null || this.data.isEmpty());
    }
}
