package com.huawei.agconnect;

import android.content.Context;

/** An AppGallery Connect instance: the services registered for an app context. */
public abstract class AGConnectInstance {
    /** The service of the given type, or null when none is registered. */
    public abstract <T> T getService(Class<T> serviceType);

    /** The context this instance was made for. */
    public abstract Context getContext();
}
