package com.huawei.agconnect.core.service;

import android.content.Context;

import com.huawei.agconnect.core.service.if__2;

public class ServiceContext extends com.huawei.agconnect.do__2 {
    private final Context context;
    private final ServiceRepository repository;

    public ServiceContext(Context context) {
        this.context = context;
        // The repository is built once per ServiceContext, so cached service instances are never
        // shared between contexts.
        this.repository = new ServiceRepository(new if__2(context).do__5());
    }

    @Override
    public <T> T do__7(Class<T> serviceType) {
        // Passes this context as host, so created services can receive it.
        return this.repository.getService(this, serviceType);
    }

    @Override
    public Context if__4() {
        return this.context;
    }
}
