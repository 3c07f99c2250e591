/*
 * Holds one shared ActivityCallbacks instance behind a singleton that getInstance creates on its
 * first call. loadPushCore builds the instance by reflection: it loads a fixed class name through
 * the context's class loader, instantiates it with its no-argument constructor and casts it. Any
 * failure returns false and keeps any earlier instance. getPushCore returns null until a load or a
 * setPushCore call succeeds.
 */
package com.igexin.sdk.process;

import android.content.Context;

import com.igexin.sdk.ActivityCallbacks;

public class PushCoreLoader {
    private static String TAG = "PushSdk";
    private ActivityCallbacks pushCore;
    private static PushCoreLoader instance;

    private PushCoreLoader() {
    }

    public static PushCoreLoader getInstance() {
        if (instance == null) {
            return instance = new PushCoreLoader();
        }

        return instance;
    }

    /**
     * Set pushCore.
     */
    public void setPushCore(ActivityCallbacks pushCore) {
        this.pushCore = pushCore;
    }

    /**
     * Instantiates the push core class through the context's class loader.
     *
     * @return true if the push core was loaded
     */
    public boolean loadPushCore(Context context) {
        try {
            ClassLoader loader = context.getClassLoader();
            ActivityCallbacks pushCore = null;
            try {
                String pushCoreClassName = "com.igexin.push.core.stub.PushCore";
                pushCore = (ActivityCallbacks) loader.loadClass(pushCoreClassName).newInstance();
            } catch (Exception ignored) {
            }
            if (pushCore != null) {
                setPushCore(pushCore);
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public ActivityCallbacks getPushCore() {
        return pushCore;
    }
}
