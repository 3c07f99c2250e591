// Stand-in for the Aliyun player SDK (not served): player information kinds.
package com.aliyun.player.bean;

public enum InfoCode { Unknown, LoopingStart, CurrentPosition, BufferedPosition, AutoPlayStart }
