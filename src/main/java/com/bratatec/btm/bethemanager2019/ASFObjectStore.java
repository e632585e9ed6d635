package com.bratatec.btm.bethemanager2019;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.UUID;

/**
 * Hands an object from one screen to the next in the same process: pushWeak stores it under a
 * new key that travels as an Intent extra, and pop takes it out again. Only a weak reference is
 * kept, so pop returns null when the object is gone and the reader then rebuilds it.
 */
public class ASFObjectStore {

    private static final ASFObjectStore DEFAULT = new ASFObjectStore();

    private final HashMap<String, WeakReference<Object>> objects = new HashMap<>();

    public static ASFObjectStore getDefault() {
        return DEFAULT;
    }

    public synchronized String pushWeak(Object object) {
        String key = UUID.randomUUID().toString();
        objects.put(key, new WeakReference<>(object));
        return key;
    }

    public synchronized Object pop(String key) {
        WeakReference<Object> reference = objects.remove(key);
        return reference == null ? null : reference.get();
    }
}
