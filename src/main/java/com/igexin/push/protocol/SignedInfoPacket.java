/*
 * Packet of type 96 that sets extra header flags and carries signing data. decode reads a version
 * byte, then an app id, a signature and a token, each with a one-byte length. encode builds its
 * own layout: a zero byte, the app id with a one-byte length, key bytes from the signing helper
 * with a two-byte length, and the signed current time with a one-byte length.
 */
package com.igexin.push.protocol;

public class SignedInfoPacket extends BasePacket {
    public byte[] signature;
    public String appId;
    public String token;
    public byte version;

    public SignedInfoPacket() {
        this.packetType = 96;
        this.packetFlags = 4;
        this.extraPacketFlags |= 16;
    }

    /**
     * Returns an empty string instead of throwing on bytes that cannot be decoded.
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
        // Any out-of-range read stops decoding silently, and the fields read before it keep their
        // new values.
        try {
            this.version = data[0];
            int appIdLength = data[1] & 255;
            this.appId = this.decodeUtf8(data, 2, appIdLength);
            // Each length byte sits right after the previous field. Example: an app id of length 3
            // puts the signature length at byte 5.
            int offset = 2 + appIdLength;
            int signatureOffset = offset + 1;
            int signatureLength = data[offset] & 255;
            this.signature = new byte[signatureLength];
            System.arraycopy(data, signatureOffset, this.signature, 0, signatureLength);
            int tokenOffset = signatureOffset + signatureLength;
            this.token = this.decodeUtf8(data, tokenOffset + 1, data[tokenOffset] & 255);
        } catch (Exception e) {
        }

    }

    @Override
    public byte[] encode() {
        byte[] appIdBytes = this.appId.getBytes();
        // Signs the current Unix time in whole seconds, taken as a 4-byte int.
        byte[] signedTime = com.igexin.push.util.SigningHelper.sign(com.igexin.base.core.util.ByteUtils.intToBytes((int) (System.currentTimeMillis() / 1000L)));
        byte[] keyBytes = com.igexin.push.util.SigningHelper.getKeyBytes();
        // The 4 fixed bytes are the leading zero byte, the app id length byte and the two
        // key-length bytes. The extra 1 is the signed-time length byte.
        byte[] packet = new byte[appIdBytes.length + 4 + keyBytes.length + 1 + signedTime.length];
        int offset = com.igexin.base.core.util.ByteUtils.writeByte(0, packet, 0);
        offset += com.igexin.base.core.util.ByteUtils.writeByte((byte) appIdBytes.length, packet, offset);
        offset += com.igexin.base.core.util.ByteUtils.writeBytes(appIdBytes, 0, packet, offset, appIdBytes.length);
        offset += com.igexin.base.core.util.ByteUtils.writeShort((short) keyBytes.length, packet, offset);
        offset += com.igexin.base.core.util.ByteUtils.writeBytes(keyBytes, 0, packet, offset, keyBytes.length);
        com.igexin.base.core.util.ByteUtils.writeBytes(signedTime, 0, packet, offset + com.igexin.base.core.util.ByteUtils.writeByte((byte) signedTime.length, packet, offset), signedTime.length);
        return packet;
    }
}
