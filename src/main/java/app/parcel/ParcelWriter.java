/*
 * Lays out fields in a Parcel as a header of two ints, the field's byte size and its id, followed
 * by its data. beginEntry opens each field with a size of 0 and fills in that size when the next
 * field begins. hasKey reads headers forward from the cursor, jumping by each size, until it meets
 * the wanted id. copy builds a nested writer over the same Parcel and caches, starting at the
 * current data position.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import collection.CacheMap;

/**
 * Parcel backed storage in which every field is stored as its size, its id and its data.
 */
public final class ParcelWriter extends ParcelBase {
    public final String indent;
    public final int start;
    public final int end;
    /**
     * Id of the field last opened by beginEntry; -1 means no field is open yet.
     */
    public int lastKey;
    public int nextKey;
    /**
     * Maps each written field id to the position of its header, so its size can be written in
     * later.
     */
    public final SparseIntArray headerPositions;

    public final Parcel parcel;

    /**
     * Position of the next header that hasKey will read.
     */
    public int cursor;

    public ParcelWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new CacheMap(), new CacheMap(), new CacheMap());
    }

    public ParcelWriter(Parcel parcel,
            int start,
            int end,
            String indent,
            CacheMap readCache,
            CacheMap writeCache,
            CacheMap parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.headerPositions = new SparseIntArray();
        this.lastKey = -1;
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        this.cursor = start;
        this.indent = indent;
        this.nextKey = -1;
    }

    @Override
    public final ParcelWriter copy() {
        Parcel parcel = this.parcel;
        int position = parcel.dataPosition();
        int subEnd;
        // If no header has been read yet, the nested writer gets the whole range up to end;
        // otherwise it ends where the next unread header begins.
        if (this.cursor == this.start) {
            subEnd = this.end;
        } else {
            subEnd = this.cursor;
        }

        StringBuilder prefix = new StringBuilder();
        prefix.append(this.indent);
        prefix.append("  ");
        return new ParcelWriter(parcel, position, subEnd, prefix.toString(), this.readCache, this.writeCache, this.parcelizerCache);
    }

    @Override
    public final boolean hasKey(int key) {
        // Skip forward field by field until the wanted id or a later one is reached.
        while (this.cursor < this.end) {
            int current = this.nextKey;
            if (current == key) {
                return true;
            }

            if (String.valueOf(current).compareTo(String.valueOf(key)) > 0) {
                return false;
            }

            int position = this.cursor;
            this.parcel.setDataPosition(position);
            int size = this.parcel.readInt();
            this.nextKey = this.parcel.readInt();
            // The stored size includes the eight header bytes, so this step lands on the next
            // field's header.
            this.cursor += size;
        }

        boolean found;
        if (this.nextKey == key) {
            found = true;
        } else {
            found = false;
        }

        return found;
    }

    @Override
    public final void beginEntry(int key) {
        Parcel parcel = this.parcel;
        SparseIntArray positions = this.headerPositions;
        int previousKey = this.lastKey;
        int headerPosition;
        if (previousKey >= 0) {
            // Write the size of the previous field into its header.
            headerPosition = positions.get(previousKey);
            int position = parcel.dataPosition();
            parcel.setDataPosition(headerPosition);
            // For example, a header at 100 and a next field starting at 140 give a stored size of
            // 40, header included.
            parcel.writeInt(position - headerPosition);
            parcel.setDataPosition(position);
        }

        this.lastKey = key;
        positions.put(key, parcel.dataPosition());
        // Placeholder size, replaced when the next field begins.
        parcel.writeInt(0);
        parcel.writeInt(key);
    }
}
