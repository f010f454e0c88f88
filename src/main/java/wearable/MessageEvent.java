/*
 * Moves a message event through a parcel: writeToParcel puts path in field 2 and sourceNodeId in
 * field 3 inside an object header, and CREATOR reads the same two fields back, so the field
 * numbers on both sides must stay in step.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.SafeParcelable;
import parcelreader.SafeParcelReader;
import parcelwriter.SafeParcelWriter;

/**
 * A message a node sent: its path and the sending node's id.
 */
public final class MessageEvent extends SafeParcelable {
    public static final Parcelable.Creator<MessageEvent> CREATOR = new Parcelable.Creator<MessageEvent>() {
        @Override
        public MessageEvent createFromParcel(final Parcel parcel) {
            final int end = SafeParcelReader.validateObjectHeader(parcel);
            final MessageEvent event = new MessageEvent(SafeParcelReader.readString(parcel, 2), SafeParcelReader.readString(parcel, 3));
            // Moving to the recorded end leaves the parcel at the next object even if this one
            // held fields not read here.
            parcel.setDataPosition(end);
            return event;
        }

        @Override
        public MessageEvent[] newArray(final int size) {
            return new MessageEvent[size];
        }
    };
    public final String path;
    public final String sourceNodeId;

    public MessageEvent(final String path, final String sourceNodeId) {
        this.path = path;
        this.sourceNodeId = sourceNodeId;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 2, this.path);
        SafeParcelWriter.writeString(parcel, 3, this.sourceNodeId);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
