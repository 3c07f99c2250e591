/*
 * Holds a peer id and name, both empty by default, plus an online flag.
 */
package com.ixdarix.knowchat.event;

public class ChatPeer {
    public String peerId = "";
    public String peerName = "";
    public boolean online;
}
