// Stand-in for the Aliyun editor SDK (not served): the clips of the project being edited.
package com.aliyun.qupai.editor;

import com.aliyun.svideo.sdk.external.struct.common.AliyunClip;

import java.util.List;

public interface AliyunIClipConstructor {

    List<AliyunClip> getAllClips();
}
