/*
 * Holds a simple message packet, command 0x10, and converts it to and from bytes. parseMsgBytes
 * reads fixed offsets from a received packet, while getSimpleMessage writes a packet with a
 * different, shorter header into a fixed buffer.
 */
package com.zalsatia.core.entity;

import com.ixdarix.knowchat.utils.StringUtils;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * 简单消息，只有消息状态回执
 */
public class SimpleMessage {
    public static final byte COMMAND_SIMPLE_MESSAGE = 0x10;

    /**
     * 保留字
     */
    public String reserve;
    public byte version;
    public byte command;
    /**
     * Bounds of the slice the manager sends back as a receipt; as signed bytes they can only point
     * within offsets 0 to 127, and a negative value makes copyOfRange throw.
     */
    public byte backValueStart;
    public byte backValueStop;
    public String noticeUnid;
    public byte initial;
    public String takeNode;
    public String sendNode;
    public String noticeBody;

    public byte[] getSimpleMessage(SimpleMessage simpleMessage) {
        // The buffer is always 1000 bytes and is returned untrimmed, so unused space stays zero.
        byte[] message = new byte[1000];
        try {
            // A null id or node throws here, and so does content longer than 1000 bytes; in both
            // cases the catch returns null.
            byte[] uniqueId44Byte = simpleMessage.noticeUnid.getBytes("UTF-8");
            byte[] sendNode44Byte = simpleMessage.sendNode.getBytes("UTF-8");
            byte[] recvNode44Byte = simpleMessage.takeNode.getBytes("UTF-8");
            // The body is written only when non-empty; otherwise the packet ends after the
            // receiving node.
            if (StringUtils.isNotEmpty(simpleMessage.noticeBody)) {
                byte[] noticeBytes = simpleMessage.noticeBody.getBytes("UTF-8");
                ByteBuffer byteBuffer = ByteBuffer.wrap(message);
                byteBuffer.put(ZalsaTiaConstant.VERSION);
                byteBuffer.put(simpleMessage.command);
                byteBuffer.put(uniqueId44Byte);
                byteBuffer.put(sendNode44Byte);
                byteBuffer.put(recvNode44Byte);
                byteBuffer.put(noticeBytes);
            } else {
                ByteBuffer byteBuffer = ByteBuffer.wrap(message);
                byteBuffer.put(ZalsaTiaConstant.VERSION);
                byteBuffer.put(simpleMessage.command);
                byteBuffer.put(uniqueId44Byte);
                byteBuffer.put(sendNode44Byte);
                byteBuffer.put(recvNode44Byte);
            }
            return message;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads this layout: byte 0 initial, 1 version, 2 command, 3 to 6 reserve, 7 and 8 receipt
     * bounds, 9 to 44 the 36-byte notice id, 45 to 76 sender node, 77 to 108 receiving node, then
     * the body. Strings are decoded with the platform default charset.
     */
    public static SimpleMessage parseMsgBytes(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        SimpleMessage simpleMessage = new SimpleMessage();
        simpleMessage.initial = bytes[0];
        simpleMessage.version = bytes[1];
        simpleMessage.command = bytes[2];
        if (bytes.length >= 7) {
            simpleMessage.reserve = new String(Arrays.copyOfRange(bytes, 3, 7));
        }
        // These reads are not guarded: a packet under 9 bytes throws, and one under 45 bytes gets
        // a notice id padded with zero bytes by copyOfRange.
        simpleMessage.backValueStart = bytes[7];
        simpleMessage.backValueStop = bytes[8];
        simpleMessage.noticeUnid = new String(Arrays.copyOfRange(bytes, 9, 45));
        if (bytes.length >= 77) {
            simpleMessage.sendNode = new String(Arrays.copyOfRange(bytes, 45, 77));
        }
        // takeNode and noticeBody appear together only at 109 bytes or more, and exactly 109 bytes
        // gives an empty body.
        if (bytes.length >= 109) {
            simpleMessage.takeNode = new String(Arrays.copyOfRange(bytes, 77, 109));
            simpleMessage.noticeBody = new String(Arrays.copyOfRange(bytes, 109, bytes.length));
        }
        return simpleMessage;
    }
}
