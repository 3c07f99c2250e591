/*
 * Reads and writes a client identity record made of an 8-byte client id followed by a
 * length-prefixed device id and, when present, a length-prefixed app key and a length-prefixed
 * secret. decode moves one offset left to right past each one-byte length and its bytes. It stops
 * at whichever field the buffer no longer reaches, so shorter records leave the later strings at
 * their empty defaults. encode writes the same layout, and chooses the short form with the device
 * id only whenever the app key or the secret is empty.
 */
package com.igexin.push.protocol;

import android.text.TextUtils;

public class ClientInfoPacket extends BasePacket {
    public String deviceId = "";
    public long clientId;
    public String appKey = "";
    public String secret = "";

    public ClientInfoPacket() {
        this.packetType = 9;
    }

    /**
     * Gives an empty string instead of an exception when the bytes cannot be decoded, so a bad
     * field still leaves a usable value.
     */
    private String decodeUtf8(byte[] data, int offset, int length) {
        try {
            return new String(data, offset, length, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void decode(byte[] data) {
        // Bytes 0 to 7 hold the client id, and the optional string fields start at offset 8.
        this.clientId = com.igexin.base.core.util.ByteUtils.readLong(data, 0);
        int length = data.length;
        int offset = 8;
        if (length > 8) {
            // The 255 mask reads the length as unsigned (0 to 255). Example: data[8] = 5 puts the
            // device id in bytes 9 to 13, and the next length byte at 14.
            int deviceIdLength = data[8] & 255;
            if (deviceIdLength > 0) {
                this.deviceId = this.decodeUtf8(data, 9, deviceIdLength);
                offset = deviceIdLength + 9;
            } else {
                // A zero length still consumes its own length byte, so the next field starts at 9.
                offset = 9;
            }
        }

        // Each later field is read only when a length byte for it exists, which lets an older,
        // shorter record decode cleanly.
        if (data.length > offset) {
            int appKeyOffset = offset + 1;
            int appKeyLength = data[offset] & 255;
            if (appKeyLength > 0) {
                this.appKey = this.decodeUtf8(data, appKeyOffset, appKeyLength);
                offset = appKeyLength + appKeyOffset;
            } else {
                offset = appKeyOffset;
            }
        }

        if (data.length > offset) {
            int secretOffset = offset + 1;
            int secretLength = data[offset] & 255;
            if (secretLength > 0) {
                this.secret = this.decodeUtf8(data, secretOffset, secretLength);
            }
        }
    }

    @Override
    public byte[] encode() {
        byte[] packet;
        // Short form: both the app key and the secret are dropped if either is empty, giving 8 + 1
        // + device id bytes. Example: device id "abc" gives 12 bytes.
        if (TextUtils.isEmpty(this.appKey) || TextUtils.isEmpty(this.secret)) {
            byte[] deviceIdBytes = this.deviceId.getBytes();
            packet = new byte[deviceIdBytes.length + 8 + 1];
            com.igexin.base.core.util.ByteUtils.writeLong(this.clientId, packet, 0);
            com.igexin.base.core.util.ByteUtils.writeByte(deviceIdBytes.length, packet, 8);
            System.arraycopy(deviceIdBytes, 0, packet, 9, deviceIdBytes.length);
        } else {
            byte[] deviceIdBytes = this.deviceId.getBytes();
            byte[] appKeyBytes = this.appKey.getBytes();
            byte[] secretBytes = this.secret.getBytes();
            // The 3 extra bytes are the one-byte length prefixes of the three strings.
            packet = new byte[deviceIdBytes.length + 8 + appKeyBytes.length + secretBytes.length + 3];
            com.igexin.base.core.util.ByteUtils.writeLong(this.clientId, packet, 0);
            com.igexin.base.core.util.ByteUtils.writeByte(deviceIdBytes.length, packet, 8);
            System.arraycopy(deviceIdBytes, 0, packet, 9, deviceIdBytes.length);
            int offset = 9 + deviceIdBytes.length;
            int appKeyLength = appKeyBytes.length;
            int appKeyOffset = offset + 1;
            com.igexin.base.core.util.ByteUtils.writeByte(appKeyLength, packet, offset);
            System.arraycopy(appKeyBytes, 0, packet, appKeyOffset, appKeyBytes.length);
            // The secret's length byte follows directly after the app key bytes, matching the
            // order decode reads them.
            int secretOffset = appKeyOffset + appKeyBytes.length;
            com.igexin.base.core.util.ByteUtils.writeByte(secretBytes.length, packet, secretOffset);
            System.arraycopy(secretBytes, 0, packet, secretOffset + 1, secretBytes.length);
        }

        return packet;
    }
}
