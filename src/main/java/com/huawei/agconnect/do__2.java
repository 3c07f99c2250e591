package com.huawei.agconnect;

import android.content.Context;

/** An AppGallery Connect instance: the services registered for an app context. */
public abstract class do__2 {
    /** The service of the given type, or null when none is registered. */
    public abstract <T> T do__7(Class<T> serviceType);

    /** The context this instance was made for. */
    public abstract Context if__4();
}
