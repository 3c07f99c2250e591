/*
 * Message packet with a 2-byte sequence, a flags/charset byte, an 8-byte timestamp, a title with a
 * one-byte length, content and an attachment with varint lengths, and optional trailing text with
 * a one-byte length. The top two bits of the third byte decide how content is handled: 192 keeps
 * it as raw bytes, and other values decode it as text in the charset chosen by the same byte.
 * decode reads the fields strictly in order, and each offset comes from where the previous field
 * ends. encode writes the same layout back from the fields.
 */
package com.igexin.push.protocol;

public class PushMsgPacket extends BasePacket {
    private static final String TAG = "com.igexin.push.try.for.break";

    public String secondaryText;
    public int sequence;
    public int flags;
    public long timestamp;
    public String title;
    public Object content;
    public Object attachment;
    public String charset = "UTF-8";

    public PushMsgPacket() {
        this.packetType = 26;
    }

    @Override
    public void decode(byte[] data) {
        this.sequence = com.igexin.base.core.util.ByteUtils.readShort(data, 0);
        // The top two bits become flags, and the same byte is also handed to the inherited
        // charsetName to pick the text charset.
        this.flags = data[2] & 192;
        this.charset = this.charsetName(data[2]);
        // The timestamp fills bytes 3 to 10, and byte 11 is the title length, so the title starts
        // at 12.
        this.timestamp = com.igexin.base.core.util.ByteUtils.readLong(data, 3);
        int titleLength = data[11] & 255;

        try {
            this.title = new String(data, 12, titleLength, this.charset);
        } catch (Exception e) {
            this.title = "";
        }

        int contentOffset = 12 + titleLength;
        // Length prefix: 7 bits per byte, a set high bit means another byte follows
        int contentShifted = 0;
        int contentLength;
        while (true) {
            // The most significant 7-bit group comes first. Example: 0x96 0x01 gives 22, then the
            // high bit is set so 22 << 7 | 1 = 2817.
            contentLength = contentShifted | data[contentOffset] & 127;
            if ((data[contentOffset] & 128) == 0) {
                break;
            }

            contentShifted = contentLength << 7;
            ++contentOffset;
        }

        // Steps past the last length byte onto the first content byte.
        ++contentOffset;
        if (contentLength > 0) {
            // Flags 192 copy the content as raw bytes. Otherwise it is decoded as text, and a
            // decoding failure leaves content unchanged.
            if (this.flags == 192) {
                this.content = new byte[contentLength];
                System.arraycopy(data, contentOffset, this.content, 0, contentLength);
            } else {
                try {
                    this.content = new String(data, contentOffset, contentLength, this.charset);
                } catch (Exception e) {
                }
            }
        }

        int attachmentOffset = contentOffset + contentLength;
        int attachmentShifted = 0;
        int attachmentLength;
        while (true) {
            attachmentLength = attachmentShifted | data[attachmentOffset] & 127;
            if ((data[attachmentOffset] & 128) == 0) {
                break;
            }

            attachmentShifted = attachmentLength << 7;
            ++attachmentOffset;
        }

        ++attachmentOffset;
        if (attachmentLength > 0) {
            // The attachment is kept as raw bytes whatever the flags are.
            this.attachment = new byte[attachmentLength];
            System.arraycopy(data, attachmentOffset, this.attachment, 0, attachmentLength);
        }

        int offset = attachmentOffset + attachmentLength;
        // Trailing text is optional and is read only when bytes remain after the attachment.
        if (data.length > offset) {
            int textOffset = offset + 1;
            int textLength = data[offset] & 255;

            try {
                this.secondaryText = new String(data, textOffset, textLength, this.charset);
            } catch (Exception e) {
            }
        }

    }

    public final boolean isEncrypted() {
        boolean encrypted = false;
        // Only flag value 128 counts as encrypted; 192 (raw bytes) does not.
        if (this.flags == 128) {
            encrypted = true;
        }

        return encrypted;
    }

    @Override
    public byte[] encode() {
        byte[] packet = null;

        try {
            // Any exception in this block, such as from a null title or null text, or content of
            // the wrong type for the flags, is swallowed, and encode then returns null.
            byte[] titleBytes = this.title.getBytes(this.charset);
            byte[] secondaryBytes = this.secondaryText.getBytes(this.charset);
            byte[] contentBytes;
            // An empty-string content is encoded as length 0 with no bytes.
            if ("".equals(this.content)) {
                contentBytes = null;
            } else if (this.flags == 192) {
                contentBytes = (byte[]) this.content;
            } else {
                contentBytes = ((String) this.content).getBytes(this.charset);
            }

            byte[] attachmentBytes;
            if (this.attachment != null) {
                attachmentBytes = (byte[]) this.attachment;
            } else {
                attachmentBytes = null;
            }

            int contentLength;
            if (contentBytes == null) {
                contentLength = 0;
            } else {
                contentLength = contentBytes.length;
            }

            int attachmentLength;
            if (attachmentBytes == null) {
                attachmentLength = 0;
            } else {
                attachmentLength = attachmentBytes.length;
            }

            byte[] contentLengthBytes = com.igexin.base.core.util.ByteUtils.encodeVarInt(contentLength);
            byte[] attachmentLengthBytes = com.igexin.base.core.util.ByteUtils.encodeVarInt(attachmentLength);
            // The 13 fixed bytes are 2 sequence, 1 flags/charset, 8 timestamp, 1 title length and
            // 1 trailing-text length.
            packet = new byte[contentLengthBytes.length + attachmentLengthBytes.length + titleBytes.length + contentLength + attachmentLength + secondaryBytes.length + 13];
            int offset = com.igexin.base.core.util.ByteUtils.writeShort(this.sequence, packet, 0);
            // Combines the inherited charsetFlag with the top-bit flags into one byte, the reverse
            // of the split in decode.
            offset += com.igexin.base.core.util.ByteUtils.writeByte(this.charsetFlag(this.charset) | this.flags, packet, offset);
            offset += com.igexin.base.core.util.ByteUtils.writeLong(this.timestamp, packet, offset);
            offset += com.igexin.base.core.util.ByteUtils.writeByte(titleBytes.length, packet, offset);
            offset += com.igexin.base.core.util.ByteUtils.writeBytes(titleBytes, 0, packet, offset, titleBytes.length);
            offset += com.igexin.base.core.util.ByteUtils.writeBytes(contentLengthBytes, 0, packet, offset, contentLengthBytes.length);
            if (contentLength > 0) {
                offset += com.igexin.base.core.util.ByteUtils.writeBytes(contentBytes, 0, packet, offset, contentLength);
            }

            offset += com.igexin.base.core.util.ByteUtils.writeBytes(attachmentLengthBytes, 0, packet, offset, attachmentLengthBytes.length);
            if (attachmentLength > 0) {
                offset += com.igexin.base.core.util.ByteUtils.writeBytes(attachmentBytes, 0, packet, offset, attachmentLength);
            }

            // writeByte returns the count it wrote, so the text is placed just after its own
            // length byte.
            com.igexin.base.core.util.ByteUtils.writeBytes(secondaryBytes, 0, packet, offset + com.igexin.base.core.util.ByteUtils.writeByte(secondaryBytes.length, packet, offset), secondaryBytes.length);
        } catch (Exception e) {
        }

        return packet;
    }
}
