/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding and carries the ciphertext as uppercase
 * hex text. encrypt and decrypt take the AES key from deriveKey, run encryptBytes or decryptBytes,
 * and convert with the hex helpers. Every failure surfaces only as a null result.
 */
package com.ta.utdid2.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    public static final String TAG = "AESUtils";

    /**
     * Holds the key as hex text; deriveKey reads its first 32 bytes, so it must hold at least that
     * many.
     */
    public static byte[] keyBytes = {};

    public static String encrypt( String key, String input ) {

        byte[] result = null;
        try {
            // Any exception is swallowed and leaves result null, so the method returns null; the
            // input is converted to bytes with the platform default charset.
            result = AesUtils.encryptBytes( AesUtils.deriveKey( key.getBytes() ), input.getBytes() );
        } catch ( Exception exception ) {
        }
        if ( result != null ) {
            return AesUtils.bytesToHex( result );
        }
        return null;
    }

    public static String decrypt( String key, String input ) {
        try {
            // The input must be hex as produced by encrypt; bad digits, a wrong key or a padding
            // mismatch throw, and the method returns null.
            byte[] result = AesUtils.decryptBytes( AesUtils.deriveKey( key.getBytes() ), AesUtils.hexToBytes( input ) );
            return new String( result );
        } catch ( Exception e ) {
        }
        return null;
    }

    // The passed key is ignored; the key always comes from the hex text in keyBytes.
    private static byte[] deriveKey( byte[] key ) throws Exception {
        // 32 hex characters decode to 16 bytes, which is an AES-128 key.
        String hexKey = new String( keyBytes, 0, 32 );

        return AesUtils.hexToBytes( hexKey );
    }

    private static byte[] encryptBytes( byte[] key, byte[] data ) throws Exception {
        SecretKeySpec sKeySpec = new SecretKeySpec( key, "AES" );

        Cipher cipher = Cipher.getInstance( "AES/CBC/PKCS5Padding" );

        cipher.init( Cipher.ENCRYPT_MODE, sKeySpec, new IvParameterSpec( new byte[cipher.getBlockSize()] ) );

        // doFinal pads up to a whole 16-byte block, so a 5-byte input yields 16 bytes, which is 32
        // hex characters.
        return cipher.doFinal( data );
    }

    private static byte[] decryptBytes( byte[] key, byte[] data ) throws Exception {
        SecretKeySpec sKeySpec = new SecretKeySpec( key, "AES" );

        Cipher cipher = Cipher.getInstance( "AES/CBC/PKCS5Padding" );

        cipher.init( Cipher.DECRYPT_MODE, sKeySpec, new IvParameterSpec( new byte[cipher.getBlockSize()] ) );

        return cipher.doFinal( data );
    }

    public static String stringToHex( String data ) {
        byte[] bytes = data.getBytes();
        return AesUtils.bytesToHex( bytes );
    }

    public static String hexToString( String data ) {
        byte[] stringBytes = AesUtils.hexToBytes( data );
        return new String( stringBytes );
    }

    public static byte[] hexToBytes( String data ) {
        int dataLength = data.length();
        // The length is halved with integer division, so a string of odd length loses its last
        // character.
        int bytesLength = dataLength / 2;
        byte bytesData[] = new byte[bytesLength];
        for ( int i = 0; i < bytesLength; i++ ) {
            int startPos = i * 2;
            // "FF" parses as 255 and narrows to the byte -1; a pair that is not hex throws
            // NumberFormatException.
            bytesData[i] = (byte) Integer.valueOf( data.substring( startPos, startPos + 2 ), 16 ).intValue();
        }
        return bytesData;
    }

    private static void appendHexByte( StringBuffer buffer, byte b ) {
        // The shift sign-extends negative bytes, so the mask keeps just the high nibble: for -1,
        // -1 & 0xF is 15, which gives 'F'.
        buffer.append( "0123456789ABCDEF".charAt( ( b >> 4 ) & 0xF ) );
        buffer.append( "0123456789ABCDEF".charAt( ( b & 0xF ) ) );
    }

    public static String bytesToHex( byte[] bytes ) {
        if ( bytes == null ) {
            return "";
        }
        int bytesLength = bytes.length;
        StringBuffer strBuffer = new StringBuffer( bytesLength * 2 );
        for ( int i = 0; i < bytesLength; i++ ) {
            AesUtils.appendHexByte( strBuffer, bytes[i] );
        }
        return strBuffer.toString();
    }
}
