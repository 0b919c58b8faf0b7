/*
 * Gives process-wide key-value access through the default MMKV instance, which getInstance fetches
 * lazily on its first call; the MMKV library has to be initialized before that call. put stores a
 * value by its runtime type, and getString returns an empty string for a missing key.
 */
package com.seldelin.psbc.util;

import com.tencent.mmkv.MMKV;

public class KvStore {
    private static KvStore instance;
    private static MMKV mmkv;
    public static KvStore getInstance() {
        if (instance == null) {
            synchronized (KvStore.class) {
                if (instance == null) {
                    instance = new KvStore();
                }
            }
        }
        if (mmkv == null) {
            mmkv = MMKV.defaultMMKV();
        }
        return instance;
    }

    public String getString(String key) {
        return mmkv.decodeString(key,"");
    }

    public String get(String key) {
        return getString(key);
    }

    /**
     * A null value, or a value of any type not listed here, is not stored and raises no error.
     */
    public void put(String key, Object value) {
        if (value instanceof String) {
            mmkv.encode(key, (String) value);
        } else if (value instanceof Integer) {
            mmkv.encode(key, (Integer) value);
        } else if (value instanceof Boolean) {
            mmkv.encode(key, (Boolean) value);
        } else if (value instanceof Float) {
            mmkv.encode(key, (Float) value);
        } else if (value instanceof Long) {
            mmkv.encode(key, (Long) value);
        } else if (value instanceof Double) {
            mmkv.encode(key, (Double) value);
        } else if (value instanceof byte[]) {
            mmkv.encode(key, (byte[]) value);
        }
    }
}
