package com.ixdarix.knowchat.utils;

import android.content.Context;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;

/** Opens the Meiqia customer-service chat (set up by AppSdkInitializer.initMeiqia). */
public final class CustomerServiceLauncher {

    private CustomerServiceLauncher() {
    }

    public static void startCustomerService(Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(new MQIntentBuilder(context).build());
    }
}
