package parcelwriter;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Writes an object as a header (an id and the byte length of what follows) and its fields, each
 * a header of its own and its content. SafeParcelReader reads the same layout.
 */
public final class SafeParcelWriter {
    private SafeParcelWriter() {
    }

    /** Writes the header with a length still to come; returns where the content starts. */
    public static int beginObjectHeader(final Parcel parcel, final int id) {
        writeHeader(parcel, id, 0);
        return parcel.dataPosition();
    }

    /** Fills in the length of the content that started at start. */
    public static void finishObjectHeader(final Parcel parcel, final int start) {
        final int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeHeader(final Parcel parcel, final int id, final int size) {
        parcel.writeInt(id);
        parcel.writeInt(size);
    }

    public static void writeString(final Parcel parcel, final int id, final String value) {
        final int start = beginObjectHeader(parcel, id);
        parcel.writeString(value);
        finishObjectHeader(parcel, start);
    }

    public static void writeList(final Parcel parcel, final int id, final List list) {
        final int start = beginObjectHeader(parcel, id);
        parcel.writeList(list);
        finishObjectHeader(parcel, start);
    }

    /** A null value leaves the field empty. */
    public static void writeParcelable(final Parcel parcel, final int id, final Parcelable value, final int flags) {
        final int start = beginObjectHeader(parcel, id);
        if (value != null) {
            value.writeToParcel(parcel, flags);
        }
        finishObjectHeader(parcel, start);
    }
}
