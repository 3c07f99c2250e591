// Stand-in for the OpenInstall SDK (install/wake-up attribution, not served): the attribution data (channel and custom data).
package com.fm.openinstall.model;

public class AppData {
    private final String channel;
    private final String data;

    public AppData() {
        this("", "");
    }

    public AppData(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    /** The custom data, a JSON text or "". */
    public String getData() {
        return this.data;
    }

    /** True when neither channel nor data is present. */
    public boolean isEmpty() {
        return (this.channel == null || this.channel.isEmpty()) && (this.data == null || this.data.isEmpty());
    }
}
