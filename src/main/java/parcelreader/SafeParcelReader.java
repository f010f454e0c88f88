package parcelreader;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * Reads what SafeParcelWriter wrote, field by field in the order written.
 */
public final class SafeParcelReader {
    private SafeParcelReader() {
    }

    /** A binder call's payload: a flag int, then the object if the flag is not 0. */
    public static <T> T readParcelable(final Parcel parcel, final Parcelable.Creator<T> creator) {
        return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
    }

    /** Reads an object header; returns where the object ends. */
    public static int validateObjectHeader(final Parcel parcel) {
        return readHeader(parcel, 20293);
    }

    /** Reads the header of field id; returns where its content ends. */
    private static int readHeader(final Parcel parcel, final int id) {
        final int found = parcel.readInt();
        if (found != id) {
            throw new IllegalArgumentException("Expected field " + id + ", found " + found);
        }
        return parcel.readInt() + parcel.dataPosition();
    }

    public static int readInt(final Parcel parcel, final int id) {
        readHeader(parcel, id);
        return parcel.readInt();
    }

    public static String readString(final Parcel parcel, final int id) {
        readHeader(parcel, id);
        return parcel.readString();
    }

    public static ArrayList readList(final Parcel parcel, final int id) {
        readHeader(parcel, id);
        return parcel.readArrayList(SafeParcelReader.class.getClassLoader());
    }

    /** An empty field gives null. */
    public static <T> T readParcelable(final Parcel parcel, final int id, final Parcelable.Creator<T> creator) {
        final int end = readHeader(parcel, id);
        return parcel.dataPosition() == end ? null : creator.createFromParcel(parcel);
    }
}
