// Stand-in for the NetEase AVChat SDK (not served): call engine settings.
package com.netease.nimlib.sdk.avchat.model;

import java.util.HashMap;
import java.util.Map;

public class AVChatParameters {

    public static final class Key<T> {

        private final String name;

        Key(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static final Key<Boolean> KEY_VIDEO_FRAME_FILTER = new Key<>("video_frame_filter");
    public static final Key<Boolean> KEY_VIDEO_ROTATE_IN_RENDING = new Key<>("video_rotate_in_rending");
    public static final Key<Integer> KEY_VIDEO_QUALITY = new Key<>("video_quality");
    public static final Key<Integer> KEY_VIDEO_FRAME_FILTER_FORMAT = new Key<>("video_frame_filter_format");
    public static final Key<Boolean> KEY_SERVER_AUDIO_RECORD = new Key<>("server_audio_record");
    public static final Key<Boolean> KEY_SERVER_VIDEO_RECORD = new Key<>("server_video_record");
    public static final Key<Integer> KEY_SERVER_RECORD_MODE = new Key<>("server_record_mode");
    public static final Key<Boolean> KEY_AUDIO_CALL_PROXIMITY = new Key<>("audio_call_proximity");

    final Map<String, Object> values = new HashMap<>();

    public void setBoolean(Key<Boolean> key, boolean value) {
        values.put(key.getName(), value);
    }

    public void setInteger(Key<Integer> key, int value) {
        values.put(key.getName(), value);
    }

    public <T> void set(Key<T> key, T value) {
        values.put(key.getName(), value);
    }

    public boolean getBoolean(Key<Boolean> key) {
        return Boolean.TRUE.equals(values.get(key.getName()));
    }

    public void setAll(AVChatParameters other) {
        values.putAll(other.values);
    }
}
