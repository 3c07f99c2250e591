package com.huawei.agconnect.core;

/** One registered service: the type it is asked for, the class that implements it, and whether one instance is shared. */
public class for__2 {
    private final Class<?> serviceType;
    private final Class<?> implType;
    private final boolean singleton;

    public for__2(Class<?> serviceType, Class<?> implType, boolean singleton) {
        this.serviceType = serviceType;
        this.implType = implType;
        this.singleton = singleton;
    }

    public Class<?> do__5() {
        return this.serviceType;
    }

    public Class<?> if__4() {
        return this.implType;
    }

    public boolean for__4() {
        return this.singleton;
    }
}
