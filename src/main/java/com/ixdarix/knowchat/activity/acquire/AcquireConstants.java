/*
 * Shared string constants for the acquire and consume flow, plus mutable static fields whose
 * values last as long as the process.
 */
package com.ixdarix.knowchat.activity.acquire;

import java.util.List;

public class AcquireConstants {
    public static final String AUDIO = "Audio";
    public static final String VIDEO = "Video";
    public static final String NIM = "NIM";

    /**
     * Holds -1 until some code assigns an id.
     */
    public static long pendingId = -1;
    public static List<String> audioTags;
    public static List<String> videoTags;

    public static final String ACQUIRE = "Acquire";
    public static final String CONSUME = "Consume";
}
