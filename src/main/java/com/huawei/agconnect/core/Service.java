package com.huawei.agconnect.core;

/** One registered service: the type it is asked for, the class that implements it, and whether one instance is shared. */
public class Service {
    private final Class<?> serviceType;
    private final Class<?> implType;
    private final boolean singleton;

    public Service(Class<?> serviceType, Class<?> implType, boolean singleton) {
        this.serviceType = serviceType;
        this.implType = implType;
        this.singleton = singleton;
    }

    public Class<?> getInterface() {
        return this.serviceType;
    }

    public Class<?> getType() {
        return this.implType;
    }

    public boolean isSingleton() {
        return this.singleton;
    }
}
