// Stand-in for the Aliyun short-video SDK (not served): how the editor preview fills its view.
package com.aliyun.svideo.sdk.external.struct.common;

public enum VideoDisplayMode { SCALE, FILL }
