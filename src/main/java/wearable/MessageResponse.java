/*
 * Moves a message response through a parcel as two int fields, statusCode in field 2 and value in
 * field 3; writeToParcel writes each field header by hand before its int, and CREATOR reads them
 * back in the same order before jumping to the object's end.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.SafeParcelable;
import parcelreader.SafeParcelReader;
import parcelwriter.SafeParcelWriter;

/**
 * The service's answer to a sent message: a status code and the request id it gave the message.
 */
public final class MessageResponse extends SafeParcelable {
    public static final Parcelable.Creator<MessageResponse> CREATOR = new Parcelable.Creator<MessageResponse>() {
        @Override
        public MessageResponse createFromParcel(final Parcel parcel) {
            final int end = SafeParcelReader.validateObjectHeader(parcel);
            // Reading field 2 into a local before the constructor call keeps the read order the
            // same as the write order.
            final int statusCode = SafeParcelReader.readInt(parcel, 2);
            final MessageResponse response = new MessageResponse(statusCode, SafeParcelReader.readInt(parcel, 3));
            parcel.setDataPosition(end);
            return response;
        }

        @Override
        public MessageResponse[] newArray(final int size) {
            return new MessageResponse[size];
        }
    };
    public final int statusCode;
    public final int value;

    public MessageResponse(final int statusCode, final int value) {
        this.statusCode = statusCode;
        this.value = value;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        // The size 4 in each header is the byte length of the int written right after it; a change
        // of the value's type needs a matching size here.
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.statusCode);
        SafeParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.value);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
