/*
 * Writes an int as 4 big-endian bytes, either into a new array or into an array the caller
 * supplies.
 */
package com.ta.utdid2.util;

public class IntByteConverter {
    public static byte[] intToBytes(int signatureValue) {
        byte[] signatureBytes = new byte[4];
        // x % 256 keeps the sign of x, but casting to a byte still keeps the low 8 bits, so
        // 0x01020304 becomes {1,2,3,4} and -1 becomes four 0xFF bytes.
        signatureBytes[3] = (byte) ( signatureValue % 256 );
        signatureValue >>= 8;
        signatureBytes[2] = (byte) ( signatureValue % 256 );
        signatureValue >>= 8;
        signatureBytes[1] = (byte) ( signatureValue % 256 );
        signatureValue >>= 8;
        signatureBytes[0] = (byte) ( signatureValue % 256 );
        return signatureBytes;
    }

    public static byte[] fillIntBytes(byte[] signatureBytes, int signatureValue) {
        // Arrays whose length is not 4 are left untouched, and the method returns null.
        if ( signatureBytes.length == 4 ) {
            signatureBytes[3] = (byte) ( signatureValue % 256 );
            signatureValue >>= 8;
            signatureBytes[2] = (byte) ( signatureValue % 256 );
            signatureValue >>= 8;
            signatureBytes[1] = (byte) ( signatureValue % 256 );
            signatureValue >>= 8;
            signatureBytes[0] = (byte) ( signatureValue % 256 );
            return signatureBytes;
        }
        else {
            return null;
        }
    }

}
