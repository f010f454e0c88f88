package collection;

import java.util.HashMap;

/**
 * A cache map that a parcel and the readers copied from it share.
 */
public final class CacheMap extends HashMap {
}
