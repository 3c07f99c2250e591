/*
 * Decrypts a text string with AES in CFB128 mode, deriving the key and IV through md5. The key is
 * the MD5 digest of the reversed key string, and the IV is the same on every call.
 */
package com.igexin.cache.codec;

import com.igexin.push.util.SdkVersion;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {
    public static String decrypt(String encryptedText, String key) {
        try {
            byte[] encryptedBytes = SdkVersion.decode(encryptedText, 0);
            // Reversing comes before hashing, so key "abc" hashes "cba"; the 16-byte digest makes
            // this an AES-128 key.
            byte[] keyBytes = md5(new StringBuilder(key).reverse().toString().getBytes());
            SecretKeySpec s = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CFB128/NoPadding");
            IvParameterSpec iv = new IvParameterSpec(md5("".getBytes()));
            cipher.init(Cipher.DECRYPT_MODE, s, iv);
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            if (decryptedBytes != null) {
                return new String(decryptedBytes);
            }
        } catch (Throwable e) {
        }
        // A null key, a null digest or any cipher error lands in the catch above and yields null
        // instead of an exception.
        return null;
    }

    public static byte[] md5(byte[] source) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(source);
            return digest.digest();
        } catch (Exception e) {
            e.printStackTrace();
            // A null digest makes the SecretKeySpec constructor in decrypt throw, which turns into
            // a null result there.
            return null;
        }
    }
}
