package com.ixdarix.knowchat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every backend request and reply goes through this AES/ECB + hex encoding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CipherUtilsTest {
    private static final String FIXED_KEY = "ABCDEFGHIJK12345";

    @Test
    public void requestBodyIsHexAesAndDecodesInEitherCase() throws Exception {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><PhoneLoginOnPack><PhoneNumber>13800000000</PhoneNumber></PhoneLoginOnPack>";
        String hex = CipherUtils.aesEncrypt(xml, FIXED_KEY);
        assertTrue(hex.matches("([0-9A-Fa-f]{32})+"));
        assertEquals(xml, CipherUtils.aesDecrypt(hex.toLowerCase(), FIXED_KEY));
        assertEquals(xml, CipherUtils.aesDecrypt(hex.toUpperCase(), FIXED_KEY));
    }

    @Test(expected = Exception.class)
    public void replyUnderAnotherKeyFails() throws Exception {
        CipherUtils.aesDecrypt(CipherUtils.aesEncrypt("<ReturnFlag>#SUCCESS#</ReturnFlag>", FIXED_KEY), "0123456789abcdef");
    }

    @Test
    public void missingInputGivesNull() throws Exception {
        assertNull(CipherUtils.aesEncrypt((String) null, FIXED_KEY));
        assertNull(CipherUtils.xorEncode(" "));
        assertEquals("", CipherUtils.decodeToString(null));
    }
}
