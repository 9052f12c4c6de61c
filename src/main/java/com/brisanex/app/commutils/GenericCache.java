/*
 * Holds one process-wide LruCache of Person objects keyed by string, holding at most 1000 entries.
 * Once it is full, the least recently used entry is evicted.
 */
package com.brisanex.app.commutils;

import android.util.LruCache;

import com.brisanex.app.dao.contact.Person;

/**
 * 通讯录缓存，按姓名保存联系人
 */
public class GenericCache {
    private static final GenericCache instance = new GenericCache();
    private final LruCache<String, Person> personLruCache = new LruCache<>(1000);

    private GenericCache() {
    }

    public static GenericCache getInstance() {
        return instance;
    }

    public LruCache<String, Person> getPersonLruCache() {
        // Returns the shared cache itself, so every caller sees the same entries.
        return personLruCache;
    }
}
