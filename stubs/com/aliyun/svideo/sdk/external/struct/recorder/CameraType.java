// Stand-in for the Aliyun recorder SDK (not served): cameras.
package com.aliyun.svideo.sdk.external.struct.recorder;

public enum CameraType { BACK, FRONT }
