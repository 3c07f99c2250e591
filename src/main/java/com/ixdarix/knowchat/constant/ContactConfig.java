/*
 * Holds fixed support contact values, each returned as a hard-coded string by a static getter.
 */
package com.ixdarix.knowchat.constant;

/**
 * 客服联系信息：
 * <p/>
 */

public final class ContactConfig {

    public static String getSupportEmail() {
        return "admin@mail.example";
    }

    public static String getPartnerId() {
        return "YOUR_PARTNER_ID";
    }
}
