package com.igexin.push.util;

import com.igexin.push.core.PushConstants;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Signs data for the push login: HMAC-SHA256 over the data, keyed with the SDK key. */
public class SigningHelper {
    public static byte[] getKeyBytes() {
        return PushConstants.KEY.getBytes();
    }

    public static byte[] sign(byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(getKeyBytes(), "HmacSHA256"));
            return mac.doFinal(data);
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
