// Stand-in for the Aliyun recorder SDK (not served): the recorded parts and the duration limits.
package com.aliyun.recorder.supply;

import java.util.List;

public interface AliyunIClipManager {

    void setMaxDuration(int maxDurationMs);

    void setMinDuration(int minDurationMs);

    int getMaxDuration();

    int getMinDuration();

    /** Total recorded milliseconds. */
    int getDuration();

    int getPartCount();

    List<String> getVideoPathList();

    void deletePart();

    void deleteAllPart();
}
