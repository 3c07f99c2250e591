/*
 * Reply packet made of a 2-byte sequence, a byte that combines the encoding flags and the charset,
 * a payload with a varint length, and a message with a one-byte length. The payload is kept as raw
 * bytes when the encoding flags equal 192, and as text otherwise. It also carries a status that
 * starts at 1 and an ActionTask handler; both go through accessors and are not written to the
 * wire. encode additionally raises a header flag bit when its output reaches 512 bytes.
 */
package com.igexin.push.protocol;

import com.igexin.push.timer.ActionTask;

public class ResultPacket extends BasePacket {
    public String message;
    public Object payload;
    public int encodingFlags;
    public int sequence;
    public String charset;
    public int status;
    public ActionTask resultHandler;

    public ResultPacket() {
        this.charset = "UTF-8";
        this.status = 1;
        this.packetType = 27;
        this.packetFlags = 20;
    }

    public final void setChunked() {
        // Sets the top bits to 64. Payload handling treats this as text, because only 192 selects
        // raw bytes.
        this.encodingFlags = 64;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setResultHandler(ActionTask resultHandler) {
        this.resultHandler = resultHandler;
    }

    @Override
    public void decode(byte[] data) {
        this.sequence = com.igexin.base.core.util.ByteUtils.readShort(data, 0);
        this.encodingFlags = data[2] & 192;
        this.charset = this.charsetName(data[2]);
        // Varint length, most significant group first. Example: a single byte 0x05 gives length 5,
        // and the payload starts at offset 4.
        int shifted = 0;
        int offset = 3;
        // Length prefix: 7 bits per byte, a set high bit means another byte follows
        int payloadLength;
        while (true) {
            payloadLength = shifted | data[offset] & 127;
            if ((data[offset] & 128) == 0) {
                break;
            }

            shifted = payloadLength << 7;
            ++offset;
        }

        ++offset;
        if (payloadLength > 0) {
            if (this.encodingFlags == 192) {
                this.payload = new byte[payloadLength];
                System.arraycopy(data, offset, this.payload, 0, payloadLength);
            } else {
                try {
                    this.payload = new String(data, offset, payloadLength, this.charset);
                } catch (Exception e) {
                }
            }
        }

        int messageLengthOffset = offset + payloadLength;
        // The message length byte is optional; if the buffer ends here the length is taken as 0.
        int messageLength = data.length > messageLengthOffset ? data[messageLengthOffset] & 255 : 0;
        int messageOffset = messageLengthOffset + 1;
        // Needs at least one byte after the length byte. Example: a zero length at the very last
        // byte leaves message unset.
        if (data.length > messageOffset) {
            try {
                this.message = new String(data, messageOffset, messageLength, this.charset);
            } catch (Exception e) {
            }
        }

    }

    @Override
    public byte[] encode() {
        byte[] packet = null;

        try {
            byte[] messageBytes = this.message.getBytes(this.charset);
            byte[] payloadBytes;
            // An empty-string payload is written as length 0 with no bytes.
            if ("".equals(this.payload)) {
                payloadBytes = null;
            } else if (this.encodingFlags == 192) {
                payloadBytes = (byte[]) this.payload;
            } else {
                payloadBytes = ((String) this.payload).getBytes(this.charset);
            }

            int payloadLength;
            if (payloadBytes == null) {
                payloadLength = 0;
            } else {
                payloadLength = payloadBytes.length;
            }

            byte[] lengthBytes = com.igexin.base.core.util.ByteUtils.encodeVarInt(payloadLength);
            // The 4 fixed bytes are 2 sequence, 1 flags/charset and 1 message length.
            packet = new byte[lengthBytes.length + 4 + payloadLength + messageBytes.length];
            int offset = com.igexin.base.core.util.ByteUtils.writeShort(this.sequence, packet, 0);
            offset += com.igexin.base.core.util.ByteUtils.writeByte(this.encodingFlags | this.charsetFlag(this.charset), packet, offset);
            offset += com.igexin.base.core.util.ByteUtils.writeBytes(lengthBytes, 0, packet, offset, lengthBytes.length);
            if (payloadLength > 0) {
                offset += com.igexin.base.core.util.ByteUtils.writeBytes(payloadBytes, 0, packet, offset, payloadLength);
            }

            // The message bytes go just after their length byte, because writeByte returns the
            // count it wrote.
            com.igexin.base.core.util.ByteUtils.writeBytes(messageBytes, 0, packet, offset + com.igexin.base.core.util.ByteUtils.writeByte(messageBytes.length, packet, offset), messageBytes.length);
        } catch (Exception e) {
        }

        // Large packets are flagged in the header
        if (packet != null && packet.length >= 512) {
            // Bit 128 is only ever set here, never cleared. Example: a 600-byte result turns flags
            // 20 into 148.
            this.packetFlags |= 128;
        }

        return packet;
    }

    public int getStatus() {
        return this.status;
    }

    public ActionTask getResultHandler() {
        return this.resultHandler;
    }
}
