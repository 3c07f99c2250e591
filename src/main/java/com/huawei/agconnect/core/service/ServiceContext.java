/*
 * AGConnectInstance that builds its ServiceRepository once, at construction, from the services
 * ServiceRegistrarParser finds for the Context. Every later getService goes to that repository and
 * passes this object as the host, so constructed services can receive both this instance and its
 * Context.
 */
package com.huawei.agconnect.core.service;

import android.content.Context;

import com.huawei.agconnect.AGConnectInstance;

public class ServiceContext extends AGConnectInstance {
    private final Context context;
    private final ServiceRepository repository;

    public ServiceContext(Context context) {
        this.context = context;
        this.repository = new ServiceRepository(new ServiceRegistrarParser(context).getServices());
    }

    @Override
    public <T> T getService(Class<T> serviceType) {
        // Passing this as host lets the repository call getContext() when it constructs a service.
        return this.repository.getService(this, serviceType);
    }

    @Override
    public Context getContext() {
        return this.context;
    }
}
