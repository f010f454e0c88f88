package app.parcel;

import collection.CacheMap;

/**
 * Base of a versioned parcel: fields are found by id, and nested readers share the caches.
 */
public abstract class ParcelBase {
    public final CacheMap readCache;
    public final CacheMap writeCache;
    public final CacheMap parcelizerCache;

    public ParcelBase(CacheMap readCache, CacheMap writeCache, CacheMap parcelizerCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.parcelizerCache = parcelizerCache;
    }

    /** A reader for the nested data that starts at the current position. */
    public abstract ParcelBase copy();

    /** Moves to the field with this id; false when it is absent. */
    public abstract boolean hasKey(int key);

    /** Starts writing the field with this id. */
    public abstract void beginEntry(int key);
}
