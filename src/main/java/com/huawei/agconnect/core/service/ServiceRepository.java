/*
 * Resolves a service interface to an instance through the Service entries it was given. Lookup
 * finds the entry by interface, returns a cached instance for singleton entries, and otherwise
 * builds one by reflection. The host supplies the Context and itself as constructor arguments.
 * Both maps are filled only by the constructor and by getService.
 */
package com.huawei.agconnect.core.service;

import android.content.Context;
import android.util.Log;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.core.Service;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ServiceRepository {
    private static final String TAG = "ServiceRepository";
    /**
     * Keyed by each entry's interface; if two entries share an interface, the later one in the
     * list replaces the earlier.
     */
    private Map<Class<?>, Service> serviceInfoMap = new HashMap();
    /**
     * Holds only instances of singleton entries, filled lazily on the first successful getService.
     */
    private Map<Class<?>, Object> instanceMap = new HashMap();

    /**
     * A null list leaves the repository empty, so every lookup returns null.
     */
    ServiceRepository(List<Service> serviceInfoList) {
        if (serviceInfoList != null) {
            for (Service serviceInfo : serviceInfoList) {
                this.serviceInfoMap.put(serviceInfo.getInterface(), serviceInfo);
            }
        }
    }

    /**
     * Returns null for an unregistered type or a failed construction. An instance is cached and
     * reused only when isSingleton() is true; otherwise every call creates a new one.
     */
    public <T> T getService(AGConnectInstance host, Class<?> serviceType) {
        Service serviceInfo = this.serviceInfoMap.get(serviceType);
        if (serviceInfo == null) {
            return null;
        }
        if (serviceInfo.isSingleton()) {
            Object instance = this.instanceMap.get(serviceType);
            if (instance != null) {
                return (T) instance;
            }
        }
        Object instance2 = createInstance(host, serviceInfo);
        // Caches only a non-null singleton instance, so a failed construction is attempted again
        // on the next call.
        if (!(instance2 == null || !serviceInfo.isSingleton())) {
            this.instanceMap.put(serviceType, instance2);
        }
        return (T) instance2;
    }

    private Object createInstance(AGConnectInstance host, Service serviceInfo) {
        Class<?> implType = serviceInfo.getType();
        if (implType == null) {
            return null;
        }
        try {
            // Constructors are tried in order: (Context, AGConnectInstance), then (Context), then
            // the no-argument constructor through newInstance.
            Constructor<?> constructor = findConstructor(implType, new Class[]{Context.class, AGConnectInstance.class});
            if (constructor != null) {
                return constructor.newInstance(new Object[]{host.getContext(), host});
            }
            constructor = findConstructor(implType, new Class[]{Context.class});
            return constructor != null ? constructor.newInstance(new Object[]{host.getContext()}) : implType.newInstance();
        } catch (Exception e) {
            Log.e("ServiceRepository", "Instantiate service exception " + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Parameter types are compared by exact class identity, so a constructor declared with a
     * subtype or supertype of Context does not match. Returns the first match in the order of
     * getDeclaredConstructors, or null if none matches.
     */
    private static Constructor<?> findConstructor(Class<?> type, Class<?>... params) {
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
