package parcel;

import android.os.Parcelable;

/**
 * A payload written with SafeParcelWriter and read back by its CREATOR with SafeParcelReader.
 */
public abstract class SafeParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
