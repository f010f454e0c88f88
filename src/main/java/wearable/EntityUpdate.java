/*
 * Carries one attribute value for an entity, identified by two byte ids, and writes it to a Parcel
 * as fields 2, 3 and 4. Equality and hashing cover all three fields.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.SafeParcelable;
import parcelwriter.SafeParcelWriter;

public final class EntityUpdate extends SafeParcelable {
    public static final Parcelable.Creator<EntityUpdate> CREATOR = new EntityUpdateCreator(6);
    public final byte entityId;
    public final byte attributeId;
    public final String value;

    public EntityUpdate(final byte entityId, final byte attributeId, final String value) {
        this.entityId = entityId;
        this.attributeId = attributeId;
        this.value = value;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || EntityUpdate.class != o.getClass()) {
            return false;
        }
        final EntityUpdate entityUpdate = (EntityUpdate) o;
        // value is dereferenced directly, so an instance whose value is null throws
        // NullPointerException here and in hashCode.
        return this.entityId == entityUpdate.entityId && this.attributeId == entityUpdate.attributeId && this.value.equals(entityUpdate.value);
    }

    @Override
    public final int hashCode() {
        // Example: entityId 1, attributeId 2 and value "a" (hash 97) give ((1 + 31) * 31 + 2) * 31
        // + 97 = 30911.
        return ((this.entityId + 31) * 31 + this.attributeId) * 31 + this.value.hashCode();
    }

    @Override
    public final String toString() {
        final int entityId = this.entityId;
        final int attributeId = this.attributeId;
        final String value = this.value;
        // The capacity 73 covers the 65 fixed characters plus up to four characters for each byte,
        // such as "-128".
        return new StringBuilder(String.valueOf(value).length() + 73).append("AmsEntityUpdateParcelable{, mEntityId=").append(entityId).append(", mAttributeId=").append(attributeId).append(", mValue='").append(value).append("'}").toString();
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        // Each byte gets an explicit header of size 4 and is written as a sign-extended int.
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.entityId);
        SafeParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.attributeId);
        SafeParcelWriter.writeString(parcel, 4, this.value);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
