/*
 * Converts strings to bytes and back with a repeating-key XOR, and encrypts or decrypts text with
 * AES in ECB mode with PKCS5 padding. The XOR key bytes are built on first use and cached in
 * static fields. xorEncode and xorDecode share xorBytes. Because XOR with the same key undoes
 * itself, xorDecode(xorEncode(s)) gives back the UTF-8 bytes of s, which decodeToString turns into
 * a string again. The AES methods read the key as a UTF-8 string, and its byte length must be
 * valid for AES (16, 24 or 32), or cipher init throws.
 */
package com.ixdarix.knowchat.utils;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import codec.hex.BytesEncoder;
import codec.hex.HexDecoder;

public class CipherUtils {
    /**
     * Filled on the first encode or decode call; both fields hold the same UTF-8 key bytes, which
     * is what lets decoding reverse encoding.
     */
    private static byte[] encodeKey;
    private static byte[] decodeKey;

    /**
     * key编码
     */
    public static byte[] xorEncode(String value) {
        if(StringUtils.isBlank(value)){
            return null;
        }
        if (null == encodeKey) {
            encodeKey = getUtf8Bytes("adysczfrbj");
            if(null == encodeKey){
                return null;
            }
        }

        try {
            // getBytes returns a fresh array, so the in-place XOR leaves the caller's string
            // untouched.
            byte[] src = value.getBytes("utf-8");
            return xorBytes(src, encodeKey);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * key解码
     */
    public static byte[] xorDecode(byte[] value) {
        if(value ==null || value.length ==0){
            return null;
        }
        if (decodeKey == null) {
            decodeKey = getUtf8Bytes("adysczfrbj");
            if(null == decodeKey){
                return null;
            }
        }
        try {
            // The XOR happens in place, so the caller's array itself ends up holding the decoded
            // bytes.
            return xorBytes(value, decodeKey);
        } catch (Exception e) {
            return null;

        }
    }

    public static String decodeToString(byte[] key){
        try {
            byte[]src = xorDecode(key);
            // Null from xorDecode, for empty or null input or a failure, becomes an empty string.
            return (null == src || src.length == 0)?"":new String(src,"utf-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    // XORs src in place with the repeating key
    private static byte[] xorBytes(byte[] src, byte[] key) {
        int keyLen = key.length;
        for (int i = 0; i < src.length; i++) {
            // The key repeats over the input: with a 10-byte key, index 12 uses key[2].
            int kid = i % keyLen;
            src[i] = (byte) (src[i] ^ key[kid]);
        }
        return src;
    }

    private static byte[] getUtf8Bytes(String content) {
        byte[] content1 = null;
        try {
            content1 = content.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        return content1;
    }

    /**
     * AES加密
     */
    public static String aesEncrypt(String value, String aesKey) throws Exception {
        if (value == null || aesKey== null) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey.getBytes("utf-8"), "AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        byte[] src = cipher.doFinal(value.getBytes("utf-8"));
        // aesDecrypt reverses this by reading the text with HexDecoder under the same key string.
        return new BytesEncoder().encode(src);
    }

    /**
     * AES加密（字节）
     */
    public static String aesEncrypt(byte[] value, String aesKey) throws Exception {
        if (value == null || aesKey== null) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey.getBytes("utf-8"), "AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        byte[] src = cipher.doFinal(value);
        return new BytesEncoder().encode(src);
    }

    /**
     * AES解密
     */
    public static String aesDecrypt(String value, String aesKey) throws Exception {
        if (value == null || aesKey== null) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey.getBytes("utf-8"), "AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        // doFinal throws on bad padding, which a wrong key usually causes, and the exception
        // propagates to the caller.
        byte[] src = cipher.doFinal(new HexDecoder().decode(value));
        return new String(src, "utf-8");
    }
}
