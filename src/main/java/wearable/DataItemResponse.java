/*
 * writeToParcel and CREATOR share one layout: the object header, field 2 holding the status code
 * as an int, and field 3 holding the capability; CREATOR reads them back in that order.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.SafeParcelable;
import parcelreader.SafeParcelReader;
import parcelwriter.SafeParcelWriter;

/**
 * The service's answer to a capability query: a status code and the capability with its nodes.
 */
public final class DataItemResponse extends SafeParcelable {
    public static final Parcelable.Creator<DataItemResponse> CREATOR = new Parcelable.Creator<DataItemResponse>() {
        @Override
        public DataItemResponse createFromParcel(final Parcel parcel) {
            final int end = SafeParcelReader.validateObjectHeader(parcel);
            final int statusCode = SafeParcelReader.readInt(parcel, 2);
            final DataItemResponse response = new DataItemResponse(statusCode, SafeParcelReader.readParcelable(parcel, 3, CapabilityInfo.CREATOR));
            parcel.setDataPosition(end);
            return response;
        }

        @Override
        public DataItemResponse[] newArray(final int size) {
            return new DataItemResponse[size];
        }
    };
    public final int statusCode;
    public final CapabilityInfo item;

    public DataItemResponse(final int statusCode, final CapabilityInfo item) {
        this.statusCode = statusCode;
        this.item = item;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        // An int's size is known up front, so its header carries the length 4 directly instead of
        // being back-patched.
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.statusCode);
        // A null item writes only the header with length 0, which CREATOR reads back as a null
        // item.
        SafeParcelWriter.writeParcelable(parcel, 3, this.item, n);
        // Patches the object's length, written as 0 by beginObjectHeader, now that every field is
        // in.
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
