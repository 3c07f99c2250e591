/*
 * Builds the two 41-byte heartbeat packets sent for a node: full, with command 1 and final byte 1,
 * and offline, with command 3 and final byte 2. Both write a zero byte, the protocol version, the
 * command, four reserve bytes, the UTF-8 node id and two trailing bytes, and both return null when
 * building fails. The builders read the instance passed in rather than this one, and callers pass
 * the pack itself.
 */
package com.zalsatia.core.entity;

import com.ixdarix.knowchat.utils.StringUtils;

import java.nio.ByteBuffer;

/**
 * 心跳包
 */
public class HeartBeatPack {
    public static final byte COMMAND_FULL_HEARTBEAT = 1;
    public static final byte COMMAND_OFFLINE_HEARTBEAT = 3;

    /**
     * 保留字
     */
    public String reserve;
    public byte version;
    public byte command;
    public byte systemID;
    public byte statusID;
    public String nodeUnid;
    public byte initial;

    public HeartBeatPack(final String nodeUnid) {
        this.nodeUnid = nodeUnid;
    }

    public byte[] getFullHeartBeat(HeartBeatPack heartBeatMessage) {
        try {
            byte[] message = new byte[41];
            byte[] reserveByte = new byte[4];
            // The reserve takes at most 4 UTF-8 bytes: "abcdef" keeps "abcd", while "ab" leaves
            // the last two bytes zero; a null or empty reserve gives four zeros.
            if (StringUtils.isNotEmpty(heartBeatMessage.reserve)) {
                byte[] temp = heartBeatMessage.reserve.getBytes("UTF-8");
                if (temp.length > 4) {
                    ByteBuffer.wrap(reserveByte).put(temp, 0, 4);
                } else {
                    ByteBuffer.wrap(reserveByte).put(temp);
                }
            }
            // A null id throws here and the catch returns null. The id is not padded, so a shorter
            // one leaves zero bytes at the end, and one too long for the buffer overflows and also
            // yields null.
            byte[] nodeByte = heartBeatMessage.nodeUnid.getBytes("UTF-8");
            ByteBuffer byteBuffer = ByteBuffer.wrap(message);
            byteBuffer.put((byte) 0);
            byteBuffer.put(ZalsaTiaConstant.VERSION);
            byteBuffer.put(COMMAND_FULL_HEARTBEAT);
            byteBuffer.put(reserveByte);
            byteBuffer.put(nodeByte);
            byteBuffer.put((byte) 1);
            byteBuffer.put((byte) 1);
            return message;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public byte[] getOfflineHeartBeat(HeartBeatPack heartBeatMessage) {
        // Unlike in the full packet, a null id is rejected before any work is done.
        if (heartBeatMessage.nodeUnid == null) {
            return null;
        }
        try {
            byte[] message = new byte[41];
            byte[] reserveByte = new byte[4];
            if (StringUtils.isNotEmpty(heartBeatMessage.reserve)) {
                byte[] temp = heartBeatMessage.reserve.getBytes("UTF-8");
                if (temp.length > 4) {
                    ByteBuffer.wrap(reserveByte).put(temp, 0, 4);
                } else {
                    ByteBuffer.wrap(reserveByte).put(temp);
                }
            }
            byte[] nodeByte = heartBeatMessage.nodeUnid.getBytes("UTF-8");
            ByteBuffer byteBuffer = ByteBuffer.wrap(message);
            byteBuffer.put((byte) 0);
            byteBuffer.put(ZalsaTiaConstant.VERSION);
            byteBuffer.put(COMMAND_OFFLINE_HEARTBEAT);
            byteBuffer.put(reserveByte);
            byteBuffer.put(nodeByte);
            byteBuffer.put((byte) 1);
            // Trailing byte 2 marks the offline packet where the full one writes 1.
            byteBuffer.put((byte) 2);
            return message;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
