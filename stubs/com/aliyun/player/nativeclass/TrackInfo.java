// Stand-in for the Aliyun player SDK (not served): a stream track (none without media).
package com.aliyun.player.nativeclass;

public class TrackInfo {
}
