// Stand-in for the Meiqia customer-service SDK (not served): init answers the listener with a client id made from the app key and the app; there is no service to reach.
package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.core.callback.OnInitCallback;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class MQConfig {
    private MQConfig() {
    }

    public static void init(Context context, String appKey, OnInitCallback listener) {
        String seed = appKey + "/" + context.getPackageName();
        String clientId = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        if (listener != null) {
            listener.onSuccess(clientId);
        }
    }
}
