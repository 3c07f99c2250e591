// Stand-in for the Aliyun player SDK (not served): the VOD player.
package com.aliyun.player;

public interface AliPlayer extends IPlayer {
}
