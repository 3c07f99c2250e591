// Stand-in for the Aliyun short-video SDK (not served): one clip of an editing project.
package com.aliyun.svideo.sdk.external.struct.common;

public abstract class AliyunClip {

    private static int nextId;

    private final int id;
    protected String source;
    protected long startTime;
    protected long endTime;

    protected AliyunClip() {
        synchronized (AliyunClip.class) {
            id = nextId++;
        }
    }

    public int getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
