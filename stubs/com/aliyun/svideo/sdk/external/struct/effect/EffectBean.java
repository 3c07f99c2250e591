// Stand-in for the Aliyun short-video SDK (not served): a music or sound effect for the editor.
package com.aliyun.svideo.sdk.external.struct.effect;

public class EffectBean {

    private String path;
    private long startTime;
    private long streamStartTime;
    private long duration;
    private long streamDuration;
    private int weight;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStreamStartTime(long streamStartTime) {
        this.streamStartTime = streamStartTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStreamDuration(long streamDuration) {
        this.streamDuration = streamDuration;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
