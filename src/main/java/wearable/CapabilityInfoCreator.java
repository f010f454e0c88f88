/*
 * Fields are read strictly in order, 2 then 3; readHeader throws IllegalArgumentException if the
 * next id differs.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;
import parcelreader.SafeParcelReader;

/**
 * Reads a CapabilityInfo as its writeToParcel wrote it: the name, then the list.
 */
final class CapabilityInfoCreator implements Parcelable.Creator<CapabilityInfo> {
    public final int kind;

    CapabilityInfoCreator(final int kind) {
        this.kind = kind;
    }

    @Override
    public CapabilityInfo createFromParcel(final Parcel parcel) {
        // Checks the object header and keeps its end offset.
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        final String name = SafeParcelReader.readString(parcel, 2);
        final CapabilityInfo info = new CapabilityInfo(name, SafeParcelReader.readList(parcel, 3));
        // Seeking to end skips any further fields inside the object, leaving the parcel right
        // after it for the next read.
        parcel.setDataPosition(end);
        return info;
    }

    @Override
    public CapabilityInfo[] newArray(final int size) {
        return new CapabilityInfo[size];
    }
}
