// Stand-in for the Aliyun editor SDK (not served): builds an editing project from clips.
package com.aliyun.qupai.import_core;

import com.aliyun.svideo.sdk.external.struct.common.AliyunClip;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;

public interface AliyunIImport {

    void setVideoParam(AliyunVideoParam param);

    int addMediaClip(AliyunClip clip);

    /** Writes the project file and returns its path. */
    String generateProjectConfigure();
}
