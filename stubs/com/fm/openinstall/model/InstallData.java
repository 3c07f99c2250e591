// Stand-in for the OpenInstall SDK (install/wake-up attribution, not served): the install data that the SDK core parses from a reply.
package com.fm.openinstall.model;

public class InstallData {
    private String channel;
    private String data;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setData(String data) {
        this.data = data;
    }
}
