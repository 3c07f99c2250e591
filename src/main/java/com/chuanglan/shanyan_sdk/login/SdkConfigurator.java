/*
 * Abstract contract for submitting a ReportEvent and for configuring with a Context and an isFirst
 * flag.
 */
package com.chuanglan.shanyan_sdk.login;

import android.content.Context;

public abstract class SdkConfigurator {

    public abstract void submit(SwitchManager.ReportEvent event);

    public abstract void configure(final Context context, final Boolean isFirst);
}
