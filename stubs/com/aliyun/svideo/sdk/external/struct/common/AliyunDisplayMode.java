// Stand-in for the Aliyun short-video SDK (not served): how a clip fills the frame.
package com.aliyun.svideo.sdk.external.struct.common;

public enum AliyunDisplayMode { DEFAULT, FILL }
