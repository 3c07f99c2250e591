package com.igexin.push.core;

import com.igexin.cache.codec.ServiceStarter;
import com.igexin.push.config.Config;

/** Starts the SDK's services and checks the id black list. */
public class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();
    private volatile boolean blocked;

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public void startPushService() {
        if (!this.blocked) {
            ServiceStarter.start(PushConstants.appContext);
        }
    }

    public void startKeepService() {
        startPushService();
    }

    /** Stops this install when its device id is on the black list. */
    public void checkBlackList() {
        String cid = com.igexin.push.util.DeviceInfo.getCachedId();
        this.blocked = cid != null && Config.idBlackList != null && Config.idBlackList.contains(cid);
    }
}
