/*
 * Returns the telephony device ID or subscriber ID. When the context, the service or the value is
 * missing, or the lookup throws (for example without phone-state permission), it falls back to a
 * fresh random token instead. The fallback differs on every call, so callers that need a stable
 * value must store it themselves.
 */
package com.ta.utdid2.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Random;

public class DeviceInfo {
    public static String getDeviceId(Context context) {
        String deviceId = null;
        try {
            if ( context != null ) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
                if ( tm != null ) {
                    deviceId = tm.getDeviceId();
                }
            }
        } catch ( Exception exception ) {
        }
        // Empty or null values, and any value left null by a swallowed exception, are replaced
        // with a random token.
        if ( StringUtils.isEmpty( deviceId ) ) {
            deviceId = generateRandomToken();
        }
        return deviceId;
    }

    public static String getSubscriberId(Context context) {
        String subscriberId = null;
        try {
            if ( context != null )
            {
                TelephonyManager tm = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
                if ( tm != null ) {
                    subscriberId = tm.getSubscriberId();
                }
            }
        } catch ( Exception exception ) {
        }
        if ( StringUtils.isEmpty( subscriberId ) ) {
            subscriberId = generateRandomToken();
        }
        return subscriberId;
    }

    public static final String generateRandomToken() {
        // The token packs 16 bytes in this order: seconds since the epoch, the low 32 bits of
        // nanoTime and two random ints, each written big-endian.
        int signature_1 = (int) ( System.currentTimeMillis() / 1000L );

        int signature_2 = (int) System.nanoTime();

        int signature_3 = new Random().nextInt();
        int signature_4 = new Random().nextInt();

        byte[] signature_1_bytes = IntByteConverter.intToBytes( signature_1 );
        byte[] signature_2_bytes = IntByteConverter.intToBytes( signature_2 );
        byte[] signature_3_bytes = IntByteConverter.intToBytes( signature_3 );
        byte[] signature_4_bytes = IntByteConverter.intToBytes( signature_4 );

        byte[] signature = new byte[16];

        System.arraycopy( signature_1_bytes, 0, signature, 0, 4 );
        System.arraycopy( signature_2_bytes, 0, signature, 4, 4 );
        System.arraycopy( signature_3_bytes, 0, signature, 8, 4 );
        System.arraycopy( signature_4_bytes, 0, signature, 12, 4 );

        // Flag 2 is Base64.NO_WRAP, so the 16 bytes become one 24-character line that ends in
        // "==".
        return Base64Compat.encodeToString( signature, 2 );
    }
}
