/*
 * Holds one key with its value, both starting as empty strings.
 */
package com.ixdarix.knowchat.entity;

/**
 * 键值对，名字是key，内容是value
 *
 */
public class TransmittingTypeRedPacket {

    public String key = "";

    public String value = "";
}
