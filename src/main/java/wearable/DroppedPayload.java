/*
 * validateObjectHeader checks the header id and returns the object's end offset, and seeking there
 * leaves the parcel just after the object as though it had been fully read. The holder classes
 * below set their CREATOR to this one shared instance, so changing how it skips changes all of
 * them together.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;
import parcelreader.SafeParcelReader;

/**
 * Payloads this client reads and drops: the callback replies it refuses and the listener events
 * it ignores. Their one creator skips the object and gives null.
 */
final class DroppedPayload implements Parcelable.Creator<Object> {
    /**
     * Holds no state, so one instance serves every holder class.
     */
    static final DroppedPayload CREATOR = new DroppedPayload();

    @Override
    public Object createFromParcel(final Parcel parcel) {
        // A wrong header id throws IllegalArgumentException before any seek; otherwise the stored
        // length decides the jump, e.g. a header at offset 0 with length 40 ends at 48, past its
        // two ints and the 40 content bytes.
        parcel.setDataPosition(SafeParcelReader.validateObjectHeader(parcel));
        // Nothing of the payload survives, so whatever reads through this creator gets null and
        // must handle it.
        return null;
    }

    @Override
    public Object[] newArray(final int size) {
        // The element type is unknown here, so arrays are plain Object arrays with null entries.
        return new Object[size];
    }
}

/**
 * Each holder has no fields and exists only to name a CREATOR for its type; all of them alias the
 * shared skipping creator.
 */
final class ConnectionInfo { static final Parcelable.Creator<Object> CREATOR = DroppedPayload.CREATOR; }

final class CapabilityEvent { static final Parcelable.Creator<Object> CREATOR = DroppedPayload.CREATOR; }

final class Code2Response { static final Parcelable.Creator<Object> CREATOR = DroppedPayload.CREATOR; }

final class Code3Response { static final Parcelable.Creator<Object> CREATOR = DroppedPayload.CREATOR; }

final class Code4Response { static final Parcelable.Creator<Object> CREATOR = DroppedPayload.CREATOR; }

final class Code6Response { static final Parcelable.Creator<Object> CREATOR = DroppedPayload.CREATOR; }

final class Code8Response { static final Parcelable.Creator<Object> CREATOR = DroppedPayload.CREATOR; }

final class Code9Response { static final Parcelable.Creator<Object> CREATOR = DroppedPayload.CREATOR; }

final class Code10Response { static final Parcelable.Creator<Object> CREATOR = DroppedPayload.CREATOR; }

final class Code12Response { static final Parcelable.Creator<Object> CREATOR = DroppedPayload.CREATOR; }

final class Code13Response { static final Parcelable.Creator<Object> CREATOR = DroppedPayload.CREATOR; }

final class Code14Response { static final Parcelable.Creator<Object> CREATOR = DroppedPayload.CREATOR; }

final class Code15Response { static final Parcelable.Creator<Object> CREATOR = DroppedPayload.CREATOR; }

final class Code17Response { static final Parcelable.Creator<Object> CREATOR = DroppedPayload.CREATOR; }

final class Code18Response { static final Parcelable.Creator<Object> CREATOR = DroppedPayload.CREATOR; }

final class Code19Response { static final Parcelable.Creator<Object> CREATOR = DroppedPayload.CREATOR; }

final class Code20Response { static final Parcelable.Creator<Object> CREATOR = DroppedPayload.CREATOR; }

final class Code23Response { static final Parcelable.Creator<Object> CREATOR = DroppedPayload.CREATOR; }

final class Code26Response { static final Parcelable.Creator<Object> CREATOR = DroppedPayload.CREATOR; }

final class Code27Response { static final Parcelable.Creator<Object> CREATOR = DroppedPayload.CREATOR; }

final class Code28Response { static final Parcelable.Creator<Object> CREATOR = DroppedPayload.CREATOR; }

final class Code29Response { static final Parcelable.Creator<Object> CREATOR = DroppedPayload.CREATOR; }

final class Code30Response { static final Parcelable.Creator<Object> CREATOR = DroppedPayload.CREATOR; }

final class Code34Response { static final Parcelable.Creator<Object> CREATOR = DroppedPayload.CREATOR; }

final class Code35Response { static final Parcelable.Creator<Object> CREATOR = DroppedPayload.CREATOR; }

final class Code36Response { static final Parcelable.Creator<Object> CREATOR = DroppedPayload.CREATOR; }

/**
 * Like every holder above, reading this type only advances the parcel past the object.
 */
final class Code37Response { static final Parcelable.Creator<Object> CREATOR = DroppedPayload.CREATOR; }
