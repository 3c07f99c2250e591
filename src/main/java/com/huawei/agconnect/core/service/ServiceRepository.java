package com.huawei.agconnect.core.service;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ServiceRepository {
    private static final String TAG = "ServiceRepository";
    private Map<Class<?>, com.huawei.agconnect.core.for__2> serviceInfoMap = new HashMap();
    private Map<Class<?>, Object> instanceMap = new HashMap();

    /**
     * A null list gives an empty repository. Entries with the same key overwrite each other, so
     * the last one wins.
     */
    ServiceRepository(List<com.huawei.agconnect.core.for__2> serviceInfoList) {
        if (serviceInfoList != null) {
            for (com.huawei.agconnect.core.for__2 serviceInfo : serviceInfoList) {
                this.serviceInfoMap.put(serviceInfo.do__5(), serviceInfo);
            }
        }
    }

    /**
     * Returns null for an unregistered type or a failed construction. An instance is cached and
     * reused only when for__4() is true; otherwise every call creates a new one.
     */
    public <T> T getService(com.huawei.agconnect.do__2 host, Class<?> serviceType) {
        com.huawei.agconnect.core.for__2 serviceInfo = this.serviceInfoMap.get(serviceType);
        if (serviceInfo == null) {
            return null;
        }
        if (serviceInfo.for__4()) {
            Object instance = this.instanceMap.get(serviceType);
            if (instance != null) {
                return (T) instance;
            }
        }
        Object instance2 = createInstance(host, serviceInfo);
        // A null result is never cached, so the next call tries construction again.
        if (!(instance2 == null || !serviceInfo.for__4())) {
            this.instanceMap.put(serviceType, instance2);
        }
        return (T) instance2;
    }

    private Object createInstance(com.huawei.agconnect.do__2 host, com.huawei.agconnect.core.for__2 serviceInfo) {
        Class<?> implType = serviceInfo.if__4();
        if (implType == null) {
            return null;
        }
        try {
            // The order of preference is (Context, host), then (Context), then the no-argument
            // constructor. Any exception is logged and turned into null.
            Constructor<?> constructor = findConstructor(implType, new Class[]{Context.class, com.huawei.agconnect.do__2.class});
            if (constructor != null) {
                return constructor.newInstance(new Object[]{host.if__4(), host});
            }
            constructor = findConstructor(implType, new Class[]{Context.class});
            return constructor != null ? constructor.newInstance(new Object[]{host.if__4()}) : implType.newInstance();
        } catch (Exception e) {
            Log.e("ServiceRepository", "Instantiate service exception " + e.getLocalizedMessage());
            return null;
        }
    }

    private static Constructor<?> findConstructor(Class<?> type, Class<?>... params) {
        // getDeclaredConstructors includes non-public constructors, and candidates are filtered by
        // exact parameter count first.
        for (Constructor<?> c : type.getDeclaredConstructors()) {
            Class<?>[] cp = c.getParameterTypes();
            if (cp.length == params.length) {
                boolean matches = true;
                for (int i = 0; i < params.length; i++) {
                    if (cp[i] != params[i]) {
                        matches = false;
                        break;
                    }
                }
                if (matches) {
                    return c;
                }
            }
        }
        return null;
    }
}
