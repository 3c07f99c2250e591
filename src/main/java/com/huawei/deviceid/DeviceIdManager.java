/*
 * Process-wide entry point for device identifiers, holding one Context that the lookups pass down.
 * resolveIdentity builds a KeyedIdSource for a group/entry key pair, which plugs DeviceIdFacade
 * values into the resolution order of BaseIdProvider. The other methods delegate to
 * IdProviderHelper or read and fill fields of the device store. setContext must run before the
 * context-using methods, since the context is null until then, and only the first non-null context
 * is kept.
 */
package com.huawei.deviceid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.huawei.sdk.core.common.config.model.PreferenceRegistry;
import com.huawei.sdk.core.common.crypto.Encryptor;
import com.huawei.sdk.core.common.storage.SharedStorage;
import com.huawei.identity.IdentityResult;
import com.huawei.devicelookup.DeviceIdFacade;
import com.huawei.devicelookup.IdentityAccessor;

import java.util.UUID;

public class DeviceIdManager {
    /**
     * Once non-null it is never replaced; read by resolveIdentity, getOrCreateUuid,
     * getIdentityPair and the stored-value getters.
     */
    private Context context;
    private static DeviceIdManager instance;

    /**
     * Creates the single instance lazily inside a class lock, so concurrent first calls share one
     * object.
     */
    public static DeviceIdManager getInstance() {
        synchronized (DeviceIdManager.class) {
            if (instance == null) {
                instance = new DeviceIdManager();
            }
            return instance;
        }
    }

    /**
     * Maps the hooks onto facade slots for one primaryKey/secondaryKey pair: the cached UDID comes
     * from the tertiary value, the serial from the quaternary value, the IMEI from the primary
     * value, and hashing goes through Encryptor.
     */
    private static class KeyedIdSource extends BaseIdProvider {
        String primaryKey;
        String secondaryKey;

        public KeyedIdSource(String primaryKey, String secondaryKey) {
            this.primaryKey = primaryKey;
            this.secondaryKey = secondaryKey;
        }

        @Override
        public String getCachedUdid() {
            return DeviceIdFacade.getTertiaryValue(primaryKey, secondaryKey);
        }

        @Override
        public String hashValue(String value) {
            return Encryptor.getInstance().encrypt(value);
        }

        @Override
        public String getSerialFromSource() {
            return DeviceIdFacade.getQuaternaryValue(primaryKey, secondaryKey);
        }

        @Override
        public String getImeiFromSource() {
            return DeviceIdFacade.getPrimaryValue(primaryKey, secondaryKey);
        }

        // bit 4: secondary key, bit 2: primary key, bit 1: quaternary key
        @Override
        public int getSourceFlags() {
            // Example: with the secondary and quaternary keys present and the primary absent, the
            // mask is 4 | 0 | 1 = 5.
            int bitFlags = 0;
            bitFlags |= (DeviceIdFacade.isSecondaryKeyPresent(primaryKey, secondaryKey) ? 1 : 0) << 2;
            bitFlags |= (DeviceIdFacade.isPrimaryKeyPresent(primaryKey, secondaryKey) ? 1 : 0) << 1;
            bitFlags |= (DeviceIdFacade.isQuaternaryKeyPresent(primaryKey, secondaryKey) ? 1 : 0);
            return bitFlags;
        }
    }

    public IdentityResult resolveIdentity(String primaryKey, String secondaryKey) {
        return new KeyedIdSource(primaryKey, secondaryKey).getDeviceIdentity(context);
    }

    // Uses the cached uuid, then the persisted one, else generates and persists a new one
    public String getOrCreateUuid(boolean generateIfMissing) {
        // Returning "" when generation is not requested leaves every store untouched.
        if (!generateIfMissing) {
            return "";
        }
        String uuid = IdentityAccessor.getRawToken();
        if (TextUtils.isEmpty(uuid)) {
            uuid = SharedStorage.getString(context, "global_v2", "uuid", "");
            if (TextUtils.isEmpty(uuid)) {
                // randomUUID gives 36 characters including four dashes; removing them leaves 32
                // hex characters, which are persisted under global_v2/uuid.
                uuid = UUID.randomUUID().toString().replace("-", "");
                SharedStorage.putString(context, "global_v2", "uuid", uuid);
            }
            // Copies a value found in shared storage, or one newly generated, into the device
            // store, so the next call returns at the first check.
            IdentityAccessor.setCachedValue(uuid);
        }
        return uuid;
    }

    public void setContext(Context ctx) {
        if (this.context == null) {
            this.context = ctx;
        }
    }

    public String getDeviceValue(String primaryKey, String secondaryKey) {
        return IdProviderHelper.lookupFallback(primaryKey, secondaryKey);
    }

    public Pair<String, String> getIdentityPair(String primaryKey, String secondaryKey) {
        // A missing or inactive entry yields a pair of empty strings. Cached halves are reused
        // only when both are non-empty; otherwise both are refetched from LoadingDialog.getIdPair
        // and written back.
        if (DeviceIdFacade.isEntryActive(primaryKey, secondaryKey)) {
            String primary = PreferenceRegistry.getInstance().getDeviceStore().getIdPairFirst();
            String secondary = PreferenceRegistry.getInstance().getDeviceStore().getIdPairSecond();
            if (!TextUtils.isEmpty(primary) && !TextUtils.isEmpty(secondary)) {
                return new Pair<>(primary, secondary);
            }
            Pair<String, String> fallback = LoadingDialog.getIdPair(context);
            PreferenceRegistry.getInstance().getDeviceStore().setIdPairFirst(fallback.first);
            PreferenceRegistry.getInstance().getDeviceStore().setIdPairSecond(fallback.second);
            return fallback;
        }
        return new Pair<>("", "");
    }

    public String getStoredValue(String primaryKey, String secondaryKey) {
        return IdProviderHelper.getStoredValue(context, primaryKey, secondaryKey);
    }

    public String getAltStoredValue(String primaryKey, String secondaryKey) {
        return IdProviderHelper.getAltStoredValue(context, primaryKey, secondaryKey);
    }

    public String decodeValue(String primaryKey, String secondaryKey) {
        return IdProviderHelper.lookupString(primaryKey, secondaryKey);
    }

}
