package com.ta.utdid2.prefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/** A SharedPreferences-like map kept in one file; an Editor's changes reach the file on commit. */
public class KeyValueStore {
    private final File file;
    private final Map<String, Object> values = new HashMap<>();

    KeyValueStore(File file) {
        this.file = file;
        load();
    }

    @SuppressWarnings("unchecked")
    private void load() {
        if (!this.file.exists()) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(this.file))) {
            this.values.putAll((Map<String, Object>) in.readObject());
        } catch (Exception e) {
            this.values.clear();
        }
    }

    private boolean save() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(this.file))) {
            out.writeObject(new HashMap<>(this.values));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public synchronized Map<String, ?> getAll() {
        return new HashMap<>(this.values);
    }

    public synchronized boolean isEmpty() {
        return this.values.isEmpty();
    }

    private synchronized Object get(String key) {
        return this.values.get(key);
    }

    public String getString(String key, String defValue) {
        Object v = get(key);
        return v instanceof String ? (String) v : defValue;
    }

    public int getInt(String key, int defValue) {
        Object v = get(key);
        return v instanceof Integer ? (Integer) v : defValue;
    }

    public long getLong(String key, long defValue) {
        Object v = get(key);
        return v instanceof Long ? (Long) v : defValue;
    }

    public float getFloat(String key, float defValue) {
        Object v = get(key);
        return v instanceof Float ? (Float) v : defValue;
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object v = get(key);
        return v instanceof Boolean ? (Boolean) v : defValue;
    }

    public Editor edit() {
        return new Editor();
    }

    public class Editor {
        private final Map<String, Object> changes = new HashMap<>();
        private boolean clear;

        public Editor putString(String key, String value) {
            this.changes.put(key, value);
            return this;
        }

        public Editor putInt(String key, int value) {
            this.changes.put(key, value);
            return this;
        }

        public Editor putLong(String key, long value) {
            this.changes.put(key, value);
            return this;
        }

        public Editor putFloat(String key, float value) {
            this.changes.put(key, value);
            return this;
        }

        public Editor putBoolean(String key, boolean value) {
            this.changes.put(key, value);
            return this;
        }

        public Editor remove(String key) {
            this.changes.put(key, this);
            return this;
        }

        public Editor clear() {
            this.clear = true;
            return this;
        }

        public boolean commit() {
            synchronized (KeyValueStore.this) {
                if (this.clear) {
                    values.clear();
                    this.clear = false;
                }
                for (Map.Entry<String, Object> e : this.changes.entrySet()) {
                    if (e.getValue() == this) {
                        values.remove(e.getKey());
                    } else {
                        values.put(e.getKey(), e.getValue());
                    }
                }
                this.changes.clear();
                return save();
            }
        }
    }
}
