/*
 * Moves a node id through a parcel as one string in field 2 of an object header; CREATOR reads
 * that field and then jumps to the header's end, so the parcel is left after the whole object even
 * if it held more fields.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.SafeParcelable;
import parcelreader.SafeParcelReader;
import parcelwriter.SafeParcelWriter;

/**
 * A watch node, known by its id.
 */
public final class NodeInfo extends SafeParcelable {
    public static final Parcelable.Creator<NodeInfo> CREATOR = new Parcelable.Creator<NodeInfo>() {
        @Override
        public NodeInfo createFromParcel(final Parcel parcel) {
            final int end = SafeParcelReader.validateObjectHeader(parcel);
            final NodeInfo node = new NodeInfo(SafeParcelReader.readString(parcel, 2));
            parcel.setDataPosition(end);
            return node;
        }

        @Override
        public NodeInfo[] newArray(final int size) {
            return new NodeInfo[size];
        }
    };
    public final String id;

    public NodeInfo(final String id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 2, this.id);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
