package com.zalravan.beauty;

/**
 * Holds the FaceUnity authorisation bytes handed to faceunity.fuSetup. The vendor's key is not
 * part of this source, so the holder is empty.
 */
final class AuthData {

    private static final byte[] AUTH_BYTES = new byte[0];

    private AuthData() {
    }

    static byte[] getAuthBytes() {
        return AUTH_BYTES;
    }
}
