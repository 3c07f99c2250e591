// Stand-in for the MSA/MIIT mdid SDK (device ids, not served): answers the listener with an OAID made from the device id and the app.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class MdidSdkHelper {
    private MdidSdkHelper() {
    }

    /** Returns 0 (success) after answering through the listener. */
    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = "oaid/" + (androidId == null ? "" : androidId) + "/" + context.getPackageName();
        final String oaid = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }
        });
        return 0;
    }
}
