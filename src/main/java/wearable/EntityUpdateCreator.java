/*
 * Rebuilds an EntityUpdate from a parcel: the header check yields the object's end offset, fields
 * 2 and 3 are read as ints, field 4 as a string, and the parcel is then moved to that end so the
 * next read starts after this object.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;
import parcelreader.SafeParcelReader;

/**
 * Reads an EntityUpdate as its writeToParcel wrote it: the two ids as ints, then the value.
 */
final class EntityUpdateCreator implements Parcelable.Creator<EntityUpdate> {
    public final int kind;

    EntityUpdateCreator(final int kind) {
        this.kind = kind;
    }

    @Override
    public EntityUpdate createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        // The byte cast keeps only the low 8 bits, so an int of 300 becomes 44.
        final byte entityId = (byte) SafeParcelReader.readInt(parcel, 2);
        final byte attributeId = (byte) SafeParcelReader.readInt(parcel, 3);
        final EntityUpdate update = new EntityUpdate(entityId, attributeId, SafeParcelReader.readString(parcel, 4));
        parcel.setDataPosition(end);
        return update;
    }

    @Override
    public EntityUpdate[] newArray(final int size) {
        return new EntityUpdate[size];
    }
}
