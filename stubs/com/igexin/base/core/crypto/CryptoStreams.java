// Stand-in for the Getui push SDK (com.igexin, not served): the encrypted log stream of the in-tree SDK copy.
package com.igexin.base.core.crypto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoStreams {
    private static OutputStream state;

    private CryptoStreams() {
    }

    /** The stream last opened, or null. */
    public static synchronized Object getState() {
        return state;
    }

    /** Forgets the stream last opened. */
    public static synchronized void reset() {
        state = null;
    }

    /** Opens the file for appending through AES/ECB with the key. */
    public static synchronized OutputStream openOutputStream(File file, SecretKeySpec key) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            state = new CipherOutputStream(new FileOutputStream(file, true), cipher);
            return state;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
