package com.huawei.agconnect.core.service;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.huawei.agconnect.core.ServiceRegistrar;
import com.huawei.agconnect.core.Service;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the services of the registrars that the app's manifest names: each meta-data entry
 * whose value is "com.huawei.agconnect.core.ServiceRegistrar" names a registrar class by its key.
 */
public final class ServiceRegistrarParser {
    private static final String REGISTRAR = "com.huawei.agconnect.core.ServiceRegistrar";
    private final Context context;

    public ServiceRegistrarParser(Context context) {
        this.context = context;
    }

    public List<Service> getServices() {
        List<Service> services = new ArrayList<>();
        Bundle metaData;
        try {
            ApplicationInfo info = this.context.getPackageManager()
                .getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (Exception e) {
            return services;
        }
        if (metaData == null) {
            return services;
        }
        for (String key : metaData.keySet()) {
            if (!REGISTRAR.equals(String.valueOf(metaData.get(key)))) {
                continue;
            }
            try {
                ServiceRegistrar registrar = (ServiceRegistrar) Class.forName(key).getDeclaredConstructor().newInstance();
                registrar.initialize(this.context);
                List<Service> list = registrar.getServices(this.context);
                if (list != null) {
                    services.addAll(list);
                }
            } catch (Exception e) {
                Log.e("ServiceRegistrarParser", "Instantiate registrar " + key + " failed: " + e);
            }
        }
        return services;
    }
}
