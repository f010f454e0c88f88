/*
 * Holds a named group of capabilities as an immutable name plus list, and writes both into a
 * Parcel as fields 2 and 3. Callers read the name directly and get the capabilities as a set that
 * is built from the list on first request, under a private lock. Equality, hashing and the string
 * form use only the name and the list, never the derived set.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;
import checks.Checks;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import parcel.SafeParcelable;
import parcelwriter.SafeParcelWriter;
import wearableapi.CapabilityHolder;

public final class CapabilityInfo extends SafeParcelable implements CapabilityHolder {
    public static final Parcelable.Creator<CapabilityInfo> CREATOR = new CapabilityInfoCreator(0);
    public final Object lock = new Object();
    public final List capabilityList;
    public final String name;
    /**
     * Built once from capabilityList on the first getCapabilities call and then reused, so later
     * changes to the list do not show up in it.
     */
    public HashSet capabilitySet;

    public CapabilityInfo(final String name, final ArrayList capabilityList) {
        this.capabilitySet = null;
        Checks.checkNotNull(name);
        this.name = name;
        Checks.checkNotNull(capabilityList);
        this.capabilityList = capabilityList;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Set getCapabilities() {
        synchronized (this.lock) {
            // The null test and the build both run under the lock, so concurrent first calls
            // create only one set; duplicate entries in the list collapse here.
            if (this.capabilitySet == null) {
                this.capabilitySet = new HashSet<>(this.capabilityList);
            }
            return this.capabilitySet;
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || CapabilityInfo.class != o.getClass()) {
            return false;
        }
        final CapabilityInfo capabilityInfo = (CapabilityInfo) o;
        final String otherName = capabilityInfo.name;
        if (this.name != null ? !this.name.equals(otherName) : otherName != null) {
            return false;
        }
        // Lists compare in order, so two infos with the same capabilities in a different order are
        // unequal even though their sets match.
        final List otherList = capabilityInfo.capabilityList;
        if (this.capabilityList != null) {
            return this.capabilityList.equals(otherList);
        }
        return otherList == null;
    }

    @Override
    public final int hashCode() {
        final String name = this.name;
        int hashCode = 0;
        int hashCode2;
        if (name != null) {
            hashCode2 = name.hashCode();
        } else {
            hashCode2 = 0;
        }
        // Example: name "a" (hash 97) gives (97 + 31) * 31 = 3968, and an empty list adds its hash
        // of 1, for 3969.
        final int n = (hashCode2 + 31) * 31;
        final List capabilityList = this.capabilityList;
        if (capabilityList != null) {
            hashCode = capabilityList.hashCode();
        }
        return n + hashCode;
    }

    @Override
    public final String toString() {
        final String value = String.valueOf(this.capabilityList);
        final String name = this.name;
        final int length = String.valueOf(name).length();
        final int length2 = value.length();
        return new StringBuilder(length + 18 + length2).append("CapabilityInfo{").append(name).append(", ").append(value).append("}").toString();
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 2, this.name);
        SafeParcelWriter.writeList(parcel, 3, this.capabilityList);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
