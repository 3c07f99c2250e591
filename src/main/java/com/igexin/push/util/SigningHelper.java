package com.igexin.push.util;

import com.igexin.push.core.PushConstants;

import java.security.MessageDigest;

/** Signs data for the push login: HMAC-like SHA-256 over the SDK key and the data. */
public class SigningHelper {
    public static byte[] getKeyBytes() {
        return PushConstants.KEY.getBytes();
    }

    public static byte[] sign(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(getKeyBytes());
            return digest.digest(data);
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
