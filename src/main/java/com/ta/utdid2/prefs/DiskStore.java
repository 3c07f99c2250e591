package com.ta.utdid2.prefs;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Opens key-value files by name inside one directory; each name maps to one store. */
public class DiskStore {
    private final File dir;
    private final Map<String, KeyValueStore> stores = new HashMap<>();

    public DiskStore(String dirPath) {
        this.dir = new File(dirPath);
    }

    public synchronized KeyValueStore open(String name, int mode) {
        KeyValueStore store = this.stores.get(name);
        if (store == null) {
            store = new KeyValueStore(new File(this.dir, name + ".xml"));
            this.stores.put(name, store);
        }
        return store;
    }
}
